/*
 * Drives the splash flow. onCreate starts PlayerService and schedules the default background music
 * one second later through handler. On API level M (23) and later it first shows the privacy
 * policy dialog; earlier levels start the splash ad at once. When the SplashAdManager listener
 * reports completion, the subclass's jumpToMain opens the next screen and this activity finishes.
 */
package com.brinotia.base.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.brinotia.AdSDK;
import com.brinotia.base.R;
import com.brinotia.base.ad.splash.SpalshAdListener;
import com.brinotia.base.ad.splash.SplashAdManager;
import com.brinotia.base.component.AiwordDialog;
import com.brinotia.base.component.PolicyDialog;
import com.brinotia.base.db.SharedPreferenceUtil;
import com.brinotia.base.player.BgMusicPlayUtil;
import com.brinotia.base.player.PlayerService;
import com.brinotia.base.util.ToastUtil;

public abstract class BaseLoadingActivity extends BaseActivity {

    /**
     * Hides the parent constant with value 100; handleMsg plays music for it and passes every
     * message on to the base.
     */
    public final static int WHAT_PLAY_BGMUSIC = 100;
    protected SplashAdManager adInterface;
    protected FrameLayout mSplashContainer;
    private SpalshAdListener spalshAdListener = new SpalshAdListener() {
        @Override
        public void inited() {

        }

        @Override
        public void onComplete() {
            goToMainActivity();
        }

        @Override
        public void waitAd() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startService(new Intent(this, PlayerService.class));
            handler.sendEmptyMessageDelayed(WHAT_PLAY_BGMUSIC, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            checkPolicy();
        } else {
            startLoading();
        }
    }

    /**
     * This creates the ad manager and sets mSplashContainer before show, so the container exists
     * before any completion callback. AdSDK.init runs after the ad is requested.
     */
    protected void startLoading() {
        adInterface = new SplashAdManager(this, spalshAdListener);
        mSplashContainer = findViewById(R.id.splash_container);
        adInterface.show(mSplashContainer);
        AdSDK.init(getApplicationContext());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_loading;
    }


    @Override
    protected void onResume() {
        // The ad manager is resumed before the base resumes music and night mode. It stays null
        // until startLoading runs, for example while the policy dialog is open.
        if (adInterface != null) {
            adInterface.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (adInterface != null)
            adInterface.onStop();
    }

    protected abstract void jumpToMain();

    /**
     * The subclass navigation runs first; then the ad views are cleared and this screen finishes.
     */
    protected void goToMainActivity() {
        jumpToMain();
        mSplashContainer.removeAllViews();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return false;
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == WHAT_PLAY_BGMUSIC) {
            BgMusicPlayUtil.playDefaultBgMusic(activity);
        }
        super.handleMsg(msg);
    }

    private void checkPolicy() {
        // The flag is saved only on accept. Declining still starts loading but leaves the flag
        // unset, so the dialog appears again on the next launch.
        if (SharedPreferenceUtil.getValue(this, "is_privacypolicy_show", Boolean.class, false)) {
            startLoading();
        } else {
            PolicyDialog.showDialog(this, new AiwordDialog.DialogListener() {
                @Override
                public void cancel() {
                    startLoading();
                    ToastUtil.showSystemLongToast(getApplicationContext(), "你选择了不同意，部分功能可能无法使用。");
                }

                @Override
                public void check(boolean isCheck) {
                }

                @Override
                public void submit() {
                    SharedPreferenceUtil.saveValue(activity, "is_privacypolicy_show", true);
                    startLoading();
                }
            });
        }
    }

    /**
     * Always fullscreen, whatever the resource says.
     */
    @Override
    protected boolean isFullScreen() {
        return true;
    }
}
