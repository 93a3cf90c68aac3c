package com.app.gtabusiness;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.app.gtabusiness";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 66;
    public static final String VERSION_NAME = "3.0.1";
}
