/*
 * Static helpers that turn a request-method name and an argument list into a Retrofit call, run
 * it, and deliver the result to an IHttpCallback. httpRequest builds a logging IRequest and passes
 * it to httpRequestByRequestObject, which finds the matching method by reflection and enqueues it
 * with the checking callback from getCallBackByCheck. When the JSON code is "200", the body is
 * parsed with Gson and its result is passed on. Other outcomes become onFailed calls, and server
 * or parse failures are also reported through postExceptionByOnSuccess, tempHandler and
 * postNetException.
 */
package com.dralelix.primenglish.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dralelix.primenglish.MyApplication;
import com.dralelix.primenglish.model.response.BaseResponseModel;
import com.dralelix.primenglish.server.myrequst.HttpUrlConfig;
import com.dralelix.primenglish.server.myrequst.IRequest;
import com.brinotia.base.interfaces.IHttpCallback;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.L;
import com.brinotia.base.util.UUIDUtils;
import com.brinotia.base.util.net.BaseHttpUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BaseServerManager {
    protected final static String TAG = BaseServerManager.class.getSimpleName() + " ";

    /**
     * JSON field names of the response envelope: code must be "200" for success, and msg supplies
     * the failure text.
     */
    public static final String KEY_MSG = "msg";
    public static final String KEY_MSGDETAIL = "msgDetail";
    public static final String KEY_CODE = "code";   //错误码
    public static final String KEY_RESULT = "result";

    /**
     * Null-safe delivery, as in callBackFail below: a missing callback only logs an error, so a
     * request can run without a listener.
     */
    protected static <T> void callBackSuccess(IHttpCallback<T> callBack, T t) {
        if (callBack != null) {
            callBack.onSuccess(t);
        } else {
            L.e(TAG + " callBackSuccess canceled by callback is null ");
        }
    }

    protected static void callBackFail(IHttpCallback callBack, String code, String msg) {
        if (callBack != null) {
            callBack.onFailed(code, msg);
        } else {
            L.e(TAG + " callBackFail canceled by callback is null ");
        }
    }

    protected static Retrofit buildDefRetrofitNoLog() {
        return buildDefRetrofit(false, null);
    }

    protected static Retrofit buildDefRetrofitLogDefTag() {
        return buildDefRetrofit(true, "");
    }

    /**
     * Builds a new OkHttpClient and Retrofit on every call, with connect, read and write timeouts
     * all set to HttpUrlConfig.TIMEOUT_SECONDS. No converter factory is added, so request methods
     * return raw ResponseBody and parsing happens later with Gson.
     */
    protected static Retrofit buildDefRetrofit(boolean log, String logTag) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(HttpUrlConfig.TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.readTimeout(HttpUrlConfig.TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(HttpUrlConfig.TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // With logging on, request and response lines, headers and bodies are logged at debug
        // level, prefixed by TAG and logTag; a null logTag prints as empty.
        if(log) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    L.d( TAG + (logTag == null ? "" : logTag) + "Request message=" + message);
                }
            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }

        OkHttpClient okHttpClient = builder.build();

        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("http://server.example:18080/")
                .build();
    }

    /**
     * tc must be an interface, or retrofit.create rejects it.
     */
    protected static <T> T getIRequest(Class<T> tc, boolean log, String logTag) {
        Retrofit retrofit = buildDefRetrofit(log, logTag);
        return retrofit.create(tc);
    }

    protected static IRequest getIRequestNoLog() {
        Retrofit retrofit = buildDefRetrofitNoLog();
        return retrofit.create(IRequest.class);
    }

    protected static IRequest getIRequestLogDefTag() {
        Retrofit retrofit = buildDefRetrofitLogDefTag();
        return retrofit.create(IRequest.class);
    }
    
    /**
     * Always logs, with requestMethod as the log tag. Returns the enqueued Call so the caller can
     * cancel it, or null when nothing was started.
     */
    public static <T> Call httpRequest(String requestMethod, List<Object> requestParams, Type gsonType, IHttpCallback<T> httpCallback){
        IRequest iRequest = getIRequest(IRequest.class, true, requestMethod);
        return httpRequestByRequestObject(requestMethod, requestParams, gsonType, iRequest, httpCallback);
    }

    /**
     * Checks run in order: missing response, HTTP status other than 200, missing body, then the
     * envelope's own code. responseCheckOk runs only when all of them pass. allUrlAndParams is
     * used only for the error report, and a null logTag turns off logging of the raw body.
     */
    protected static retrofit2.Callback<ResponseBody> getCallBackByCheck(String allUrlAndParams, String logTag, IHttpCallback httpCallback, IResponseCheckOk responseCheckOk){
        return new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response == null) {
                    callBackFail(httpCallback, BaseNetError.CODE_REQUEST_FAILED, BaseNetError.getMsgByCode(BaseNetError.CODE_REQUEST_FAILED));
                    return;
                }
                if (response.code() != 200){
                    // The HTTP status becomes the error code; a 404, for example, reaches onFailed
                    // as "404" with the status message.
                    callBackFail(httpCallback, response.code()+"", response.message());
                    return;
                }

                if (response.body() == null) {
                    callBackFail(httpCallback, BaseNetError.CODE_RESPONSE_BODY_NULL, "网络未请求到内容信息");
                    return;
                }
                String responseString = "";
                try {
                    // string() consumes the body, so it is read once here and the text is passed
                    // on to the check and the hook.
                    responseString = response.body().string();
                    if(logTag != null) {
                        L.d(TAG + " " + logTag + " responseString=" + responseString);
                    }
                    boolean checkOk = checkResponseRight(responseString);
                    if (checkOk) {
                        if(responseCheckOk != null) {
                            responseCheckOk.onCheckedOk(call, responseString);
                        }
                    } else {
                        // Server-side failure: the envelope's code and msg go to the caller, and
                        // msg stays empty if getString throws. The full response text is then
                        // reported to the error endpoint.
                        String code = getResponseCode(responseString);
                        String msg = "";
                        String msgDetail = "";
                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            msg = jsonObject.getString(KEY_MSG);
                            msgDetail = jsonObject.getString(KEY_MSGDETAIL);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callBackFail(httpCallback, code, msg);
                        postExceptionByOnSuccess(allUrlAndParams, responseString == null ? "" : responseString, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBackFail(httpCallback, BaseNetError.CODE_RESPONSE_PARSE, BaseNetError.getMsgByCode(BaseNetError.CODE_RESPONSE_PARSE));
                    postExceptionByOnSuccess(allUrlAndParams, responseString, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures map to CODE_REQUEST_FAILED and are not sent to the error
                // endpoint.
                t.printStackTrace();
                L.d(TAG + " " + logTag + " onFailure=" + t);
                callBackFail(httpCallback, BaseNetError.CODE_REQUEST_FAILED, BaseNetError.getMsgByCode(BaseNetError.CODE_REQUEST_FAILED));
            }
        };
    }

    /**
     * Empty or unparsable text gives an empty code, so the check fails.
     */
    protected static boolean checkResponseRight(String responseString){
        String code = getResponseCode(responseString);
        boolean checkOk = code.equals("200");
        L.d(TAG + " checkResponseRight code=" + code);
        return checkOk;
    }

    protected static String getResponseCode(String responseString){
        if(TextUtils.isEmpty(responseString)) {
            return "";
        }
        String code = "";
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            code = jsonObject.getString(KEY_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return code;
    }


    /**
     * Bound to the main looper, so postNetException always starts on the main thread, whichever
     * thread posted the message. Message what 100 is the only kind handled.
     */
    static Handler tempHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 100){
                String content = (String) msg.obj;
                postNetException(content);
            }
        }
    };

    public static void postExceptionByOnSuccess(String allUrlAndParams, String responseString, Exception e){
        Message msg = new Message();
        msg.what = 100;
        msg.obj = makeExcepMsg(responseString, allUrlAndParams, e);
        L.d(TAG + " postExceptionByOnSuccess urlAndParams=" + allUrlAndParams + " response=" + responseString);
        tempHandler.sendMessage(msg);
    }

    /**
     * Report text has the URL, then the response, then the stack trace on separate lines, and the
     * stack trace only when e is non-null. Returns "" when there is no application context.
     */
    public static String makeExcepMsg(String responseString, String allUrlAndParams, Exception e) {

        Context context = MyApplication.getContext();
        if(context == null){
            L.e(TAG + " postNetException failed  MyApplication.getContext() is null");
            return "";
        }

        StringBuffer sbContent = new StringBuffer();

        sbContent.append("UrlAndParams=" + allUrlAndParams);
        sbContent.append("    \nResponse=" + (responseString == null ? "" : responseString));
        if(e != null) {
            sbContent.append("    \nException=" + getStackTraceString(e));
        }

        return sbContent.toString();
    }

    /**
     * Captures printStackTrace output in memory so it can travel as a string, and null gives "".
     * Closing a ByteArrayOutputStream has no effect, so its text can still be read afterwards.
     */
    public static String getStackTraceString(Exception e) {
        if (e != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                e.printStackTrace(new PrintStream(out));
            } catch (Exception ex) {
                // ignore
            } finally {
                try {
                    out.close();
                } catch (Exception ex) {
                    // ignore
                }
            }

            return out.toString();
        } else {
            return "";
        }
    }

    /**
     * Sends one http_error event with device, install and network details plus the report text.
     * Returns null without sending when there is no context or no network. The upload's outcome is
     * only logged, and nothing retries it.
     */
    public static Call postNetException(String content) {
        Context context = MyApplication.getContext();
        if(context == null){
            L.e(TAG + " postNetException failed  MyApplication.getContext() is null");
            return null;
        }
        
        boolean netConnected = BaseHttpUtil.isNetConnected(context);
        if(!netConnected){
            L.e(TAG + " postNetException net disconnect");
            return null;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("appKey", "YOUR_APP_KEY");
        map.put("device", AppUtils.getDevice());
        map.put("deviceId", UUIDUtils.getInstallationId(context));
        map.put("versionCode", AppUtils.getVersionCode(context));
        map.put("systemVersion", AppUtils.getSystemVersionInt());
        map.put("netWork", BaseHttpUtil.getNetWorkStatus(context));
        map.put("event", "http_error");

        map.put("content", content);

        IRequest request = getIRequest(IRequest.class, true, "postNetException");
        Call<ResponseBody> call = request.postNetException(map);

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.d(TAG, "postNetException success 1 " + response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                L.d(TAG + " postNetException onFailure=" + t);

            }
        });

        return call;
    }


    /**
     * Joins entries as key=value pairs with &; for example, {page=2, size=10} gives page=2&size=10
     * in the map's iteration order. Values are not URL-encoded, and the result is used here only
     * in logs and reports.
     */
    public static String mapToParamString(Map<String, Object> map){
        StringBuilder stringBuilder = new StringBuilder();
        for(Map.Entry<String, Object> entry : map.entrySet()){
            if(stringBuilder.length() > 0){
                stringBuilder.append("&");
            }

            stringBuilder.append(entry.getKey());
            stringBuilder.append("=");
            stringBuilder.append(entry.getValue()+"");
        }
        return  stringBuilder.toString();
    }

    /**
     * 通过反射调用请求对象中与 requestMethod 同名的方法并发起请求
     */
    public static <T> Call httpRequestByRequestObject(String requestMethod, List<Object> requestParams, Type gsonType, Object iRequest, IHttpCallback<T> httpCallback){

        // Starts as the method name and grows into a readable URL for logs and error reports; the
        // real request does not use it.
        String allUrlAndParams = requestMethod;

        boolean netConnected = BaseHttpUtil.isNetConnected(MyApplication.getContext());
        if(!netConnected){
            callBackFail(httpCallback, BaseNetError.CODE_NETDISCONNECT, BaseNetError.getMsgByCode(BaseNetError.CODE_NETDISCONNECT));
            return null;
        }
        Call call = null;
        boolean requestSuccess = false;
        try {
            // Every public method of the proxy whose name equals requestMethod is invoked.
            // requestParams are passed by position, so their count and order must match that
            // method's parameters.
            Method[] methods = iRequest.getClass().getMethods();
            if(methods != null) {
                for(Method method : methods){
                    if(requestMethod.equals(method.getName())) {
                        if(requestParams != null) {
                            // A parameter mismatch throws here and ends the whole loop in the
                            // catch below, leaving requestSuccess false.
                            call = (Call) method.invoke(iRequest, requestParams.toArray());
                        } else {
                            call = (Call) method.invoke(iRequest);
                        }
                        if(call == null) {
                            continue;
                        }

                        // Example: getBook with no urlMap entry and params [5, "en", {page=2}]
                        // becomes getBook5, then getBook5/en, then getBook5/en?page=2. Every
                        // non-Map param except the first is preceded by a slash.
                        String urlMap = IRequest.urlMap.get(requestMethod);
                        allUrlAndParams = urlMap == null ? allUrlAndParams : urlMap;
                        if(requestParams != null) {
                            int index = 0;
                            for(Object param : requestParams) {
                                if(param instanceof Map) {
                                    allUrlAndParams += "?" + mapToParamString((Map<String, Object>) param);
                                } else {
                                    if(index != 0) {
                                        allUrlAndParams += "/";
                                    }
                                    allUrlAndParams +=  param;
                                }
                                index++;
                            }
                        }
                        L.d(TAG + " httpRequest requestMethod=" + requestMethod + " url=" + allUrlAndParams);

                        call.enqueue(getCallBackByCheck(allUrlAndParams, requestMethod, httpCallback, new IResponseCheckOk() {
                            @Override
                            public void onCheckedOk(Call<ResponseBody> call, String responseString) {
                                // gsonType must describe the whole BaseResponseModel envelope, not
                                // just T, because only getResult() goes to onSuccess.
                                BaseResponseModel<T> baseResponseModel = new Gson().fromJson(responseString, gsonType);
                                L.d(TAG + " requestMethod baseResponseModel=" + baseResponseModel);
                                callBackSuccess(httpCallback, baseResponseModel.getResult());
                            }
                        }));

                        requestSuccess = true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when no method matched, every matching method returned null, or an exception was
        // thrown; all of these end with CODE_REQUEST_FAILED.
        if(!requestSuccess) {
            L.e(TAG, "httpRequest error requestMethod=" + requestMethod);
            callBackFail(httpCallback, BaseNetError.CODE_REQUEST_FAILED, BaseNetError.getMsgByCode(BaseNetError.CODE_REQUEST_FAILED));
        }
        
        return call;
    }
}
