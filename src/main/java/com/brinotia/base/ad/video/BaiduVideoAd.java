/*
 * Every method of this VideoAdInterface implementation does nothing, and isReady always returns
 * false. As a result, VideoAdManager.load keeps calling load, and no ready, completion or close
 * callback ever reaches the listener.
 */
package com.brinotia.base.ad.video;

import android.app.Activity;

import com.brinotia.base.model.AdInfo;

public class BaiduVideoAd implements VideoAdInterface {

    public BaiduVideoAd(Activity activity, AdInfo adInfo, VideoAdListener listener) {
    }

    @Override
    public void setActivity(Activity activity) {

    }

    @Override
    public void load() {

    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void show(int event) {
    }

    @Override
    public void setVideoListener(VideoAdListener videoListener) {

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
