/*
 * Tests FileUtils against a JUnit temporary folder. They write text or bytes into directories that
 * do not exist yet, and read them back either by directory plus name or by full path. Absent files
 * must read as null. Deleting a single file is tested separately from deleting a whole tree.
 */
package com.melrebex.nbpa.mnjhuqys.h;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void textWrittenToANewDirectoryReadsBackWhole() {
        // Two path levels below the temporary root do not exist yet, so the write must create
        // them.
        String dir = tmp.getRoot() + "/saves/slot1";
        // The text is not ASCII, so the byte comparison below also checks that the text is stored
        // as UTF-8.
        String text = "存档 level=3 金币=588";
        assertTrue(FileUtils.writeTextToDir(dir, "save.txt", text));

        assertEquals(text, FileUtils.readTextInDir(dir, "save.txt"));
        assertEquals(text, FileUtils.readTextFile(dir + "/save.txt"));
        assertArrayEquals(text.getBytes(StandardCharsets.UTF_8), FileUtils.readBytes(dir + "/save.txt"));
    }

    @Test
    public void missingFileReadsAsNull() {
        assertNull(FileUtils.readTextFile(tmp.getRoot() + "/none.txt"));
        assertNull(FileUtils.readTextInDir(tmp.getRoot().getPath(), "none.txt"));
    }

    @Test
    public void deleteFileDeletesFilesOnly() throws Exception {
        File file = tmp.newFile("a.bin");
        assertTrue(FileUtils.writeBytesToFile(file.getPath(), new byte[] {1, 2, 3}));
        assertTrue(FileUtils.deleteFile(file.getPath()));
        assertFalse(file.exists());

        // The file is already gone here, yet a second delete is still expected to report success.
        assertTrue(FileUtils.deleteFile(file.getPath()));

        File dir = tmp.newFolder("d");
        // deleteFile must refuse a directory and leave it in place; deleteRecursively is the call
        // for trees.
        assertFalse(FileUtils.deleteFile(dir.getPath()));
        assertTrue(dir.exists());
    }

    @Test
    public void deleteRecursivelyRemovesAWholeTree() {
        String root = tmp.getRoot() + "/tree";
        // The tree holds a file two directories deep and another file at its root, so the
        // recursive delete has to empty nested directories before removing them.
        assertTrue(FileUtils.writeBytesToDir(root + "/a/b", "x.bin", new byte[] {7}));
        assertTrue(FileUtils.writeBytesToDir(root, "y.bin", new byte[] {8}));

        assertTrue(FileUtils.deleteRecursively(root));
        assertFalse(new File(root).exists());
    }
}
