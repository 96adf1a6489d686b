/*
 * Declares a streamed GET to an absolute URL, whose body the caller reads and closes.
 */
package com.brinotia.base.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadInterface {

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String fileUrl);
}
