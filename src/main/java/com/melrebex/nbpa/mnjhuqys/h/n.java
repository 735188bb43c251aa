package com.melrebex.nbpa.mnjhuqys.h;

// Keys into the hidden-string table of d.
public class n {

    public static final int C = 2;
}
