/*
 * Adjusts an Activity's status bar: icon tint through the light-status-bar UI flag, a transparent
 * or tinted background, and whether the content root is padded below the bar. The root is the
 * first child of android.R.id.content, so the root methods do nothing before setContentView.
 * setTransparentWithoutRoot combines setTransparent with an unpadded root, while setRootView pads
 * the root again.
 */
package com.brinotia.base.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类（透明、颜色、亮色/暗色图标）
 */
public class StatusBarUtil {

    /**
     * 亮色模式：状态栏图标为深色
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // OR adds the light flag without touching other UI flags; below M the call is skipped
            // and the icon colour is not changed.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 暗色模式：状态栏图标为白色
     */
    public static void setDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // AND with the complement removes only the light flag.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 状态栏透明，内容延伸到状态栏下面
     */
    public static void setTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag draws its own scrim under the bar, so it is cleared;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because setStatusBarColor only takes effect
        // with that flag set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps the
        // insets fixed when system bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 状态栏透明，且根布局不留出状态栏高度（如全屏闪屏页）
     */
    public static void setTransparentWithoutRoot(Activity activity) {
        setTransparent(activity);
        View root = getRootView(activity);
        if (root != null) {
            // Without fitsSystemWindows the root gets no top inset, so its content starts at the
            // very top under the transparent bar.
            root.setFitsSystemWindows(false);
        }
    }

    /**
     * 根布局留出状态栏高度
     */
    public static void setRootView(Activity activity) {
        View root = getRootView(activity);
        if (root != null) {
            root.setFitsSystemWindows(true);
            // Clip-to-padding keeps children out of the padding just added for the bar.
            if (root instanceof ViewGroup) {
                ((ViewGroup) root).setClipToPadding(true);
            }
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param alpha 0~255，叠加在颜色上的黑色透明度，0 表示原色
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, alpha));
    }

    private static int calculateStatusColor(int color, int alpha) {
        // Alpha 0 or below returns the colour unchanged.
        if (alpha <= 0) {
            return color;
        }
        // Example: alpha 51 gives a = 0.8, so red 255 becomes (int)(204 + 0.5) = 204; alpha 255 or
        // more gives a = 0, which is pure black. Color.rgb makes the result opaque whatever the
        // input's alpha was.
        float a = 1 - Math.min(alpha, 255) / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.rgb(red, green, blue);
    }

    private static View getRootView(Activity activity) {
        // android.R.id.content holds the layout passed to setContentView, and its first child is
        // that layout's root.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return null;
        }
        return content.getChildAt(0);
    }
}
