/*
 * Loads one template banner ad from the bytedance ad SDK and places its rendered view in a
 * container the caller supplies. The native loader is created only inside the callback passed to
 * TTAdManagerHolder.init, so show() does nothing while that field is still null. show() clears the
 * container and asks for one ad. When it loads, the previous ad is released and listeners are
 * bound before render(), and only a successful render puts the view on screen. Clicks, shows and
 * render failures are recorded as analytics events under "express".
 */
package com.brinotia.base.ad.express;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.brinotia.base.ad.TTAdManagerHolder;
import com.brinotia.base.ad.banner.BannerAdListener;
import com.brinotia.base.interfaces.CallbackListener;
import com.brinotia.base.model.AdInfo;
import com.brinotia.base.util.UmengEvent;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class CSJExpressAd implements ExpressAdInterface {
    private Activity activity;
    private TTAdNative mTTAdNative;
    private ViewGroup mBannerContainer;
    private TTNativeExpressAd mTTAd;
    private AdInfo adInfo;
    /**
     * Set on the first onDownloadActive callback and never cleared for the life of this object.
     */
    private boolean mHasShowDownloadActive = false;
    private BannerAdListener listener;

    public CSJExpressAd(Activity activity, AdInfo adInfo, BannerAdListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
        TTAdManagerHolder.init(activity, adInfo.getAppid(), new CallbackListener<Integer>() {
            @Override
            public void select(Integer item, int pos) {
                mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
            }
        });
    }

    @Override
    public void show(ViewGroup container) {
        // No retry is scheduled here, so a call made before the loader exists is simply lost and
        // the caller must call show() again.
        if (container == null || mTTAdNative == null) {
            return;
        }
        // Kept in a field because the render callback adds the view later; a newer show() call
        // redirects where that view lands.
        mBannerContainer = container;
        // Cleared before the request so an old ad disappears even when the new load fails.
        mBannerContainer.removeAllViews();
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adInfo.getAdspace()) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(360, 0) //期望模板广告view的size,单位dp
                .build();
        mTTAdNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                // The container was already emptied in show(), so on failure it simply stays
                // blank.
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                // Only the first ad is used, which matches setAdCount(1); the one before is released.
                destroy();
                mTTAd = list.get(0);
                // 30 * 1000 = 30000 ms, so the ad carousel rotates every 30 seconds.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                // The render outcome arrives through onRenderSuccess or onRenderFail, which is why
                // bindAdListener must run before this call.
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                UmengEvent.pushEvent(activity, "express", "csj_click");
            }

            @Override
            public void onAdShow(View view, int type) {
                UmengEvent.pushEvent(activity, "express", "csj_show");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                UmengEvent.pushEvent(activity, "express", "csj_fail");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Emptying the container first keeps exactly one ad view in it, even when renders
                // repeat.
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(view);
            }
        });
        bindDislike(ad);
        // Only download-type ads get a download listener; every other interaction type returns
        // here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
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

    private void bindDislike(TTNativeExpressAd ad) {
    }

    @Override
    public void destroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}
