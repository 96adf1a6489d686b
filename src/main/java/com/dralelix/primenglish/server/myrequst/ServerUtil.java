/*
 * Wraps the app's network calls to the management and static hosts. getStart builds a form map and
 * hands it to the inherited httpRequest. The two resource methods check connectivity, enqueue an
 * asynchronous Retrofit call, parse the body with ParseUtil, cache the raw JSON through
 * JsonSharedPFileUtil, and report through the inherited callBackSuccess/callBackFail with
 * BaseNetError codes. They return the enqueued Call, or null when offline without enqueueing
 * anything.
 */
package com.dralelix.primenglish.server.myrequst;

import android.content.Context;

import com.dralelix.primenglish.MyApplication;
import com.dralelix.primenglish.cache.JsonSharedPFileUtil;
import com.dralelix.primenglish.model.ResEnglish;
import com.dralelix.primenglish.model.WordInfo;
import com.dralelix.primenglish.model.response.BaseResponseModel;
import com.dralelix.primenglish.model.response.start.StartResult;
import com.dralelix.primenglish.server.BaseNetError;
import com.dralelix.primenglish.server.BaseServerManager;
import com.dralelix.primenglish.server.parse.ParseUtil;
import com.brinotia.base.interfaces.IHttpCallback;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.L;
import com.brinotia.base.util.UUIDUtils;
import com.brinotia.base.util.net.BaseHttpUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServerUtil extends BaseServerManager {

    public static Call getStart(final Context context, final IHttpCallback<StartResult> httpCallback) {

        Map paramMap = new HashMap();
        paramMap.put("appKey", "YOUR_APP_KEY");
        paramMap.put("device", AppUtils.getDevice());
        paramMap.put("deviceId", UUIDUtils.getInstallationId(context));
        paramMap.put("versionCode", AppUtils.getVersionCode(context));
        paramMap.put("systemVersion", AppUtils.getSystemVersionInt());
        paramMap.put("channel", AppUtils.getChannel(context));
        paramMap.put("telNumber", AppUtils.getPhoneNumber(context));

        // httpRequest takes its parameters as a list; here the list holds one element, the whole
        // form map.
        List<Object> paramListTemp = new ArrayList<>();
        paramListTemp.add(paramMap);

        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so
        // the reply can be read as BaseResponseModel<StartResult>.
        Type type = new TypeToken<BaseResponseModel<StartResult>>() {
        }.getType();

        return httpRequest("requestStart", paramListTemp, type, httpCallback);
    }


    public static Call getEnghlishRes(final IHttpCallback<ResEnglish> httpCallback) {

        // Offline, the callback fails at once with CODE_NETDISCONNECT and null is returned, so
        // callers must handle a null Call.
        if (!BaseHttpUtil.isNetConnected(MyApplication.getContext())) {
            callBackFail(httpCallback,
                    BaseNetError.CODE_NETDISCONNECT,
                    BaseNetError.getMsgByCode(BaseNetError.CODE_NETDISCONNECT));
            return null;
        }

        // allUrl is only logged; the request URL comes from the IRequest annotation of the method
        // chosen below.
        String allUrl = HttpUrlConfig.URL_RES_ENGLISH;
        L.d(TAG + " getEnghlishRes allUrl=" + allUrl);

        Call<ResponseBody> enghlishRes = null;
        // Channel "oppo" selects res_oppo.json; any other channel takes res.json, including null,
        // because the literal is on the left of equals.
        if ( "oppo".equals(AppUtils.getChannel(MyApplication.getContext()))){
            enghlishRes = getIRequest(IRequest.class, true, "getEnghlishResOppo").getEnghlishResOppo();
        }else{
            enghlishRes = getIRequest(IRequest.class, true, "getEnghlishRes").getEnghlishRes();
        }

        enghlishRes.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                String responseString = "";
                try {
                    // For a non-2xx reply body() is null, so this throws and ends in the catch
                    // with CODE_RESPONSE_PARSE rather than CODE_REQUEST_FAILED.
                    responseString = response.body().string();
                    L.d(TAG + " getEnghlishRes responseString1="
                           );

                    ResEnglish resEnglish = ParseUtil.parseJsonByType(responseString, new TypeToken<ResEnglish>() {
                    }.getType());
                    // Only a non-null result is cached, so an empty body, which Gson reads as
                    // null, leaves the stored copy intact; the callback still gets the null.
                    if (resEnglish!=null){
                        JsonSharedPFileUtil.saveJsonValue(MyApplication.getContext(), JsonSharedPFileUtil.KEY_JSON_MAIN_ENG_RES, responseString);
                    }

                    callBackSuccess(httpCallback, resEnglish);
                } catch (Exception e) {
                    e.printStackTrace();
                    L.e(TAG + " getEnghlishRes Exception e=" + e);
                    // If reading the body itself failed, responseString is still "", so the
                    // reported text is empty.
                    postExceptionByOnSuccess(HttpUrlConfig.URL_RES_ENGLISH, responseString, e);

                    callBackFail(httpCallback,
                            BaseNetError.CODE_RESPONSE_PARSE,
                            BaseNetError.getMsgByCode(BaseNetError.CODE_RESPONSE_PARSE));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached for transport errors such as timeouts or no connection, not for HTTP
                // error statuses.
                t.printStackTrace();
                callBackFail(httpCallback,
                        BaseNetError.CODE_REQUEST_FAILED,
                        BaseNetError.getMsgByCode(BaseNetError.CODE_REQUEST_FAILED));
            }
        });

        return enghlishRes;
    }



    public static Call getWordData(final String publisherKey, final String gradeKey,final IHttpCallback<WordInfo> httpCallback) {

        if (!BaseHttpUtil.isNetConnected(MyApplication.getContext())) {
            callBackFail(httpCallback,
                    BaseNetError.CODE_NETDISCONNECT,
                    BaseNetError.getMsgByCode(BaseNetError.CODE_NETDISCONNECT));
            return null;
        }

        // For example, gradeKey "g3" and publisherKey "pep" give URL_WORDRES + "g3/pep.json".
        String allUrl = HttpUrlConfig.URL_WORDRES+gradeKey+"/"+publisherKey+".json";
        L.d(TAG + " getWordData allUrl=" + allUrl);

        Call<ResponseBody> wordDataCall = null;

        wordDataCall = getIRequest(IRequest.class, true, "getWordData").getByUrl(allUrl);

        wordDataCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                String responseString = "";
                try {
                    responseString = response.body().string();

                    WordInfo wordInfo = ParseUtil.parseWordList(responseString);


                    // Here the success callback runs before the raw JSON is cached, and caching
                    // happens even when parsing yields null.
                    callBackSuccess(httpCallback, wordInfo);
                    // The key joins KEY_WORD, gradeKey and publisherKey with no separator, e.g.
                    // KEY_WORD + "g3" + "pep".
                    JsonSharedPFileUtil.saveJsonValue(MyApplication.getContext(), JsonSharedPFileUtil.KEY_WORD+gradeKey+publisherKey, responseString);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike getEnghlishRes, the reported URL is the one actually requested.
                    postExceptionByOnSuccess(allUrl, responseString, e);
                    callBackFail(httpCallback,
                            BaseNetError.CODE_RESPONSE_PARSE,
                            BaseNetError.getMsgByCode(BaseNetError.CODE_RESPONSE_PARSE));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                callBackFail(httpCallback,
                        BaseNetError.CODE_REQUEST_FAILED,
                        BaseNetError.getMsgByCode(BaseNetError.CODE_REQUEST_FAILED));
            }
        });

        return wordDataCall;
    }


}
