/*
 * Declares Retrofit endpoints for reading and adding user score, fetching a data URL by file name,
 * and listing the tasks available to a uid.
 */
package com.brinotia.base.api;

import com.brinotia.base.model.DataUrl;
import com.brinotia.base.model.Promote;
import com.brinotia.base.model.ResponseData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DataInterface {
    @GET("score/{uid}")
    Call<ResponseData> getUserScore(@Path("uid") String uid);

    @GET("static/idiom/server/json/{file}")
    Call<DataUrl> getDataUrl(@Path("file") String file);

    /**
     * This is overloaded with the time variant below, and Java picks one by argument type.
     * getAvaliableTasks(uid, 5, ch) hits task/{uid} with version=5, while getAvaliableTasks(uid,
     * 5L, ch) hits task/time/{uid}.
     */
    @GET("task/{uid}")
    Call<List<Promote>> getAvaliableTasks(@Path("uid") String uid, @Query("version") int version, @Query("channel") String channel);

    @GET("task/time/{uid}")
    Call<List<Promote>> getAvaliableTasks(@Path("uid") String uid, @Query("time") long time, @Query("channel") String channel);


    @GET("score/add")
    Call<ResponseData> addUserScore(@Query("user") String uid, @Query("entity") long entity);

}
