package com.pridenor.ramdantimes;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
