/*
 * Shows a Tencent GDT splash ad by initialising the SDK and calling fetchAndShowIn on the
 * container at each show(). Dismissal or no fill ends the splash through onComplete. Presentation
 * and exposure set mHasLoaded, and a click calls waitAd. Countdown ticks record whether the splash
 * ran nearly to its end, which decides whether dismissal is logged as success or skip.
 */
package com.brinotia.base.ad.splash;

import android.app.Activity;
import android.widget.FrameLayout;

import com.brinotia.base.model.AdInfo;
import com.brinotia.base.util.UmengEvent;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class GDTSplashAd implements SplashAdInterface {
    private static final String TAG = "GDTSplashAd";
    private boolean mHasLoaded;
    private Activity activity;
    private AdInfo adInfo;
    private SpalshAdListener listener;

    public GDTSplashAd(Activity activity, AdInfo adInfo, SpalshAdListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    @Override
    public boolean show(FrameLayout container) {
        // The SDK is initialised on every show() call, before the SplashAD is created.
        GDTADManager.getInstance().initWith(activity, adInfo.getAppid());
        new SplashAD(activity, adInfo.getAdspace(), splashADListener)
                .fetchAndShowIn(container);
        // Always true, so SplashAdManager never schedules its fallback for this channel, and
        // completion depends on onNoAD or onADDismissed.
        return true;
    }

    @Override
    public boolean isShown() {
        return mHasLoaded;
    }

    /**
     * Set once a tick below 500 arrives and never reset.
     */
    boolean isAdTickOver = false;
    private SplashADListener splashADListener = new SplashADListener() {
        @Override
        public void onADDismissed() {
            if (listener != null) listener.onComplete();
            // For example, a last tick of 300 before dismissal logs gdt_success, while dismissal
            // after a tick of 2000 logs gdt_skip.
            if (isAdTickOver) {
                UmengEvent.pushEvent(activity, "splash", "gdt_success");
            } else {
                UmengEvent.pushEvent(activity, "splash", "gdt_skip");
            }
        }

        @Override
        public void onNoAD(AdError error) {
            if (listener != null) listener.onComplete();
        }

        @Override
        public void onADPresent() {
            mHasLoaded = true;
        }

        @Override
        public void onADClicked() {
            UmengEvent.pushEvent(activity, "splash", "gdt_click");
            // Tells the caller to hold on while the click leaves the splash.
            if (listener != null) listener.waitAd();
        }

        @Override
        public void onADTick(long l) {
            if (l < 500) {
                isAdTickOver = true;
            }
        }

        @Override
        public void onADExposure() {
            mHasLoaded = true;
        }

        @Override
        public void onADLoaded(long expireTimestamp) {
        }

    };
}
