/*
 * Declares the Retrofit service used by ServerUtil. Most methods carry an absolute URL in their
 * annotation, which replaces the base URL for that call. getByUrl takes the whole address at call
 * time, and the two user-info methods use host-relative paths that resolve against the base. POST
 * methods send their map as form fields.
 */
package com.dralelix.primenglish.server.myrequst;

import com.dralelix.primenglish.util.InitHashMap;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface IRequest {
    /**
     * Keys match this interface's method names, which are the names ServerUtil passes to
     * getIRequest and httpRequest; values repeat the endpoints from HttpUrlConfig.
     */
    InitHashMap<String, String> urlMap = new InitHashMap<>(
            new String[]{"requestStart", HttpUrlConfig.URL_START},
            new String[]{"postFeedBack", HttpUrlConfig.URL_FEEDBACK},
            new String[]{"getAdProperty", HttpUrlConfig.URL_AD_PROPERTY},
            new String[]{"getUserInfo", HttpUrlConfig.URL_GET_USERINFO},
            new String[]{"updateUserInfo", HttpUrlConfig.URL_UPDATE_USERINFO},
            new String[]{"postNetException", HttpUrlConfig.URL_POST_MESSAGE},
            new String[]{"getEnghlishRes", HttpUrlConfig.URL_RES_ENGLISH},
            new String[]{"getEnghlishResOppo", HttpUrlConfig.URL_RES_ENGLISH_OPPO}

    );



    /**
     * The full address comes from the argument, which suits word lists whose path depends on grade
     * and publisher.
     */
    @GET
    Call<ResponseBody> getByUrl(@Url String url);


    @FormUrlEncoded
    @POST("http://english-app.example:18080/appmanage/start")
    Call<ResponseBody> requestStart(@FieldMap Map<String, Object> param);


    @FormUrlEncoded
    @POST("http://english-app.example:18080/appmanage/message")
    Call<ResponseBody> postNetException(@FieldMap Map<String, Object> param);





    @FormUrlEncoded
    @POST("http://english-app.example:18080/appmanage/feedBack")
    Call<ResponseBody> postFeedBack(@FieldMap Map<String, Object> param);


    @FormUrlEncoded
    @POST("http://english-app.example:18080/appmanage/adProperty")
    Call<ResponseBody> getAdProperty(@FieldMap Map<String, Object> param);




    @GET("http://english-app.example/static/english/json/res.json")
    Call<ResponseBody> getEnghlishRes();



    @GET("http://english-app.example/static/english/json/res_oppo.json")
    Call<ResponseBody> getEnghlishResOppo();



    /**
     * The leading slash resolves against the base URL's host; {deviceId} is filled with the
     * URL-encoded argument.
     */
    @GET("/headking/user/info/{deviceId}")
    Call<ResponseBody> getUserInfo(@Path("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("/headking/user/update")
    Call<ResponseBody> updateUserInfo(@FieldMap Map<String, Object> param);
}
