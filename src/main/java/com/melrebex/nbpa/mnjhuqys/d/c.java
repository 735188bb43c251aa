package com.melrebex.nbpa.mnjhuqys.d;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class c {

    // the charset that FileUtils reads and writes text in
    public static final Charset c = StandardCharsets.UTF_8;
}
