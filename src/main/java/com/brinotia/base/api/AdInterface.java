/*
 * Declares the Retrofit endpoints for the main config keyed by channel and version, the QQ group
 * list, and feedback listing and creation. Each method returns a Call that the caller must execute
 * or enqueue.
 */
package com.brinotia.base.api;

import com.brinotia.base.model.Feedback;
import com.brinotia.base.model.MainConfig;
import com.brinotia.base.model.QqGroup;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AdInterface {

    @GET("1/config/main")
    Call<MainConfig> queryMainConfig(@Query("channel") String channel, @Query("version") String version);

    @GET("qqgroups")
    Call<List<QqGroup>> getQQGroups();

    @GET("feedback/list")
    Call<List<Feedback>> getFeedbacks(@Query("key") String key);

    @POST("feedback/create")
    Call<Feedback> postFeedback(@Body Feedback feedback);

}
