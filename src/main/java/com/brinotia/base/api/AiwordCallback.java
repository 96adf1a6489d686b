/*
 * Adapts Retrofit's Callback into an onSuccess hook and two onFailed hooks, logging each outcome
 * and reporting HTTP errors and transport failures through AdSDK.reportError. Non-2xx replies go
 * to onFailed(int, String), whose default forwards the message to onFailed(String). Overriding the
 * String form alone therefore covers both failure paths.
 */
package com.brinotia.base.api;

import android.util.Log;

import com.brinotia.AdSDK;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AiwordCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Log.e(AiwordCallback.class.getName(), "Response:" + response.raw().toString());

        if (response == null) {
            onFailed("服务器出现故障，请稍候再试。");
            return;
        }

        // A 2xx status passes the converted body on. Any other status, for example 404, passes the
        // code and reason phrase, then reports the request text joined with the raw response.
        if (response != null && response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onFailed(response.code(), response.message());
            AdSDK.reportError(call.request().toString()+response.raw().toString());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e(AiwordCallback.class.getName(), "Call Failed:" + call.request().toString());
        onFailed(t == null ? "网络连接失败" : t.getMessage());
        AdSDK.reportError(t);
    }

    /**
     * 请求成功
     *
     * @param result 返回参数
     */
    public abstract void onSuccess(T result);

    /**
     * 请求失败
     */
    public void onFailed(String msg) {
        Log.e(AiwordCallback.class.getName(), "Error:" + msg);
    }

    /**
     * 请求失败
     */
    public void onFailed(int code, String eMsg) {
        onFailed(eMsg);
    }

}
