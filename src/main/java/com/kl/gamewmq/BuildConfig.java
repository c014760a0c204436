package com.kl.gamewmq;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.solmetro.goodyy";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 10016;
    public static final String VERSION_NAME = "1.0.0.16";
}
