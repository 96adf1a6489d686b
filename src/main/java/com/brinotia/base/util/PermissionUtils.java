/*
 * Helpers around Android runtime permissions: one checks whether all listed permissions are held,
 * two ask the system for just the ones not yet granted, and one shows a dialog leading to the
 * app's system settings page. Below API 23 (M) permissions are granted at install, so the check
 * returns true and the request methods do nothing. normalRequestPermission also waits until a
 * privacy-policy flag is set and asks at most once per 48 hours, keeping the last request time in
 * SettingDao.
 */
package com.brinotia.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.brinotia.base.R;
import com.brinotia.base.component.AiwordDialog;
import com.brinotia.base.db.SharedPreferenceUtil;
import com.brinotia.base.db.dao.SettingDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 权限请求工具类
 */
public class PermissionUtils {

    /**
     * 提示需要权限，确认后跳转到应用详情设置界面
     */
    public static void tipPermission(Activity activity) {
        // The last argument is the action that builds a package: URI for this app and opens its
        // details page in system settings.
        AiwordDialog.showDialog(activity, activity.getString(R.string.dialog_title), activity.getString(R.string.info_permission_required), activity.getString(R.string.info_permission_setup), activity.getString(R.string.info_permission_cancel), null, () -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            intent.setData(uri);
            activity.startActivity(intent);
        });
    }

    /**
     * 正常的权限申请流程，如果距离上次申请小于48小时，不进行申请
     */
    public static void normalRequestPermission(Activity activity, String[] permissions, int requestCode) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // 是否已经展示了隐私协议
            boolean showIntro = SharedPreferenceUtil.getValue(activity, "is_privacypolicy_show", Boolean.class, false);
            // Until the privacy-policy flag is true nothing is requested and no time is stored.
            if (!showIntro) {
                return;
            }

            long lastRequestTime = SettingDao.getInstance(activity).getLongValue("KEY_LAST_PERMISSION_TIME", 0L);
            //当前时间
            long current = new Date().getTime();
            // 172800000 ms is 48 × 3600 × 1000, so a call 47 hours after the last request does
            // nothing, while a first call (stored value 0) always passes this check.
            if (lastRequestTime == 0 || current - lastRequestTime >= 172800000L) {
                List<String> notGrantedPermission = new ArrayList<>();
                for (String permission : permissions) {
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        notGrantedPermission.add(permission);
                    }
                }
                if (notGrantedPermission.size() > 0) {
                    activity.requestPermissions(notGrantedPermission.toArray(new String[0]), requestCode);
                    //增加权限申请限制时间
                    SettingDao.getInstance(activity).saveSetting("KEY_LAST_PERMISSION_TIME", String.valueOf(current));
                }
            }
        }
    }

    /**
     * 强制申请权限，不限制申请间隔
     */
    public static void forceRequestPermission(Activity activity, String[] permissions, int requestCode) {
        // Skips the privacy flag and the 48-hour limit, and does not update the stored request
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> notGrantedPermission = new ArrayList<>();
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    notGrantedPermission.add(permission);
                }
            }
            if (notGrantedPermission.size() > 0) {
                activity.requestPermissions(notGrantedPermission.toArray(new String[0]), requestCode);
            }
        }
    }

    /**
     * 是否已获得全部权限
     */
    public static boolean hasPermission(Context context, String[] permissions) {
        // An empty array gives true, as no permission fails the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }
}
