package com.brivano.genius;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
