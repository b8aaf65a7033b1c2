package com.telsaria.taxi.mobile.client.beirut;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.telsaria.taxi.mobile.client.beirut";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "51.5.88";
    public static final int VERSION_CODE = 88;
}
