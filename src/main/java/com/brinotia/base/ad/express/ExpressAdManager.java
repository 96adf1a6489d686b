/*
 * Chooses a template banner implementation from the channel in AdConfig.getExpress. Only "csj"
 * creates one; any other channel leaves adInterface null, so show() and destroy() only adjust
 * visibility or do nothing. Its listener ignores both show and failure callbacks.
 */
package com.brinotia.base.ad.express;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.brinotia.base.ad.AdConfig;
import com.brinotia.base.ad.banner.BannerAdListener;
import com.brinotia.base.model.AdInfo;

public class ExpressAdManager {
    private ExpressAdInterface adInterface;
    private BannerAdListener adListener = new BannerAdListener() {
        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdFailed() {

        }
    };

    public ExpressAdManager(Activity activity) {
        AdInfo adinfo = AdConfig.getExpress(activity);
        if ("csj".equals(adinfo.getChannel())) {
            adInterface = new CSJExpressAd(activity, adinfo, adListener);
        }
    }

    public void show(ViewGroup container) {
        // A negative AdConfig.showAd hides the container and skips loading. Zero or above makes it
        // visible again first, so a container hidden earlier comes back.
        if (AdConfig.showAd < 0) {
            if (container != null) container.setVisibility(View.GONE);
            return;
        } else {
            if (container != null) container.setVisibility(View.VISIBLE);
        }
        if (adInterface != null) {
            adInterface.show(container);
        }
    }

    public void destroy() {
        if (adInterface != null) {
            adInterface.destroy();
        }
    }
}
