/*
 * Sets shared static configuration when the application object is constructed, then on creation
 * switches debug mode from a runtime check, pre-initialises analytics with a manifest key and
 * channel, and registers the file download service.
 */
package com.dralelix.primenglish;

import com.brinotia.BaseApplication;
import com.brinotia.base.config.BaseConstants;
import com.brinotia.base.player.PlayerService;
import com.brinotia.base.util.AiwordUtils;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.L;
import com.brinotia.base.util.ToastUtil;
import com.dralelix.primenglish.config.Config;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends BaseApplication {
    /**
     * Runs before onCreate, so these static values are already set when super.onCreate() is
     * called.
     */
    public MyApplication() {
        BaseConstants.DEFAULT_APPSTORE_PATH = Config.APP_STORE_URL;
        BaseConstants.SIGNKEY = "YOUR_SIGN_KEY";
        PlayerService.ACTION = "com.dralelix.primenglish.PlayerBroadcastReceiver";
        BaseConstants.BGMUSIC_PATH = "file:///android_asset/bgmusic.wav";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        // Debug mode comes from a runtime context check, not BuildConfig.DEBUG, and it gates the
        // test-build toast and analytics logging below.
        L.DEBUG = AiwordUtils.isDebugMode(getApplicationContext());
        if (L.DEBUG) {
            ToastUtil.showSystemLongToast(getApplicationContext(), "你正在使用测试版。");
            UMConfigure.setLogEnabled(true);
        }
        String appkey = AiwordUtils.getMetaData(getApplicationContext(), "UMENG_APPKEY");
        UMConfigure.preInit(getApplicationContext(), appkey, AppUtils.getChannel(getApplicationContext()));
        // 自动采集页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // 下载服务
        FileDownloader.setupOnApplicationOnCreate(this);
    }
}
