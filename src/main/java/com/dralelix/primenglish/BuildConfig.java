package com.dralelix.primenglish;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.dralelix.primenglish";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "yingyongbao";
    public static final int VERSION_CODE = 14;
    public static final String VERSION_NAME = "1.1.4";
}
