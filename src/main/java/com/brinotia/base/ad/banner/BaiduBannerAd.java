/*
 * Baidu banner channel: the constructor, show and destroy all have empty bodies, so selecting this
 * channel puts nothing into the container.
 */
package com.brinotia.base.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.brinotia.base.model.AdInfo;

public class BaiduBannerAd implements BannerAdInterface {

    public BaiduBannerAd(Activity activity, AdInfo adInfo, BannerAdListener listener) {

    }

    @Override
    public void show(final ViewGroup adContainer) {

    }
    @Override
    public void destroy() {
    }
}
