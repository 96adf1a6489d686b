/*
 * Picks a splash implementation from the channel in AdConfig.getSplash and starts it. A delayed
 * MSG_GO_MAIN message finishes the splash after 3000 ms whenever ads are disabled or show could
 * not start. handleMsg skips completion if the implementation reports itself shown. After onStop
 * has run, the next onResume clears pending messages and completes immediately. WeakHandler
 * delivers the messages back through handleMsg.
 */
package com.brinotia.base.ad.splash;

import android.app.Activity;
import android.os.Message;
import android.widget.FrameLayout;

import com.brinotia.base.ad.AdConfig;
import com.brinotia.base.model.AdInfo;
import com.brinotia.base.util.WeakHandler;

public class SplashAdManager implements WeakHandler.IHandler {
    private static final int MSG_GO_MAIN = 1;
    private static final int AD_TIME_OUT = 3000;
    private final WeakHandler mHandler = new WeakHandler(this);
    private SplashAdInterface adInterface;
    private boolean mForceGoMain;
    private Activity activity;
    private SpalshAdListener listener;


    public SplashAdManager(Activity activity, SpalshAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        initAdInterface();
    }

    public void show(FrameLayout container) {
        if (AdConfig.showAd < 0) {
            // With ads disabled, the caller still waits 3000 ms before onComplete.
            mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
            return;
        }
        // An unknown channel leaves adInterface null, which counts the same as a failed show.
        boolean isshow = adInterface != null && adInterface.show(container);
        if (!isshow) {
            mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
        }
    }

    private void initAdInterface() {
        AdInfo adinfo = AdConfig.getSplash(activity);
        if ("gdt".equals(adinfo.getChannel())) {
            adInterface = new GDTSplashAd(activity, adinfo, listener);
        } else if ("baidu".equals(adinfo.getChannel())) {
            adInterface = new BaiduSplashAd(activity, adinfo, listener);
        } else if ("csj".equals(adinfo.getChannel())) {
            adInterface = new CSJSplashAd(activity, adinfo, listener);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == MSG_GO_MAIN) {
            // Returns without clearing messages, leaving completion to the implementation's own
            // callbacks.
            if (adInterface != null && adInterface.isShown()) return;
            // Pending messages are dropped so the fallback cannot call onComplete twice.
            mHandler.removeCallbacksAndMessages(null);
            if (listener != null) listener.onComplete();
        }
    }

    public void onResume() {
        // True only after onStop has run, and never reset afterwards.
        if (mForceGoMain) {
            mHandler.removeCallbacksAndMessages(null);
            if (listener != null) listener.onComplete();
        }
    }

    public void onStop() {
        mForceGoMain = true;
    }
}
