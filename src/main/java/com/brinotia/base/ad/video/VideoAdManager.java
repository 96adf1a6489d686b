/*
 * Process-wide entry point for reward-video ads. getInstance creates one VideoAdManager or rebinds
 * the existing one to the caller's activity and listener. initVideoAd reads the video AdInfo from
 * AdConfig once and picks the implementation by its channel string. load, isReady and show forward
 * to that implementation, and AdConfig.showAd below zero turns load and isReady off.
 */
package com.brinotia.base.ad.video;

import android.app.Activity;

import com.brinotia.base.ad.AdConfig;
import com.brinotia.base.model.AdInfo;
import com.brinotia.base.player.BgMusicPlayUtil;

public class VideoAdManager {
    private static VideoAdManager instance;
    private Activity activity;
    private VideoAdListener listener;
    private AdInfo videoAd;
    private VideoAdInterface adInterface;

    public static synchronized VideoAdManager getInstance(Activity activity, VideoAdListener listener) {
        if (instance == null) {
            instance = new VideoAdManager(activity, listener);
        } else {
            // The activity is set first, which may build the implementation with the old listener;
            // setVideoListener then replaces the listener in both places.
            instance.setActivity(activity);
            instance.setVideoListener(listener);
        }
        return instance;
    }

    public VideoAdManager(Activity activity, VideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        initVideoAd();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        // Retries channel selection when no implementation was built, reusing the cached AdInfo.
        if (adInterface == null) {
            initVideoAd();
        } else {
            adInterface.setActivity(this.activity);
        }
    }

    private void initVideoAd() {
        if (videoAd == null) {
            videoAd = AdConfig.getVideo(this.activity);
        }
        // A channel other than baidu, csj or gdt leaves adInterface unchanged.
        if ("baidu".equals(videoAd.getChannel())) {
            adInterface = new BaiduVideoAd(this.activity, videoAd, this.listener);
        } else if ("csj".equals(videoAd.getChannel())) {
            adInterface = new CSJVideoAd(this.activity, videoAd, this.listener);
        } else if ("gdt".equals(videoAd.getChannel())) {
            adInterface = new GDTVideoAd(this.activity, videoAd, this.listener);
        }
    }

    public void show() {
        show(0);
    }
    /**
     * The event is handed back in the listener's onComplete, and show() passes 0. Background music
     * is paused right after the ad is asked to show.
     */
    public void show(int event) {
        adInterface.show(event);
        //广告出来停止背景音乐
        BgMusicPlayUtil.pausePlay(this.activity);
    }

    public void load() {
        if (AdConfig.showAd < 0) {
            return;
        }
        // An ad that is already loaded is reported to the listener at once instead of requesting
        // another one.
        if (adInterface.isReady()) {
            if (listener != null) {
                listener.onReady();
            }
        } else {
            adInterface.load();
        }
    }

    public boolean isReady() {
        if (AdConfig.showAd < 0) {
            return false;
        }
        return adInterface.isReady();
    }

    public void onResume() {
        adInterface.onResume();
    }

    public void onPause() {
        adInterface.onPause();
    }

    public void setVideoListener(VideoAdListener listener) {
        this.listener = listener;
        adInterface.setVideoListener(this.listener);
    }
}
