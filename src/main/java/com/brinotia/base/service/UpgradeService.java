/*
 * Downloads an APK from a URL to external storage and hands it to the installer, or opens the
 * app's market page when the URL does not start with http. startUpgrade builds the save path with
 * getApkName, notifies the listener, and enqueues the request. The success callback streams the
 * body to disk on a new thread and reports progress, completion or errors through the same
 * listener.
 */
package com.brinotia.base.service;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import com.brinotia.base.api.AiwordCallback;
import com.brinotia.base.api.DownloadInterface;
import com.brinotia.base.config.BaseUrlConfig;
import com.brinotia.base.interfaces.DownloadListener;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.MarketUtils;
import com.brinotia.base.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class UpgradeService {

    /**
     * Always returns true, so the download result arrives only through the listener. onStart runs
     * on the calling thread before the request is queued. onProgress, onComplete and the onError
     * raised by a stream failure run on the worker thread started in onSuccess, so a listener that
     * touches views must switch threads itself.
     */
    public static boolean startUpgrade(final Activity activity, String url, final DownloadListener listener) {
        // An empty URL, or one that does not start with http, is not downloaded; the market
        // listing for this package is opened instead and no listener method is called.
        if(StringUtil.isEmpty(url) || !url.startsWith("http")) {
            MarketUtils.showMarket(activity,activity.getPackageName());
            return true;
        }
        // Files go into an apkname folder at the root of external storage, e.g.
        // .../apkname/app-1.apk.
        String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "apkname" + File.separator;
        final String savePath = DOWNLOAD_PATH + getApkName(url);
        if (listener != null) {
            listener.onStart();
        }
        BaseUrlConfig.buildCustomServer().create(DownloadInterface.class).download(url)
                .enqueue(new AiwordCallback<ResponseBody>() {
                    @Override
                    public void onFailed(String msg) {
                        if (listener != null) {
                            listener.onError(msg);
                        }
                    }

                    @Override
                    public void onSuccess(final ResponseBody response) {
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    InputStream is = null;
                                    byte[] buf = new byte[1024];
                                    int len = 0;
                                    OutputStream fos = null;
                                    is = response.byteStream();
                                    // contentLength may be -1 when the server sends no length;
                                    // progress then stays at 0 below.
                                    long total = response.contentLength();

                                    File file = new File(savePath);
                                    // 确保下载目录存在
                                    File dir = file.getParentFile();
                                    if (dir != null && !dir.exists()) dir.mkdirs();
                                    // FileOutputStream truncates any earlier file of the same
                                    // name, so downloading the same URL again overwrites it.
                                    fos = new FileOutputStream(file);
                                    long sum = 0;
                                    while ((len = is.read(buf)) != -1) {
                                        fos.write(buf, 0, len);
                                        sum += len;
                                        // Percentage of bytes written, computed in long before the
                                        // int cast: with total 2048, the first 1024-byte chunk
                                        // gives 1024*100/2048 = 50.
                                        int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                                        // 下载中
                                        if (listener != null) {
                                            listener.onProgress(progress);
                                        }
                                    }
                                    fos.close();
                                    is.close();
                                    // Installation is started before onComplete, so the listener
                                    // hears of completion only after the installer call returns.
                                    AppUtils.installNorml(activity, savePath);
                                    if (listener != null) {
                                        listener.onComplete(savePath);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any I/O or install failure lands here and is reported with
                                    // the exception's message, which may be null.
                                    if (listener != null) {
                                        listener.onError(e.getLocalizedMessage());
                                    }
                                }
                            }
                        }.start();
                    }
                });
        return true;
    }

    protected static String getApkName(String downUrl) {
        String fileName = "update.apk";
        if (!TextUtils.isEmpty(downUrl) && downUrl.endsWith(".apk") && downUrl.contains("/")) {
            int p = downUrl.lastIndexOf("/");
            // A slash at index 0 leaves the whole string as the name.
            if (p > 0) {
                downUrl = downUrl.substring(p + 1, downUrl.length());
            }
            fileName = downUrl;
        }
        return fileName;
    }
}
