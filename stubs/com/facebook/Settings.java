// Stand-in for the Facebook SDK's Settings: keeps the app version that the SDK would report.
package com.facebook;

public final class Settings {
    private static String appVersion;

    public static void setAppVersion(String version) {
        appVersion = version;
    }
}
