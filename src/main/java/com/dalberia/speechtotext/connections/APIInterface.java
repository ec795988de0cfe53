/*
 * Declares Retrofit GET calls that each take a full URL; the ad-info call also sends
 * caller-supplied headers and a package query parameter, returning raw bodies.
 */
package com.dalberia.speechtotext.connections;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface APIInterface {
    @GET
    Call<ResponseBody> checkValidation(@Url String url);

    @GET
    Call<ResponseBody> getAdInfo(@Url String url, @HeaderMap Map<String, String> headers, @Query("package") String packageName);
}
