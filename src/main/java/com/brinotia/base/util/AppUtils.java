/*
 * Static helpers that read package, device and display details through a Context or Build, plus
 * one that opens an APK file in the system installer. The package lookups catch any exception,
 * print it, and fall back to a fixed default.
 */
package com.brinotia.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * 应用与设备信息工具类，返回值均不为 null
 */
public class AppUtils {

    /**
     * 渠道号：读取 manifest 中 application 的 meta-data "UMENG_CHANNEL"，没有时返回 "default"
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data entries.
            if (appInfo.metaData != null) {
                Object value = appInfo.metaData.get("UMENG_CHANNEL");
                // toString lets a non-string value, such as a number, come back as text, and an
                // empty value falls back to the default.
                if (value != null && value.toString().length() > 0) {
                    return value.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "default";
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName falls through to the empty string, the same as a failed lookup.
            if (info.versionName != null) {
                return info.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Returns 0 when the package lookup fails.
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 设备型号，如 "Xiaomi MI 8"
     */
    public static String getDevice() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        // trim removes the joining space when either part is empty, so a missing manufacturer
        // gives just the model.
        return (manufacturer + " " + model).trim();
    }

    public static int getSystemVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 不读取手机号，始终返回 ""
     */
    public static String getPhoneNumber(Context context) {
        return "";
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int dip2px(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel. Example: 10 dip at density 2.625
        // is 26.25, which becomes 26.75 and is truncated to 26.
        return (int) (dip * scale + 0.5f);
    }

    /**
     * 安装 apk
     */
    public static void installNorml(Activity activity, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // new File does not check that the path exists, and a missing file only shows up when the
        // installer tries to read it.
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        // NEW_TASK starts the installer in its own task, and the read grant covers the data URI
        // set above.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
