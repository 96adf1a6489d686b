/*
 * Base screen for the app's activities. onCreate initialises the ad SDK when needed, applies
 * fullscreen before inflating the subclass layout, themes the status bar and registers with
 * ActivityManager. onResume resumes background music and adds or removes a dimming night overlay.
 * onStop schedules a delayed check that pauses music once the app is in the background. The class
 * also owns a reusable loading dialog, which WeakHandler message 10011 dismisses.
 */
package com.brinotia.base.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brinotia.AdSDK;
import com.brinotia.base.R;
import com.brinotia.base.ad.banner.BannerAdManager;
import com.brinotia.base.ad.video.VideoAdManager;
import com.brinotia.base.player.BgMusicPlayUtil;
import com.brinotia.base.player.PlayerService;
import com.brinotia.base.util.ActivityManager;
import com.brinotia.base.util.AiwordUtils;
import com.brinotia.base.util.BasePackageUtil;
import com.brinotia.base.util.L;
import com.brinotia.base.util.MyPlayer;
import com.brinotia.base.util.WeakHandler;
import com.brinotia.base.util.setting.BaseAppSetUtil;
import com.brinotia.sns.QQManager;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity implements WeakHandler.IHandler {
    public final static String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String[] PERMISSIONS_STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * handleMsg in this class reacts only to 10011, so none of these codes has handling here.
     */
    public static final int WHAT_PLAY_BGMUSIC = 10001;
    public static final int WHAT_PLAY_MONEY = 10002;
    public static final int WHAT_PLAY_ANSWERRIGHT = 10003;
    public static final int WHAT_PLAY_ANSWERCLICK = 10004;
    public static final int WHAT_SHOW_FREE_VIEW = 10005;
    public static final int WHAT_CLOSE_FREE_VIEW = 10006;
    public static final int WHAT_SHOW_DOUBLE = 10007;
    public static final int WHAT_HIDE_DOUBLE = 10008;
    public static final int WHAT_CHECK_ADLOAD = 10009;
    public static final int WHAT_PLAY_ANSWERWRONG = 10010;
    protected Context context;
    protected Activity activity;
    protected Dialog loadingDialog;
    protected String TAG = "BaseActivity";
    protected MyPlayer player;
    protected WeakHandler handler = new WeakHandler(this);
    protected VideoAdManager videoManager;
    private BannerAdManager bannerManager;
    private TextView mNightView;
    /**
     * This is a separate plain Handler that only runs the background-music check for message 100,
     * which onStop posts.
     */
    Handler baseActivityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                checkIsBackAndPostTrack();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        player = new MyPlayer(this);
        context = getApplicationContext();
        TAG = getClass().getSimpleName();
        // The SDK is initialised here only when it is not done yet, so whichever screen opens
        // first still gets it.
        if (AdSDK.isNotInited()) {
            AdSDK.init(getApplicationContext());
        }
        // Window flags must be set before setContentView, so the fullscreen choice is applied
        // first.
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // getContentView supplies the subclass layout id. initTheme runs after it, so its status
        // bar changes apply to the inflated window.
        setContentView(getContentView());
        initTheme();
        ActivityManager.addActivity(this);
    }

    protected void initTheme() {
        AiwordUtils.setStatusBarTransparent(this, getResources().getBoolean(R.bool.default_status_bar_light));
    }

    protected abstract int getContentView();

    protected String getStringResource(int id) {
        return getResources().getString(id);
    }

    protected void startToActivity(Class<?> cls) {
        Intent it = new Intent(this, cls);
        startActivity(it);
    }

    /**
     * 金币中心
     */
    public void startToMakeMoneyActivity(View v) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The check runs 500 ms after the stop. checkIsBackAndPostTrack pauses music only if
        // BasePackageUtil then reports the app in the background.
        baseActivityHandler.sendEmptyMessageDelayed(100, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);
        disMissLoadingDialog();
        // The overlay was added directly to the WindowManager, so it has to be removed explicitly
        // when the activity is destroyed.
        if (mNightView != null) {
            removeNightMode();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to QQManager. A subclass override must call super, or
        // QQManager stops receiving results.
        QQManager.onActivityResult(requestCode, resultCode, data);
    }

    public void changeVisibility(int id, int visibility) {
        View v = findViewById(id);
        if (v != null)
            v.setVisibility(visibility);
    }

    /**
     * This is an unchecked cast to whatever type the caller assigns to. A wrong type fails with
     * ClassCastException at the call site, and a missing id gives null.
     */
    protected <T> T findView(int id) {
        return (T) ((Activity) this).findViewById(id);
    }

    public void backOnClick(View v) {
        finish();
    }

    /**
     * Returns early while the app is still in the foreground. Otherwise it pauses background music
     * through BgMusicPlayUtil and logs the PlayerService state.
     */
    protected void checkIsBackAndPostTrack() {
//        ui背景音乐
        if (!BasePackageUtil.isAppBackground(context)) {
            return;
        }
        BgMusicPlayUtil.pausePlay(context);
        L.d(TAG + " base checkIsBackAndPostTrack pausePlay state=" + PlayerService.state);

    }

    public void disMissLoadingDialog() {
        // Only a dialog that is showing is dismissed, and any exception from dismiss is printed
        // rather than thrown.
        if (null != loadingDialog && loadingDialog.isShowing())
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void showLoadingDialog() {
        showLoadingDialog(null, true);
    }

    public void showLoadingDialog(String msg) {
        // Posted to the UI thread so background work can call it. It shows the dialog first if
        // needed, then sets the message only if the layout has tv_dialog_loading.
        runOnUiThread(() -> {
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                showLoadingDialog();
            }
            TextView tv_dialog_loading = loadingDialog.findViewById(R.id.tv_dialog_loading);
            if (tv_dialog_loading == null)
                return;
            tv_dialog_loading.setText(msg);
        });
    }

    public void showLoadingDialog(boolean isCancel) {
        showLoadingDialog(null, isCancel);
    }

    /**
     * The AlertDialog is created once and reused. Its content is set after show because an
     * AlertDialog installs its own content when first shown. If the dialog is already visible,
     * only the cancel listener changes, and isCancel is ignored.
     */
    public void showLoadingDialog(DialogInterface.OnCancelListener onCancelListener, boolean isCancel) {

        if (loadingDialog == null || !loadingDialog.isShowing()) {
            try {
                if (loadingDialog == null) {
                    loadingDialog = new AlertDialog.Builder(this).create();
                }
                loadingDialog.getContext().setTheme(R.style.dialogNoBg);
                loadingDialog.show();
                loadingDialog.setContentView(R.layout.dialog_loading);
                loadingDialog.setCancelable(isCancel);
                if (onCancelListener != null) {
                    loadingDialog.setOnCancelListener(onCancelListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (onCancelListener != null) {
                loadingDialog.setOnCancelListener(onCancelListener);
            }
        }
    }

    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended as is after the encoded inner URL in the QQ scheme URI.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // 此Flag可根据具体产品需要自定义，如设置，则在加群界面按返回，返回手Q主界面，不设置，按返回会返回到呼起产品界面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * ad请求
     */
    protected void initAd(ViewGroup llAd) {
        // Each call replaces any earlier BannerAdManager and shows the banner inside llAd.
        bannerManager = new BannerAdManager(this);
        bannerManager.show(llAd);
    }

    /**
     * back button click
     *
     * @param v back view
     */
    public void showBack(View v) {
        goBack();
    }

    protected void goBack() {
        finish();
    }

    protected void setHeaderText(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    protected void setHeaderText(int id) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null)
            tvTitle.setText(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // ui背景音乐
        if (BgMusicPlayUtil.isBgMusicAble(context) && PlayerService.state != PlayerService.STATE_PLAY
                && PlayerService.state != PlayerService.STATE_PLAY_NEW) {
            // This line is reached only when music is enabled and PlayerService is in neither play
            // state, so a track already playing is not restarted.
            L.d(TAG + " base onResume playContinue state=" + PlayerService.state);
            BgMusicPlayUtil.playContinue(context);
        }
        // The setting is re-read on every resume, so a change made on another screen takes effect
        // here. Adding an overlay that is already attached throws, and showNightMode swallows that
        // exception.
        if (BaseAppSetUtil.isNightMode(context)) {
            showNightMode();
        } else {
            if (mNightView != null) {
                removeNightMode();
            }
        }
    }

    protected boolean isFullScreen() {
        return getResources().getBoolean(R.bool.default_full_screen);
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 10011) {
            disMissLoadingDialog();
        }
    }

    /**
     * The overlay view is created once and added over the whole window. FLAG_NOT_FOCUSABLE and
     * FLAG_NOT_TOUCHABLE let input pass through to the screen beneath.
     */
    protected void showNightMode() {
        if (mNightView == null) {
            mNightView = new TextView(this);
            // Alpha 0xaa is 170 of 255, about 67 percent opaque black.
            mNightView.setBackgroundColor(0xaa000000);
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.y = 10;

        try {
            getWindowManager().addView(mNightView, layoutParams);
        } catch (Exception e) {
        }
        AiwordUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_color_night), true);
    }

    /**
     * Exceptions are swallowed, for example when the overlay was never attached. The status bar is
     * reset only if removal succeeds.
     */
    protected void removeNightMode() {
        try {
            getWindowManager().removeView(mNightView);
            AiwordUtils.setStatusBarTransparent(this);
        } catch (Exception e) {
        }
    }


}
