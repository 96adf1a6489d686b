/*
 * Adapts the RewardVideoAD SDK to VideoAdInterface. load builds a fresh RewardVideoAD bound to the
 * current activity and ad space and starts loading, and onADLoad sets adLoaded and reports
 * onReady. show plays the ad only if it is loaded, not yet shown and not close to expiry. The
 * event passed to show is returned through onComplete when onReward fires, and onADClose forwards
 * to the listener's onAdClose.
 */
package com.brinotia.base.ad.video;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

import com.brinotia.base.model.AdInfo;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class GDTVideoAd implements VideoAdInterface {
    private Activity activity;
    private RewardVideoAD rewardVideoAD;
    /**
     * Cleared at each load and set only by onADLoad; both isReady and show require it to be true.
     */
    private boolean adLoaded;
    private VideoAdListener listener;
    private int event;
    private AdInfo adInfo;

    public GDTVideoAd(Activity activity, AdInfo adInfo, VideoAdListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void load() {
        // Each call replaces the previous ad object, so an earlier ad that was loaded but not
        // shown is dropped. The callbacks read the listener and event fields when they fire.
        rewardVideoAD = new RewardVideoAD(activity,
                adInfo.getAdspace(),
                new RewardVideoADListener() {
                    @Override
                    public void onADLoad() {
                        adLoaded = true;
                        if (listener != null) {
                            listener.onReady();
                        }
                    }

                    @Override
                    public void onVideoCached() {
                    }

                    @Override
                    public void onADShow() {

                    }

                    @Override
                    public void onADExpose() {

                    }

                    @Override
                    public void onReward(Map<String, Object> map) {
                        if (listener != null) {
                            listener.onComplete(event);
                        }
                    }

                    @Override
                    public void onADClick() {
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onADClose() {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }

                    @Override
                    public void onError(AdError adError) {

                    }
                }, true);
        // Reset after construction and before loadAD, so isReady stays false until this request's
        // onADLoad.
        adLoaded = false;
        rewardVideoAD.loadAD();
    }

    @Override
    public boolean isReady() {
        if (adLoaded) {
            if (rewardVideoAD != null && !rewardVideoAD.hasShown()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void show(int event) {
        this.event = event;
        // Each failed check warns with a long Toast on the current activity and returns without
        // showing; the event has already been stored.
        if (!adLoaded || rewardVideoAD == null) {
            Toast.makeText(this.activity, "成功加载广告后再进行广告展示！", Toast.LENGTH_LONG).show();
            return;
        }
        if (rewardVideoAD.hasShown()) {
            Toast.makeText(this.activity, "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
            return;
        }
        // Requires at least 1000 ms of validity left, measured against
        // SystemClock.elapsedRealtime. For example, with an expiry of 50000 and a current time of
        // 49200, the test 49200 < 49000 fails, so the expired toast is shown instead of the ad.
        if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - 1000)) {
            rewardVideoAD.showAD();
        } else {
            Toast.makeText(this.activity, "激励视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setVideoListener(VideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
