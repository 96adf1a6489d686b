/*
 * Runs the app's startup screen and decides when to leave it. On create it inflates the layout and
 * waits for privacy-policy consent, which is stored in shared preferences. Once consent is given,
 * startLoading sets up the status bar, debug logging, the ad SDK (with this activity as its config
 * processor), the first-launch date, analytics and the music service. When the SDK calls
 * requestCompleted, a splash ad manager is built and a 3-second fallback is queued.
 * goToMainActivity is the normal exit: it hands off to the subclass's jumpToMain, then finishes.
 * WeakHandler messages carry the delayed music start and the fallback.
 */
package com.brinotia.base.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.FrameLayout;

import com.brinotia.AdSDK;
import com.brinotia.base.R;
import com.brinotia.base.ad.splash.SpalshAdListener;
import com.brinotia.base.ad.splash.SplashAdManager;
import com.brinotia.base.component.AiwordDialog;
import com.brinotia.base.component.PolicyDialog;
import com.brinotia.base.db.SharedPreferenceUtil;
import com.brinotia.base.db.dao.SettingDao;
import com.brinotia.base.interfaces.ConfigProcessor;
import com.brinotia.base.model.FeatureConfig;
import com.brinotia.base.player.BgMusicPlayUtil;
import com.brinotia.base.player.PlayerService;
import com.brinotia.base.util.AiwordUtils;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.DateUtils;
import com.brinotia.base.util.L;
import com.brinotia.base.util.StatusBarUtil;
import com.brinotia.base.util.WeakHandler;
import com.umeng.commonsdk.UMConfigure;

import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract class BaseSplashActivity extends Activity implements WeakHandler.IHandler, ConfigProcessor {

    protected static final String TAG = "SplashActivity";
    /**
     * SettingDao key holding the epoch millis of the first launch, saved as a string; inited()
     * reads it to skip ads on that calendar day.
     */
    public static final String KEY_CREATE_DATE = "KEY_CREATE_DATE";

    /**
     * Message code that starts the default background music, posted one second into startLoading.
     */
    public static final int WHAT_PLAY_BGMUSIC = 100;

    /**
     * Message code for the fallback that leaves the splash when no ad callback cancels it.
     */
    public static final int WHAT_DELAY_START = 110;


    protected SplashAdManager adInterface;
    protected FrameLayout mSplashContainer;

    /**
     * Set when the ad listener reports waitAd and cleared in onResume; while it is true,
     * goToMainActivity returns without navigating.
     */
    protected boolean waitAd = false;

    protected WeakHandler handler;

    public BaseSplashActivity() {
        // Built in the constructor so it exists before any lifecycle callback; its messages come
        // back to handleMsg.
        handler = new WeakHandler(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getContentView());
        // All loading work waits for consent, either stored earlier or given now through the
        // dialog.
        checkPolicy();
    }

    protected void startLoading() {
        StatusBarUtil.setTransparentWithoutRoot(this);
        StatusBarUtil.setLightMode(this);
        L.DEBUG = AiwordUtils.isDebugMode(this.getApplicationContext());

        AdSDK.init(getApplicationContext()).configProcessor(this);

        //首次启动时记录创建日期（手机时间）
        long createTime = SettingDao.getInstance(this).getLongValue(KEY_CREATE_DATE, 0);
        if (createTime <= 0) {
            createTime = new Date().getTime();
            SettingDao.getInstance(BaseSplashActivity.this).saveSetting(KEY_CREATE_DATE, String.valueOf(createTime));
        }

        UMConfigure.setLogEnabled(L.DEBUG);
        UMConfigure.init(getApplicationContext(), AiwordUtils.getMetaData(this.getApplicationContext(), "UMENG_APPKEY"), AppUtils.getChannel(this.getApplicationContext()), UMConfigure.DEVICE_TYPE_PHONE, null);

        //第一时间起一个服务，播放音乐
        try {
            Intent intent = new Intent(this, PlayerService.class);
            this.startService(intent);

            // The delay is 1 * 1000 ms, so the music starts about one second after the service is
            // started; handleMsg does the actual play.
            handler.sendEmptyMessageDelayed(WHAT_PLAY_BGMUSIC, 1 * 1000l);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected int getContentView() {
        return R.layout.activity_loading;
    }

    @Override
    public void requestCompleted() {
        // Fallback for a splash listener that is never told (no csj channel, or csj init failed);
        // inited() cancels it.
        handler.sendEmptyMessageDelayed(WHAT_DELAY_START, 3000);
        // The listener below drives navigation from here on; the container found next is where
        // show() puts the ad.
        adInterface = new SplashAdManager(this, spalshAdListener);
        mSplashContainer = findViewById(R.id.splash_container);
    }

    private SpalshAdListener spalshAdListener = new SpalshAdListener() {
        @Override
        public void inited() {
            // Cancels the 3-second fallback so that it cannot call goToMainActivity a second time.
            handler.removeMessages(WHAT_DELAY_START);
            long createTime = SettingDao.getInstance(BaseSplashActivity.this).getLongValue(KEY_CREATE_DATE, 0);
            // Worked case: a creation time from earlier today goes straight to main. One from
            // yesterday shows the ad, provided the manager exists.
            if (adInterface != null && createTime > 0 && !DateUtils.isToday(new Date(createTime))) {
                adInterface.show(mSplashContainer);
            } else {//创建当天不显示广告，直接进主页
                // Navigation is posted to the UI thread, since it touches views and finishes the
                // activity.
                BaseSplashActivity.this.runOnUiThread(() -> goToMainActivity());
            }
        }

        @Override
        public void waitAd() {
            waitAd = true;
        }

        @Override
        public void onComplete() {
            goToMainActivity();
        }
    };

    @Override
    protected void onResume() {
        // Clears waitAd before forwarding onResume to the ad manager, so a later onComplete can
        // navigate again.
        waitAd = false;
        if (adInterface != null) {
            adInterface.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (adInterface != null) {
            adInterface.onStop();
        }
    }

    final void goToMainActivity() {
        // Holding here keeps the splash open while the ad is waiting; a later onComplete or
        // fallback retries.
        if (waitAd) {
            return;
        }
        jumpToMain();
        if (mSplashContainer != null) {
            // Empties the ad container before the activity finishes.
            mSplashContainer.removeAllViews();
        }
        //关闭启动页
        finish();
    }

    protected abstract void jumpToMain();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return false;
    }

    private void checkPolicy() {
        // Reads false when the key is absent, so a fresh install always sees the policy dialog.
        Boolean policyAgreed = SharedPreferenceUtil.getValue(getApplicationContext(), "is_privacypolicy_show", Boolean.class, false);
        if (policyAgreed) {
            startLoading();
            return;
        }
        PolicyDialog.showDialog(BaseSplashActivity.this, new AiwordDialog.DialogListener() {
            @Override
            public void submit() {
                // Agreement is saved first, so the dialog is skipped on later launches, and then
                // loading starts.
                SharedPreferenceUtil.saveValue(getApplicationContext(), "is_privacypolicy_show", true);
                startLoading();
            }

            @Override
            public void cancel() {
                BaseSplashActivity.this.finish();
                // Declining finishes the splash and ends the whole process.
                System.exit(0);
            }
        });
    }


    @Override
    public void handleMsg(Message msg) {
        // Message codes other than the two constants are ignored.
        switch (msg.what) {
            case WHAT_PLAY_BGMUSIC:
                BgMusicPlayUtil.playDefaultBgMusic(getApplicationContext());
                break;
            case WHAT_DELAY_START:
                goToMainActivity();
                break;
        }
    }

    @Override
    public void processExtra(Map<String, Object> extraMap) {

    }

    @Override
    public void processFeature(List<FeatureConfig> featureConfigs) {

    }
}
