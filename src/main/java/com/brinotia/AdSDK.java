/*
 * Bootstraps the ad SDK: init stores a context and a single instance, then fetches the main config
 * asynchronously from a per-app URL on the config server. The result's ads are saved to the local
 * database, feature flags are applied, and features and extras are passed to a registered
 * ConfigProcessor. A 3-second handler message and the request callbacks both lead to
 * sendRequestCompleted, which tells the processor at most once that the startup request is done.
 * Every Retrofit builder shares an OkHttp client factory whose DNS falls back to a fixed
 * host-to-IP table. A failed config request switches that DNS to the table for good, then retries
 * once.
 */
package com.brinotia;

import android.content.Context;
import android.os.Message;

import com.brinotia.base.R;
import com.brinotia.base.ad.AdConfig;
import com.brinotia.base.api.AdInterface;
import com.brinotia.base.api.AiwordCallback;
import com.brinotia.base.db.dao.AdDao;
import com.brinotia.base.exception.AiwordException;
import com.brinotia.base.interfaces.ConfigProcessor;
import com.brinotia.base.model.AdInfo;
import com.brinotia.base.model.FeatureConfig;
import com.brinotia.base.model.MainConfig;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.JsonUtils;
import com.brinotia.base.util.L;
import com.brinotia.base.util.WeakHandler;
import com.umeng.analytics.MobclickAgent;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdSDK implements WeakHandler.IHandler {
    private static Context context;
    public static final boolean testmode = false;
    public final static boolean devmode = false;
    public static final String MAIN_SERVER = "http://bbtd.appservice.example/";
    private static final int MSG_GO_MAIN = 0x1;
    /**
     * Delivers delayed messages back to handleMsg; here it carries the config-request timeout.
     */
    private final WeakHandler mHandler = new WeakHandler(this);
    private static final int REQUEST_TIME_OUT = 3000;
    public static final int TIMEOUT_SECONDS = 10;
    /**
     * Guards sendRequestCompleted so the processor hears about completion once, whether the
     * timeout or a response arrives first.
     */
    private boolean requestCompleted = false;

    /**
     * Writes the static context, so getContext and reportError see the context of the most
     * recently constructed instance.
     */
    public AdSDK(Context context){
        this.context = context;
    }

    /**
     * Replaces any earlier instance and starts the config request with the timeout armed; because
     * the request is asynchronous, a processor attached by chaining configProcessor on the
     * returned instance is set after the request is already in flight.
     */
    public static AdSDK init(Context context) {
        instance = new AdSDK(context);
        instance.queryAdConfig(true);
        return instance;
    }

    public static Context getContext(){
        return context;
    }

    public static boolean isNotInited() {
        return instance == null;
    }

    /**
     * checkTimeout is true for the first attempt from init; the IP retry passes false, so no
     * second timeout message is queued.
     */
    private void queryAdConfig(boolean checkTimeout) {
        // After 3000 ms MSG_GO_MAIN reaches handleMsg and reports completion even if the server
        // has not answered.
        if (checkTimeout) mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, REQUEST_TIME_OUT);
        AdInterface ai = AdSDK.buildConfigServer().create(AdInterface.class);
        // The request carries the app channel and version name; the base URL comes from
        // getMainServer via buildConfigServer.
        Call<MainConfig> call = ai.queryMainConfig(AppUtils.getChannel(context), AppUtils.getVersionName(context));
        call.enqueue(new AiwordCallback<MainConfig>() {
            @Override
            public void onFailed(String message) {
                // 域名访问失败时改用IP重试一次
                if (ApiDns.IP_ACCESS) {
                    // The IP retry already ran and also failed, so the attempt ends and completion
                    // is reported.
                    sendRequestCompleted();
                } else {
                    // The flag is static, so every later lookup by ApiDns uses the fixed table for
                    // listed hosts, not just this retry; e.g. bbtd.appservice.example then
                    // resolves without asking system DNS.
                    ApiDns.IP_ACCESS = true;
                    queryAdConfig(false);
                }
            }

            @Override
            public void onSuccess(MainConfig data) {
                // 保存广告数据
                porcessMainConfig(data);
                sendRequestCompleted();
            }
        });
    }

    private void sendRequestCompleted() {
        // Completion is recorded only after a processor is notified; with no processor set this
        // does nothing, and a later timeout or response can still notify one attached in the
        // meantime.
        if (requestCompleted) return;
        if (processor != null) {
            processor.requestCompleted();
            requestCompleted = true;
        }
    }

    private void porcessMainConfig(MainConfig config) {
        // A null config leaves the stored ads untouched.
        if (config == null) return;
        AdDao dao = AdDao.getInstance(context);
        // A missing or empty ad list clears the stored ads, so the database mirrors the server
        // instead of keeping earlier entries.
        if (config.getAds() == null || config.getAds().size() <= 0) {
            dao.deleteAll();
        } else {
            dao.saveAds(config.getAds());
        }
        if (config.getFeatures() != null && config.getFeatures().size() > 0) {
            for(FeatureConfig feature : config.getFeatures()) {
                // Any feature named "ad" forces AdConfig.showAd to -1; other feature names are
                // left to the processor.
                if ("ad".equals(feature.getFeature())) {
                    AdConfig.showAd = -1;
                }
            }
            // Features reach the processor only when the list is non-empty, whereas processExtra
            // below is called whenever a processor exists, even with a null extra.
            if (processor != null) processor.processFeature(config.getFeatures());
        }
        if (processor != null) processor.processExtra(config.getExtra());
    }

    private ConfigProcessor processor;
    /**
     * Returns the static instance rather than this; the two are the same object when called on the
     * instance init returned.
     */
    public AdSDK configProcessor(ConfigProcessor processor) {
        this.processor = processor;
        return instance;
    }

    /**
     * Each default getter builds a new AdInfo from the channel, app id and ad space string
     * resources for its ad type.
     */
    public static AdInfo getDefaultBanner(Context context) {
        AdInfo ad = new AdInfo();
        ad.setChannel(context.getString(R.string.banner_channel));
        ad.setAppid(context.getString(R.string.banner_appid));
        ad.setAdspace(context.getString(R.string.banner_adspace));
        return ad;
    }
    public static AdInfo getDefaultExpress(Context context) {
        AdInfo ad = new AdInfo();
        ad.setChannel(context.getString(R.string.express_channel));
        ad.setAppid(context.getString(R.string.express_appid));
        ad.setAdspace(context.getString(R.string.express_adspace));
        return ad;
    }
    public static AdInfo getDefaultSplash(Context context) {
        AdInfo ad = new AdInfo();
        ad.setChannel(context.getString(R.string.splash_channel));
        ad.setAppid(context.getString(R.string.splash_appid));
        ad.setAdspace(context.getString(R.string.splash_adspace));
        return ad;
    }
    public static AdInfo getDefaultVideo(Context context) {
        AdInfo ad = new AdInfo();
        ad.setChannel(context.getString(R.string.video_channel));
        ad.setAppid(context.getString(R.string.video_appid));
        ad.setAdspace(context.getString(R.string.video_adspace));
        return ad;
    }

    private static AdSDK instance = null;
    /**
     * Throws AiwordException until init has run, so buildConfigServer, which calls this, fails
     * before init.
     */
    public static synchronized AdSDK getInstance() {
        if (instance == null) {
            throw new AiwordException("AiwordSDK is not yet inited");
        }
        return instance;
    }

    public String getMainServer(){
        return MAIN_SERVER + context.getString(R.string.config_app_key) + "/";
    }

    /**
     * 获取配置服务器的网络接口
     */
    public static Retrofit buildConfigServer() {
        return new Retrofit.Builder()
                .client(getHttpClient())
                .baseUrl(AdSDK.getInstance().getMainServer())
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.GSON))
                .build();
    }

    /**
     * Same client setup as buildConfigServer but rooted at MAIN_SERVER itself, without the app
     * key, and it needs no initialized instance.
     */
    public static Retrofit buildCommonServer() {
        return new Retrofit.Builder()
                .client(getHttpClient())
                .baseUrl(MAIN_SERVER)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.GSON))
                .build();
    }

    /**
     * server must be a full base URL; Retrofit rejects one whose path does not end in a slash.
     */
    public static Retrofit buildCustomServer(String server) {
        return new Retrofit.Builder()
                .client(getHttpClient())
                .baseUrl(server)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.GSON))
                .build();
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_GO_MAIN:
                sendRequestCompleted();
                break;
        }
    }

    /**
     * Builds a new client on each call with 10-second connect, read and write timeouts and the
     * shared ApiDns; debug builds log full request and response bodies through L.e.
     */
    public static OkHttpClient getHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.dns(apiDns);
        if(L.DEBUG) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    L.e("AiwordCallback", "Request message=" + message);
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        return builder.build();
    }

    public static void reportError(String message){
        // Skipped until an AdSDK has been constructed, since the analytics call needs a context.
        if(context == null) return;
        MobclickAgent.reportError(context, message);
    }

    public static void reportError(Throwable e){
        if(context == null) return;
        MobclickAgent.reportError(context, e);
    }

    /**
     * One resolver shared by every client from getHttpClient, so its IP_ACCESS switch affects all
     * of them.
     */
    public static AdSDK.ApiDns apiDns = new AdSDK.ApiDns();
    /**
     * Fixed hostname-to-IP table used by ApiDns; hosts not listed here always go through system
     * DNS.
     */
    public static final Map<String, String> HOSTS = new HashMap<String, String>() {
        {
            put("config.appservice.example", "203.0.113.1");
            put("data.appservice.example", "203.0.113.1");
            put("download.appservice.example", "203.0.113.2");
            put("game.appservice.example", "203.0.113.2");
            put("bbtd.appservice.example", "203.0.113.3");
            put("file.appservice.example", "203.0.113.4");
            put("rank.appservice.example", "203.0.113.3");
            put("headking.appservice.example", "203.0.113.5");
            put("load.appservice.example", "203.0.113.6");
            put("acy.appservice.example", "203.0.113.6");
            put("dzapi.appservice.example", "203.0.113.7");
            put("ws.appservice.example", "203.0.113.7");
            put("baobao.appservice.example", "203.0.113.6");
        }
    };

    /**
     * 系统DNS解析失败或已切换为IP访问时，使用内置的IP地址
     */
    static class ApiDns implements Dns {
        public static boolean IP_ACCESS = false;
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            // In IP mode a listed host skips system DNS entirely; an unlisted host falls through
            // to the system lookup at the end.
            if(IP_ACCESS) {
                if (HOSTS.containsKey(hostname))
                    return Arrays.asList(InetAddress.getAllByName(HOSTS.get(hostname)));
            } else {
                try {
                    return Dns.SYSTEM.lookup(hostname);
                } catch (UnknownHostException e) {
                    if(HOSTS.containsKey(hostname))
                        return Arrays.asList(InetAddress.getAllByName(HOSTS.get(hostname)));
                    throw e;
                }
            }
            return Dns.SYSTEM.lookup(hostname);
        }
    }
}
