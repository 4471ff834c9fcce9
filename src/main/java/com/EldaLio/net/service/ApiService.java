/*
 * Retrofit interface: request posts a form body to the given path and returns the code, msg and
 * data envelope as an Observable, while the two downloads return raw bodies as Calls.
 */
package com.EldaLio.net.service;

import com.EldaLio.net.http.model.ApiRequest;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

public interface ApiService {

    @POST
    Observable<ApiRequest<String>> request(@Url String path, @Body RequestBody body);

    @GET
    Call<ResponseBody> downloadImage(@Url String url);

    /**
     * Streaming lets the patch file be read from the response stream instead of being held in
     * memory whole.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadPatchFile(@Url String url);
}
