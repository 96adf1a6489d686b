/*
 * Shows a GDT unified banner. Each show detaches and destroys the previous banner, starts the SDK
 * with the app id, builds a new view for the adspace and starts its load. The view is then
 * attached at once, with bottom gravity, either to the given container or to the activity's
 * content area. A no-ad result goes both to the BannerAdListener and to Umeng. A received ad is
 * only reported to Umeng.
 */
package com.brinotia.base.ad.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brinotia.base.model.AdInfo;
import com.brinotia.base.util.UmengEvent;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class GDTBannerAd implements BannerAdInterface {
    private UnifiedBannerView bannerView;
    private Activity activity;
    private AdInfo adInfo;
    private BannerAdListener listener;

    public GDTBannerAd(Activity activity, AdInfo adInfo, BannerAdListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    @Override
    public void show(final ViewGroup adContainer) {
        // The SDK is initialised with the app id on every show, right before the banner view is
        // built; a banner from an earlier show is taken off and destroyed first.
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        // Nulls bannerView, so the old view cannot be reused after it has been destroyed.
        destroy();
        GDTADManager.getInstance().initWith(activity, adInfo.getAppid());
        bannerView = new UnifiedBannerView(activity, adInfo.getAdspace(), gdtListener);
        // The view is attached straight after the load starts instead of waiting for onADReceive.
        bannerView.loadAD();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // With no container, the banner is laid over the activity's existing layout, and the
        // bottom gravity anchors it at the bottom.
        if (adContainer == null) {
            activity.addContentView(bannerView, layoutParams);
        } else {
            adContainer.addView(bannerView, layoutParams);
        }
    }

    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
            // Clearing the reference makes repeated destroy calls, and destroy followed by show,
            // harmless.
            bannerView = null;
        }
    }

    /**
     * Created with the object but only used once show builds a UnifiedBannerView.
     */
    private UnifiedBannerADListener gdtListener = new UnifiedBannerADListener() {
        @Override
        public void onNoAD(AdError adError) {
            if (listener != null) {
                listener.onAdFailed();
            }
            UmengEvent.pushEvent(activity,"banner","gdt_fail");
        }

        @Override
        public void onADReceive() {
            UmengEvent.pushEvent(activity,"banner","gdt_show");
        }

        @Override
        public void onADExposure() {
        }

        @Override
        public void onADClosed() {
        }

        @Override
        public void onADClicked() {
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADOpenOverlay() {
        }

        @Override
        public void onADCloseOverlay() {

        }
    };
}
