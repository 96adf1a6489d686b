/*
 * Wraps the reward-video SDK reached through TTAdManagerHolder behind VideoAdInterface. The
 * constructor starts SDK init and creates the TTAdNative in its callback. load then builds an
 * AdSlot from the AdInfo ad space, requests an ad, keeps the returned TTRewardVideoAd and wires
 * its interaction callbacks to the VideoAdListener. The caller waits for onReady and then calls
 * show with an event code; that code is stored and handed back through onComplete when the reward
 * is verified. Each loaded ad is shown at most once, because show clears the reference afterwards.
 */
package com.brinotia.base.ad.video;

import android.app.Activity;

import com.brinotia.base.ad.TTAdManagerHolder;
import com.brinotia.base.interfaces.CallbackListener;
import com.brinotia.base.model.AdInfo;
import com.brinotia.base.util.UmengEvent;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class CSJVideoAd implements VideoAdInterface {
    private static final String KEY_LAST_PERMISSION_TIME = "KEY_LAST_PERMISSION_TIME";
    /**
     * Replaced by setActivity. The callbacks set up in load read this field when they fire, so
     * click and success events are logged against whichever activity is current at that moment.
     */
    private Activity activity;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private boolean mHasShowDownloadActive = false;
    private VideoAdListener listener;
    /**
     * Written by show and read later by onRewardVerify, so it holds the code of the most recent
     * show call when the reward arrives.
     */
    private int event;
    private AdInfo adInfo;

    public CSJVideoAd(Activity activity, AdInfo adInfo, VideoAdListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
        // The callback uses the constructor's activity argument, not the field, and creates
        // mTTAdNative whatever data and error it receives. Until it has run, load returns without
        // sending a request.
        TTAdManagerHolder.init(activity, adInfo.getAppid(), new CallbackListener<Integer>() {
            @Override
            public void select(Integer data, int error) {
                mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
            }
        });
    }

    @Override
    public void load() {
        if (mTTAdNative == null) {
            return;
        }
        //激励视频广告位
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.getAdspace())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("Reward") //奖励的名称
                .setRewardAmount(25)  //奖励的数量
                .setUserID(String.valueOf(0))//用户id
                .setOrientation(1)//期望视频的播放方向
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // The ad is kept as soon as it arrives, so isReady turns true here, before the
                // cached callback that fires onReady.
                mttRewardVideoAd = ttRewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override

                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        UmengEvent.pushEvent(activity, "video", "csj_click");
                    }

                    @Override
                    public void onAdClose() {
                        //广告关闭后回调
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }
                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        //视频播放成功，用户可获得奖励
                        if (listener != null) {
                            // Passes back the event stored by show, then logs success. The
                            // listener field is read at callback time, so a setVideoListener call
                            // made after load still receives this.
                            listener.onComplete(event);
                        }
                        UmengEvent.pushEvent(activity, "video", "csj_success");
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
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

                    @Override
                    public void onIdle() {
                        //未开始下载，重置下载状态
                        mHasShowDownloadActive = false;

                    }
                });
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            }

            @Override
            public void onRewardVideoCached() {
                //视频缓存完成，可以展示
                if (listener != null) {
                    listener.onReady();
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        return mttRewardVideoAd != null;
    }

    @Override
    public void show(int event) {
        this.event = event;
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd(activity);
            // Dropping the reference makes isReady false and turns a repeated show into a no-op
            // until another load delivers a new ad. The interaction callbacks stay attached to the
            // ad being shown, so close and reward still arrive.
            mttRewardVideoAd = null;
        }
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void setVideoListener(VideoAdListener listener) {
        this.listener = listener;
    }
}
