/*
 * Hook that gets the raw body once a response passes every check; it may throw.
 */
package com.dralelix.primenglish.server;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface IResponseCheckOk {
    void onCheckedOk(Call<ResponseBody> call, String responseString) throws Exception;
}
