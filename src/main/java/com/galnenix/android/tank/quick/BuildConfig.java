package com.galnenix.android.tank.quick;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
