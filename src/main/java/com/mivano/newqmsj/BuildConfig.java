package com.mivano.newqmsj;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
