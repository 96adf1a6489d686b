/*
 * Shows a CSJ express banner. The constructor starts the SDK through TTAdManagerHolder, and only
 * after that succeeds is mTTAdNative created. Until then show returns without doing anything, and
 * if the start failed it stays that way. Each show empties the container and asks for one 360×50
 * banner. The load callback releases the previous ad, keeps the first one returned, sets a
 * rotation interval, attaches listeners and renders it. A successful render places the view in the
 * container. Clicks, impressions and render failures are sent to Umeng under the "banner"
 * category.
 */
package com.brinotia.base.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.brinotia.base.ad.TTAdManagerHolder;
import com.brinotia.base.interfaces.CallbackListener;
import com.brinotia.base.model.AdInfo;
import com.brinotia.base.util.UmengEvent;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class CSJBannerAd implements BannerAdInterface {
    private AdInfo adInfo;
    private Activity activity;
    private ViewGroup mBannerContainer;

    private TTNativeExpressAd mTTAd;
    /**
     * Set to true on the first download-progress callback and never reset in this class.
     */
    private boolean mHasShowDownloadActive = false;
    private BannerAdListener listener;
    private TTAdNative mTTAdNative;

    public CSJBannerAd(Activity activity, AdInfo adInfo, BannerAdListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
        TTAdManagerHolder.init(activity, adInfo.getAppid(), new CallbackListener<Integer>() {
            @Override
            public void select(Integer position, int resType) {
                // Runs inside init when the SDK is already up, otherwise from its success
                // callback, and never if the start fails.
                mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
            }
        });

    }

    @Override
    public void show(ViewGroup adContainer) {
        if (adContainer == null || mTTAdNative == null) {
            return;
        }
        this.mBannerContainer = adContainer;
        // Emptied before loading, so the old banner is gone even if this load fails.
        mBannerContainer.removeAllViews();

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.getAdspace())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(360, 50)
                .setImageAcceptedSize(360, 50)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // A failed load leaves the container empty.
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result keeps the previous ad object, which has already been removed
                // from the container.
                if (list == null || list.size() == 0) {
                    return;
                }
                // Must run before mTTAd is reassigned; in the other order it would destroy the ad
                // just received.
                destroy();
                mTTAd = list.get(0);
                // 30 × 1000 = 30000 ms between banner rotations.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                // Rendering is asynchronous; its result arrives in onRenderSuccess or onRenderFail
                // below.
                mTTAd.render();
            }
        });

    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                UmengEvent.pushEvent(activity,"banner","csj_click");
            }

            @Override
            public void onAdShow(View view, int i) {
                UmengEvent.pushEvent(activity,"banner","csj_show");
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                UmengEvent.pushEvent(activity,"banner","csj_fail");
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                //返回view的宽高 单位 dp
                mBannerContainer.removeAllViews();
                // Removing first guarantees the container holds only the newest rendered banner.
                mBannerContainer.addView(view);
            }
        });
        bindDislike(ad);
        // 只有下载类广告才需要下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    private void bindDislike(TTNativeExpressAd ad) {
    }

    @Override
    public void destroy() {
        // Releases the last loaded ad; each new load releases the one before it.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}
