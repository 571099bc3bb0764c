package com.quadera.fashiongirl;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
