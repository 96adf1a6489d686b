/*
 * Starts TTAdSdk and gives access to its manager. sInit becomes true only in the SDK's success
 * callback, so get() throws until a start has succeeded. A later init call then invokes the
 * listener at once with (0, 0). Before that, the listener fires only from the success callback. A
 * failed start sends a crash report and never calls the listener, and because sInit stays false
 * the next init call tries again.
 */
package com.brinotia.base.ad;

import android.content.Context;

import com.brinotia.base.interfaces.CallbackListener;
import com.brinotia.base.util.BaseCrasheyeUtil;
import com.brinotia.base.util.L;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {

    private static boolean sInit;

    /**
     * Guard against using the SDK before its success callback has run.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String appId, CallbackListener<Integer> listener) {
        doInit(context, appId, listener);
    }

    private static void doInit(Context context, String appId, final CallbackListener<Integer> listener) {
        if (sInit) {
            if (listener != null) {
                // On an already started SDK the callback runs synchronously, inside the init call.
                listener.select(0,0);
            }
        } else {
            TTAdSdk.init(context, buildConfig(context, appId), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    sInit = true;
                    if (listener != null) {
                        listener.select(0,0);
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    // The listener is not told about the failure, so callers waiting on it get no
                    // answer.
                    BaseCrasheyeUtil.sendException("CSJ-init-fail",msg);
                }
            });
        }
    }

    /**
     * Builds the start-up config: the app name is the package name, debug mode follows L.DEBUG,
     * and AdPermissionController decides which device data the SDK may read.
     */
    private static TTAdConfig buildConfig(Context context, String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(context.getPackageName())
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .directDownloadNetworkType()            //允许直接下载的网络状态集合
                .debug(L.DEBUG) //是否开启debug(正式环境应关闭)
                .supportMultiProcess(false)//当合作方的App渲染进程和主进程不是同一个进程时，需要配置supportMultiProcess为true。
                .customController(new AdPermissionController(context))
                .build();
    }
}
