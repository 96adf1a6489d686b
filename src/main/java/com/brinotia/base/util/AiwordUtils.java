/*
 * Bitmap, package and status-bar helpers for an Android app. The attachQrCode overloads funnel
 * into the six-argument form, which copies a screenshot or view snapshot onto a new canvas. It
 * then paints a white footer strip holding the app QR code resource, a title and a themed
 * description. The other methods map star counts to drawables, read debug and manifest values,
 * check runtime permissions and installed packages, and delegate status bar styling to
 * StatusBarUtil.
 */
package com.brinotia.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.brinotia.base.R;

import java.util.ArrayList;
import java.util.List;

public class AiwordUtils {

    /**
     * Snapshots the view through its drawing cache. The cache bitmap is drawn into a new bitmap
     * before the cache is switched off, so the returned image stays valid afterwards.
     */
    public static Bitmap attachQrcodeToView(Context context, View view, int viewType) {
        view.setDrawingCacheEnabled(true);
        Bitmap bt = attachQrCode(context, view.getDrawingCache(), viewType);
        view.setDrawingCacheEnabled(false);
        return bt;
    }

    public static Bitmap attachQrCode(Context context, Bitmap bitmap, int viewType) {
        return attachQrCode(context, bitmap, viewType, 0);
    }

    public static Bitmap attachQrCode(Context context, Bitmap bitmap, int viewType,
                                      int appendHeight) {
        // Fills in the title and description from the share_qr_title and share_qr_description
        // string resources.
        return attachQrCode(context, bitmap, viewType, appendHeight, context.getString(R.string.share_qr_title),
                context.getString(R.string.share_qr_description));
    }

    public static Bitmap attachQrCode(Context context, Bitmap bitmap, int viewType,
                                      int appendHeight, String title, String description) {
        Bitmap qr = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_qrcode);
        // If the QR drawable cannot be decoded, the input bitmap itself is returned unchanged.
        if (qr == null) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // viewType 1 grows the canvas by one fifth of the width so the footer sits below the
        // image; for any other value the footer is painted over the image's bottom edge.
        if (viewType == 1) {
            height += width / 5;
        }
        // Every size derives from width: a 1000px wide image gives qrWidth 200, textgap 33 and
        // textHeight 50, so the footer is 200px tall.
        int qrWidth = width / 5;
        int textgap = qrWidth / 6;
        int textHeight = qrWidth / 4;
        // 创建画布
        Bitmap amendBitmapBg = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(amendBitmapBg);
        canvas.drawBitmap(bitmap, 0, 0, null);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        int qrTop = height - qrWidth;
        canvas.drawRect(0, qrTop, width, height, paint);
        // The QR image is scaled into a square inset by textgap at the footer's right end; in the
        // 1000px example it spans x 833 to 967.
        canvas.drawBitmap(qr, new Rect(0, 0, qr.getWidth(), qr.getHeight()), new Rect(width
                - qrWidth + textgap, qrTop + textgap, width - textgap, height - textgap), null);

        paint.setColor(Color.BLACK);
        paint.setTextSize(textHeight);
        paint.setAntiAlias(true);
        // Baselines straddle the footer's midline. Subtracting the font's bottom keeps the title's
        // descenders above it, and in the next draw subtracting the negative top pushes the
        // description's ascent just below it.
        canvas.drawText(title, textgap, height - qrWidth
                / 2 - paint.getFontMetrics().bottom, paint);

        paint.setColor(context.getResources().getColor(R.color.theme_style));
        // Description text is one fifth of qrWidth, 40px for a 1000px image, smaller than the
        // title.
        paint.setTextSize(qrWidth / 5);
        canvas.drawText(description, textgap, height - qrWidth
                / 2 - paint.getFontMetrics().top, paint);

        canvas.save();
        canvas.restore();
        // Only the decoded QR bitmap is recycled; the caller's input bitmap is not recycled here.
        qr.recycle();
        return amendBitmapBg;
    }

    /**
     * 获得星星图片
     */
    public static int getStarImage(int starcount) {
        // 获得星星图片
        if (starcount <= 0) {
            // 0 - 无星星
            return R.drawable.star_bg;
        } else if (starcount == 1) {
            // 1 - 单星
            return R.drawable.star_1;
        } else if (starcount == 2) {
            // 2 - 双星
            return R.drawable.star_2;
        } else {
            // 3 - 三星
            return R.drawable.star_3;
        }
    }

    public static boolean isDebugMode(Context context) {
        try {
            // Reads FLAG_DEBUGGABLE from the application flags; any exception yields false.
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getMetaData(Context context, String key) {
        // official is returned when the package lookup fails or the key is absent, since null
        // metaData or a missing key makes get or toString throw a NullPointerException that is
        // caught.
        String value = "official";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.get(key).toString();
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // Runtime permission checks exist only from API 23, so older versions report every
        // permission as held; an empty array also returns true.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> notGranted = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    notGranted.add(permission);
                }
            }
            if (notGranted.size() == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 通过包名判断是否已经安装应用程序
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Walks the full installed-package list and compares each package name; flag 0 requests no
        // extra package details.
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                if (packageName.equals(packageInfoList.get(i).packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void setStatusBarTransparent(Activity activity, boolean isStatusbarLight) {
        // Sets light or dark mode first, then transparency, then the root view adjustment; the
        // one-argument overload below skips the mode step.
        if (isStatusbarLight) {
            StatusBarUtil.setLightMode(activity);
        } else {
            StatusBarUtil.setDarkMode(activity);
        }
        StatusBarUtil.setTransparent(activity);
        StatusBarUtil.setRootView(activity);
    }

    public static void setStatusBarTransparent(Activity activity) {
        StatusBarUtil.setTransparent(activity);
        StatusBarUtil.setRootView(activity);
    }

    public static void setStatusBarColor(Activity activity, int color, boolean isLightColor) {
        // When isLightColor is false no mode call is made at all, unlike setStatusBarTransparent,
        // which then picks dark mode.
        if (isLightColor) {
            StatusBarUtil.setLightMode(activity);
        }
        StatusBarUtil.setColor(activity, color, 0);
        StatusBarUtil.setRootView(activity);
    }
}
