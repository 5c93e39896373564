/*
 * Holds app-wide constant strings and a lookup of the installed app's version name.
 */
package com.selrono.twengix.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

public class Constant {
    public static String PROXY_SERVER_URL1 = "https://bucket-one.example/icon/1579241929436-100-126-1.jpg";
    public static String PROXY_SERVER_URL2 = "https://bucket-two.example/icon/1579241929668-100-126-1.jpg";
    /**
     * Evaluated once at class load from the external storage root. The trailing slash lets a file
     * name be appended directly.
     */
    public static final String USER_VOICE_LOCAL = Environment.getExternalStorageDirectory() + "/SugarLover/Downloader/voice/";
    public static int versionCode = 1;
    private static String appVersion = "";

    /**
     * Queries the package manager on every call and caches the version name in appVersion. If the
     * package lookup fails, it returns the last value found, which is the empty string before any
     * success.
     */
    public static String getAppVersion(Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            appVersion = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }

}
