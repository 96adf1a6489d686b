/*
 * Decides whether the app is in the background by finding the running process named after the
 * package and checking its importance.
 */
package com.brinotia.base.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用包相关工具类
 */
public class BasePackageUtil {

    /**
     * 应用是否处于后台（本进程不在前台）
     */
    public static boolean isAppBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // No ActivityManager, no process list, or no matching process all give false, so unknown
        // cases count as foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (packageName.equals(process.processName)) {
                // Every importance other than FOREGROUND, including visible and service levels,
                // counts as background.
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
