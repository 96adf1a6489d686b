/*
 * Starts three jobs on create: copying the course database, the start request and the splash ad.
 * Moving to the home screen is left to the presenter, which hears of the ad closing through
 * checkToMain and of a slow request through netReqTimeOut, and calls startToMain. Delayed handler
 * messages drive both the request timeout and the background music, which starts one second in.
 */
package com.dralelix.primenglish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.FrameLayout;

import com.brinotia.base.ad.splash.SpalshAdListener;
import com.brinotia.base.ad.splash.SplashAdManager;
import com.brinotia.base.player.BgMusicPlayUtil;
import com.brinotia.base.player.PlayerService;
import com.dralelix.primenglish.presenter.LoadingActivityPresenter;
import com.dralelix.primenglish.presenter.base.PresenterBaseActivity;
import com.dralelix.primenglish.presenter.interfaces.ILoadingActivityView;

/**
 * 启动页：拷贝课程库、请求启动配置、展示开屏广告，三者都结束后进入首页
 */
public class LoadingActivity extends PresenterBaseActivity<ILoadingActivityView, LoadingActivityPresenter>
        implements ILoadingActivityView {

    /**
     * Handler message code for the start request timeout; handleMsg routes it to the presenter.
     */
    private static final int WHAT_NET_TIMEOUT = 101;
    //启动接口最长等待时间
    private static final long NET_TIME_OUT = 3000;

    private SplashAdManager splashAdManager;
    /**
     * Set on the first startToMain so later calls do nothing and MainActivity opens once.
     */
    private boolean isStartedMain = false;

    @Override
    protected int getContentView() {
        return com.brinotia.base.R.layout.activity_loading;
    }

    @Override
    protected LoadingActivityPresenter createPresenter() {
        return new LoadingActivityPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 启动背景音乐服务，稍后播放默认背景音乐
        startService(new Intent(this, PlayerService.class));
        handler.sendEmptyMessageDelayed(WHAT_PLAY_BGMUSIC, 1000);
        getPresenter().initDbFile();
        getPresenter().requestStart();
        // Armed after the request starts; with 3000 ms the presenter hears netReqTimeOut three
        // seconds after create, unless onDestroy removes the message first.
        handler.sendEmptyMessageDelayed(WHAT_NET_TIMEOUT, NET_TIME_OUT);

        splashAdManager = new SplashAdManager(this, new SpalshAdListener() {
            @Override
            public void waitAd() {
            }

            @Override
            public void onComplete() {
                // Reports that the ad step is over; the presenter decides whether the other steps
                // are done.
                getPresenter().checkToMain(LoadingActivityPresenter.WAIT_AD_CLOSE);
            }

            @Override
            public void inited() {
            }
        });
        splashAdManager.show((FrameLayout) findViewById(com.brinotia.base.R.id.splash_container));
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == WHAT_NET_TIMEOUT) {
            getPresenter().netReqTimeOut();
        } else if (msg.what == WHAT_PLAY_BGMUSIC) {
            BgMusicPlayUtil.playDefaultBgMusic(this);
        } else {
            // Other message codes go to the base class.
            super.handleMsg(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to the ad manager, as onStop does.
        splashAdManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        splashAdManager.onStop();
    }

    @Override
    public void startToMain() {
        if (isStartedMain) {
            return;
        }
        isStartedMain = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 背景音乐的消息保留：首页可能在一秒内就打开了
        handler.removeMessages(WHAT_NET_TIMEOUT);
    }
}
