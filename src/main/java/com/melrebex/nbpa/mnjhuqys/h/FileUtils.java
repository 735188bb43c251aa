/*
 * Wraps java.io file access in static helpers, most of which catch every exception and report
 * failure as null or false. Text reads go through readBytes, which opens a FileInputStream, fills
 * a buffer via readStream and closes the stream in finally. Text writes convert to UTF-8 and end
 * in writeBytesToFile, which opens a FileOutputStream, writes and flushes through writeToStream,
 * then closes it. The directory helpers create missing folders before a write, and
 * deleteRecursively removes a tree depth first.
 */
package com.melrebex.nbpa.mnjhuqys.h;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /**
     * Returns the File whether or not creation worked, because the mkdirs result is not checked; a
     * failure only shows up when a later write fails.
     */
    public static File ensureDirectory(String dirPath) {
        File dir = new File(dirPath);
        if(!dir.exists()){
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A missing or unreadable file gives null, so null does not tell the two apart; an empty file
     * gives an empty string.
     */
    public static String readTextFile(String filePath){
        String ret = null;
        byte [] buf = readBytes( filePath );
        if( buf != null ){
            try{
                ret = new String( buf, StandardCharsets.UTF_8);
            }catch( Exception e ){
            }
        }
        return ret;
    }

    /**
     * Same as readTextFile, with the path built as dir + separator + fileName, e.g. "/data" and
     * "a.txt" give "/data/a.txt" on Android.
     */
    public static String readTextInDir(String dir, String fileName) {
        String ret = null;
        byte[] buf = readBytes( dir + File.separator + fileName );
        if( buf != null ){
            try{
                ret = new String( buf, StandardCharsets.UTF_8 );
            }catch( Exception e ){
            }
        }
        return ret;
    }

    /**
     * Null-safe close that drops any exception, so it can run in a finally block even when the
     * stream was never opened.
     */
    public static void closeQuietly( FileInputStream fis ){
        if( fis != null ){
            try{
                fis.close();
            }catch( Exception e ){
            }
        }
    }

    public static void closeQuietly( FileOutputStream fos ){
        if( fos != null ){
            try{
                fos.close();
            }catch( Exception e ){
            }
        }
    }

    /**
     * Deletes children before the directory, since File.delete fails on a non-empty directory. The
     * first child that cannot be deleted stops the walk and returns false, leaving the rest in
     * place; if list() yields null, the exception is caught and false is returned.
     */
    private static boolean deleteRecursive(File f) {
        boolean ret = false;
        try {
            if (f.isDirectory()) {
                String[] fs = f.list();
                for (int i = 0; i < fs.length; i++) {
                    if (!deleteRecursive(new File(f, fs[i]))) {
                        return ret;
                    }
                }
            }
            ret = f.delete();
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * True only when both write and flush finish without throwing; the caller still owns the open
     * stream and must close it.
     */
    private static boolean writeToStream(FileOutputStream fos, byte [] buf){
        boolean ret = false;
        try{
            fos.write( buf );
            fos.flush();
            ret = true;
        }catch( Exception e ){
        }
        return ret;
    }

    /**
     * A plain file path also works, because deleteRecursive deletes a non-directory directly; a
     * missing path gives false because delete fails.
     */
    public static boolean deleteRecursively( String  dir ){
        boolean ret = false;
        try{
            File f = new File( dir );
            ret = deleteRecursive( f );
        } catch (Exception e) {
        }

        return ret;
    }

    public static boolean writeTextFile(String  filePath, String text){
        boolean ret = false;
        try{
            // The parent directory is everything before the last occurrence of the string from
            // d.a().a(n.C). If that string does not occur, lastIndexOf gives -1, substring throws,
            // and the method returns false without writing.
            String dir = filePath.substring( 0,  filePath.lastIndexOf( d.a().a(n.C )) );
            ensureDirectory( dir );

            // Null text returns false after the directory has already been created.
            if( text != null ){
                byte [] utf8Bytes = text.getBytes(StandardCharsets.UTF_8);
                ret = writeBytesToFile( filePath, utf8Bytes );
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Null text returns false without creating the directory, unlike writeTextFile.
     */
    public static boolean writeTextToDir( String  dir , String fileName, String text){
        boolean ret = false;
        try{
            if( text != null ){
                byte [] utf8Bytes = text.getBytes( StandardCharsets.UTF_8 );
                ret = writeBytesToDir( dir, fileName, utf8Bytes );
            }
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Unlike the text helpers, an exception from ensureDirectory here reaches the caller.
     */
    public static boolean writeBytesToDir(String  dir , String fileName, byte [] bytes){
        ensureDirectory( dir );

        return writeBytesToFile( dir + File.separator + fileName, bytes );
    }

    /**
     * Opening the stream truncates an existing file, so a failed write can leave it empty or
     * partial; closeQuietly runs whether or not opening succeeded.
     */
    public static boolean writeBytesToFile(String  filePath , byte [] buf ){
        boolean ret = false;
        FileOutputStream fos = null;

        try{
            fos = new FileOutputStream(filePath);
            ret = writeToStream( fos, buf );
        } catch (Exception e) {
        } finally {
            closeQuietly( fos );
        }
        return ret;
    }

    /**
     * Sizes the buffer from available() and fills it with a single read call; null comes back only
     * if the exception happens before the buffer is allocated.
     */
    public static byte [] readStream( FileInputStream fis ){
        byte [] buf = null;
        try{
            buf = new byte[fis.available()];
            fis.read(buf);
        }catch( Exception e ){
        }
        return buf;
    }

    /**
     * A missing file returns null without being opened; the stream is closed in finally even when
     * reading fails.
     */
    public static byte [] readBytes( String filePath ){
        byte [] buf = null;

        File file = new File( filePath );
        FileInputStream fis = null;
        try {
            if( file.exists() ) {
                fis = new FileInputStream(file);
                buf = readStream( fis );
            }
        }catch (Exception e) {
        } finally{
            closeQuietly( fis );
        }
        return buf;
    }

    /**
     * True when there is nothing to delete (null, empty or missing path) or the delete succeeds;
     * false for a directory or a failed delete.
     */
    public static boolean deleteFile(String file) {
        boolean b = true;

        if(file != null && file.length() > 0) {
            File f = new File(file);
            if(f.exists()) {
                if(f.isFile())
                    b = f.delete();
                else
                    b = false;
            }
        }

        return b;
    }
}
