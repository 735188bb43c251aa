package com.melrebex.nbpa.mnjhuqys.h;

// The code's hidden-string lookup. Its table and decoder are not part of this project:
// it decodes nothing, so a caller that needs one of its strings fails where it asks.
public class d {

    private static final d instance = new d();

    public static d a() {
        return instance;
    }

    public String a(int key) {
        throw new UnsupportedOperationException("hidden string " + key + " is not available");
    }
}
