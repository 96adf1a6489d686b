/*
 * Loads a bytedance splash ad into a FrameLayout and reports the end of the splash through
 * SpalshAdListener.onComplete. The constructor initialises the SDK holder with the application
 * context. Its callback creates the loader and calls inited(); until then show() returns false.
 * show() starts a load with a 3000 ms timeout. Error, timeout and load all set mHasLoaded, which
 * isShown() returns, so SplashAdManager's fallback timer does not finish the splash a second time.
 * onComplete can come from error, timeout, a null ad, a missing view or container, skip, or time
 * over.
 */
package com.brinotia.base.ad.splash;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;

import com.brinotia.BaseApplication;
import com.brinotia.base.ad.TTAdManagerHolder;
import com.brinotia.base.interfaces.CallbackListener;
import com.brinotia.base.model.AdInfo;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class CSJSplashAd implements SplashAdInterface {
    private static final String TAG = "CSJSplashAd";
    /**
     * Load timeout in milliseconds passed to loadSplashAd: 3000 ms, three seconds.
     */
    private static final int AD_TIME_OUT = 3000;
    private FrameLayout mSplashContainer;
    /**
     * True once any load outcome has arrived, failures included, so it means "result known" rather
     * than "ad displayed".
     */
    private boolean mHasLoaded;
    private AdInfo adInfo;
    private TTAdNative mTTAdNative;
    private SpalshAdListener listener;

    public CSJSplashAd(Activity activity, AdInfo adInfo, SpalshAdListener listener) {
        this.adInfo = adInfo;
        this.listener = listener;
        TTAdManagerHolder.init(BaseApplication.getContext(), adInfo.getAppid(), new CallbackListener<Integer>() {
            @Override
            public void select(Integer item, int pos) {
                mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
                // Signals that the loader now exists, after which show() can start a load.
                if (listener != null) listener.inited();
            }
        });
    }

    @Override
    public boolean show(FrameLayout container) {
        // Stored before the null check so that a container handed over early is kept for the load
        // callback.
        mSplashContainer = container;
        // Returning false makes SplashAdManager schedule its own delayed completion instead.
        if (mTTAdNative == null) return false;
        AdSlot slot = new AdSlot.Builder().setCodeId(adInfo.getAdspace())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920).build();
        mTTAdNative.loadSplashAd(slot, splashAdListener, AD_TIME_OUT);
        return true;
    }

    @Override
    public boolean isShown() {
        return mHasLoaded;
    }

    private TTAdNative.SplashAdListener splashAdListener = new TTAdNative.SplashAdListener() {
        @Override
        @MainThread
        public void onError(int code, String message) {
            // Marking the ad loaded even on error stops the manager's fallback message from
            // calling onComplete as well.
            mHasLoaded = true;
            if (listener != null) listener.onComplete();
        }

        @Override
        @MainThread
        public void onTimeout() {
            mHasLoaded = true;
            if (listener != null) listener.onComplete();
        }

        @Override
        @MainThread
        public void onSplashAdLoad(TTSplashAd ad) {
            Log.d(TAG, "开屏广告请求成功");
            mHasLoaded = true;
            // A null ad ends the splash at once, with no view to attach.
            if (ad == null) {
                if (listener != null) listener.onComplete();
                return;
            }
            View view = ad.getSplashView();
            if (view != null && mSplashContainer != null) {
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.addView(view);
            } else {
                // Without a view or container the splash ends now, yet the interaction listener
                // below is still bound to the ad.
                if (listener != null) listener.onComplete();
            }
            // Skip and natural time-over both end the splash; click and show are only logged.
            ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Log.d(TAG, "onAdClicked");
                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.d(TAG, "onAdShow");
                }

                @Override
                public void onAdSkip() {
                    Log.d(TAG, "onAdSkip");
                    if (listener != null) listener.onComplete();
                }

                @Override
                public void onAdTimeOver() {
                    Log.d(TAG, "onAdTimeOver");
                    if (listener != null) listener.onComplete();
                }
            });
            // Download-type ads alone get the download listener below.
            if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                return;
            }
            ad.setDownloadListener(new TTAppDownloadListener() {
                // Per-ad flag, set on the first active-download callback.
                boolean hasShow = false;

                @Override
                public void onIdle() {

                }

                @Override
                public void onDownloadActive(long l, long l1, String s, String s1) {
                    if (!hasShow) {
                        hasShow = true;
                    }
                }

                @Override
                public void onDownloadPaused(long l, long l1, String s, String s1) {

                }

                @Override
                public void onDownloadFailed(long l, long l1, String s, String s1) {

                }

                @Override
                public void onDownloadFinished(long l, String s, String s1) {

                }

                @Override
                public void onInstalled(String s, String s1) {

                }
            });
        }
    };
}
