package com.raldezo.xdpy.mi;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
