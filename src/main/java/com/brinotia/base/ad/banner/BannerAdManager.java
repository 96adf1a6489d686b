/*
 * Picks one banner implementation from the channel string in the configured banner AdInfo, then
 * forwards show and destroy to it. Before forwarding, show applies the global AdConfig.showAd
 * switch to the container's visibility.
 */
package com.brinotia.base.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.brinotia.base.ad.AdConfig;
import com.brinotia.base.model.AdInfo;

public class BannerAdManager {

    private BannerAdInterface adInterface;

    public BannerAdManager(Activity activity) {
        AdInfo adInfo = AdConfig.getBanner(activity);
        // A channel matching none of the three constants leaves adInterface null, and show then
        // only changes visibility.
        if (AdConfig.Channel.GDT.equals(adInfo.getChannel())) {
            adInterface = new GDTBannerAd(activity, adInfo, adListener);
        } else if (AdConfig.Channel.BAIDU.equals(adInfo.getChannel())) {
            adInterface = new BaiduBannerAd(activity, adInfo, adListener);
        } else if (AdConfig.Channel.CSJ.equals(adInfo.getChannel())) {
            adInterface = new CSJBannerAd(activity, adInfo, adListener);
        }
    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when it
     * is handed to the channel classes.
     */
    private BannerAdListener adListener = new BannerAdListener() {
        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdFailed() {

        }
    };

    public void show(ViewGroup adContainer) {
        // Returning here means no channel is asked to load, so a hidden banner costs no request.
        if(AdConfig.showAd<0){
            if(adContainer!=null){
                adContainer.setVisibility(View.GONE);
            }
            return;
        }
        if(adContainer!=null){
            adContainer.setVisibility(View.VISIBLE);
        }
        if (adInterface != null) {
            adInterface.show(adContainer);
        }
    }

    // 释放
    public void destroy() {
        if (adInterface != null) {
            adInterface.destroy();
        }
    }

}
