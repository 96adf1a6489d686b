/*
 * A splash placeholder that never shows an ad: show() returns false, so SplashAdManager falls back
 * to its delayed go-main message.
 */
package com.brinotia.base.ad.splash;

import android.app.Activity;
import android.widget.FrameLayout;

import com.brinotia.base.model.AdInfo;

public class BaiduSplashAd implements SplashAdInterface {
    @Override
    public boolean show(FrameLayout container) {
        return false;
    }

    @Override
    public boolean isShown() {
        return false;
    }

    public BaiduSplashAd(Activity activity, AdInfo adinfo, SpalshAdListener listener) {

    }
}
