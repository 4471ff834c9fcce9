/*
 * Provides one shared client for numbered API requests and two download helpers. Each requestType
 * or requestTypeWithArg method asks ApiRequestFactory for the request descriptor that matches its
 * number. It builds a body from AppConstants.API_KEY, the caller's encrypted parameters, an empty
 * string and, in the WithArg methods, one extra argument. It then passes the resulting Observable
 * to subscribeDebounced, which fixes threading and delivery. requestType27 alone uses a separately
 * built client with longer timeouts. downloadPatch and downloadBitmap use a third client, without
 * the header interceptor, whose plain Retrofit callbacks run on a single-thread executor.
 */
package com.EldaLio.c.c.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.EldaLio.config.AppConstants;
import com.EldaLio.ads.ResourceHelper;
import com.EldaLio.net.ApiRequestFactory;
import com.EldaLio.net.http.ResponseTransformer;
import com.EldaLio.net.http.model.ApiRequest;
import com.EldaLio.net.http.converter.ConverterFactory;
import com.EldaLio.net.service.ApiService;
import com.EldaLio.net.service.RequestBodyFactory;
import com.EldaLio.wight.Loading.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiClient {

    /**
     * Built on the first getInstance call and kept for the life of the process, so every caller
     * shares one service and one OkHttp connection pool.
     */
    private static ApiClient sInstance;
    /**
     * ApiService from createRetrofit, with 10-second read and write timeouts; every request method
     * except requestType27 goes through it.
     */
    private ApiService service;
    /**
     * One worker thread, set as the callbackExecutor of every download Retrofit, so download
     * callbacks run one at a time and never on the main thread.
     */
    private final ExecutorService mThreadPoolExecutor = Executors.newFixedThreadPool(1);

    /**
     * Checks for null both outside and inside a lock on the class, so the constructor runs only
     * once even when the first callers race; later calls return without locking.
     */
    public static ApiClient getInstance() {
        if (sInstance == null) {
            synchronized (ApiClient.class) {
                if (sInstance == null) {
                    sInstance = new ApiClient();
                }
            }
        }
        return sInstance;
    }

    private ApiClient() {
        // The ApiService proxy is created once here, so the request methods need no setup before
        // use.
        service = createRetrofit().create(ApiService.class);
    }

    /**
     * Every call passes through HeaderInterceptor. Connects time out after 15 s and reads and
     * writes after 10 s, and OkHttp retries on connection failure. ConverterFactory decodes bodies
     * and the RxJava adapter makes ApiService methods return Observables.
     */
    private Retrofit createRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeaderInterceptor());
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        return new Retrofit.Builder()
                .baseUrl(AppConstants.baseUrl)
                .client(builder.build())
                .addConverterFactory(ConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * debounce passes an item on only if no newer one arrives within 1000 ms, so in a burst of
     * emissions only the last survives. subscribeOn(io) starts the network call off the main
     * thread, and unsubscribeOn(io) keeps cancellation work off it too. Because observeOn comes
     * before flatMap, the ResponseTransformer function is applied on the main thread and the
     * subscriber's callbacks run there. The returned Subscription is how callers cancel.
     */
    private Subscription subscribeDebounced(Observable<ApiRequest<String>> observable,
                                            Subscriber<String> subscriber) {
        return observable
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(ResponseTransformer.transform())
                .subscribe(subscriber);
    }

    /**
     * Request type 1; the body's third field is always empty and no extra argument is sent. Every
     * plain requestType method follows this pattern and changes only the number given to the
     * factory.
     */
    public Subscription requestType1(String encryptedParams,
                                     Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(1),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "")),
                subscriber);
    }

    /**
     * Same body layout as requestType1; only the type number 2 differs.
     */
    public Subscription requestType2(String encryptedParams,
                                     Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(2),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "")),
                subscriber);
    }

    /**
     * Plain request for type 3, sharing the same 10-second-timeout service.
     */
    public Subscription requestType3(String encryptedParams,
                                     Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(3),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "")),
                subscriber);
    }

    /**
     * Plain request for type 4 with the two-field body plus the empty third field.
     */
    public Subscription requestType4(String encryptedParams,
                                     Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(4),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "")),
                subscriber);
    }

    /**
     * Plain request for type 5.
     */
    public Subscription requestType5(String encryptedParams,
                                     Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(5),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "")),
                subscriber);
    }

    /**
     * Plain request for type 10.
     */
    public Subscription requestType10(String encryptedParams,
                                      Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(10),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "")),
                subscriber);
    }

    /**
     * Plain request for type 11.
     */
    public Subscription requestType11(String encryptedParams,
                                      Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(11),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "")),
                subscriber);
    }

    /**
     * Plain request for type 23.
     */
    public Subscription requestType23(String encryptedParams,
                                      Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(23),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "")),
                subscriber);
    }


    /**
     * The four-argument RequestBodyFactory.create places arg9 after the empty third field. The
     * number given to the factory matches the method's suffix, so each WithArg method sends its
     * argument with its own type number.
     */
    public Subscription requestTypeWithArg9(String encryptedParams,
                                            String arg9,
                                            Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(9),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg9)),
                subscriber);
    }

    /**
     * Request type 8 carrying arg8 as the fourth body field.
     */
    public Subscription requestTypeWithArg8(String encryptedParams,
                                            String arg8,
                                            Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(8),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg8)),
                subscriber);
    }

    /**
     * Request type 7 carrying arg7.
     */
    public Subscription requestTypeWithArg7(String encryptedParams,
                                            String arg7,
                                            Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(7),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg7)),
                subscriber);
    }

    /**
     * Request type 6 carrying arg6.
     */
    public Subscription requestTypeWithArg6(String encryptedParams,
                                            String arg6,
                                            Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(6),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg6)),
                subscriber);
    }

    /**
     * Request type 12 carrying arg12.
     */
    public Subscription requestTypeWithArg12(String encryptedParams,
                                             String arg12,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(12),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg12)),
                subscriber);
    }

    /**
     * Request type 15 carrying arg15.
     */
    public Subscription requestTypeWithArg15(String encryptedParams,
                                             String arg15,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(15),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg15)),
                subscriber);
    }

    /**
     * Request type 13 carrying arg13.
     */
    public Subscription requestTypeWithArg13(String encryptedParams,
                                             String arg13,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(13),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg13)),
                subscriber);
    }

    /**
     * Request type 14 carrying arg14.
     */
    public Subscription requestTypeWithArg14(String encryptedParams,
                                             String arg14,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(14),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg14)),
                subscriber);
    }

    /**
     * Request type 16 carrying arg16.
     */
    public Subscription requestTypeWithArg16(String encryptedParams,
                                             String arg16,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(16),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg16)),
                subscriber);
    }

    /**
     * Request type 17 carrying arg17.
     */
    public Subscription requestTypeWithArg17(String encryptedParams,
                                             String arg17,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(17),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg17)),
                subscriber);
    }

    /**
     * Request type 18 carrying arg18.
     */
    public Subscription requestTypeWithArg18(String encryptedParams,
                                             String arg18,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(18),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg18)),
                subscriber);
    }

    /**
     * Ignores the shared service and builds a new Retrofit and OkHttpClient on each call, so this
     * request gets 60-second read and write timeouts. Headers, converters and debouncing stay the
     * same as for every other type.
     */
    public Subscription requestType27(String encryptedParams,
                                      Subscriber<String> subscriber) {
        return subscribeDebounced(
                createLongTimeoutRetrofit().create(ApiService.class)
                        .request(ApiRequestFactory.getInstance().create(27),
                                RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "")),
                subscriber);
    }

    /**
     * Request type 19 carrying arg19.
     */
    public Subscription requestTypeWithArg19(String encryptedParams,
                                             String arg19,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(19),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg19)),
                subscriber);
    }

    /**
     * Request type 20 carrying arg20.
     */
    public Subscription requestTypeWithArg20(String encryptedParams,
                                             String arg20,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(20),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg20)),
                subscriber);
    }

    /**
     * Request type 22 carrying arg22.
     */
    public Subscription requestTypeWithArg22(String encryptedParams,
                                             String arg22,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(22),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg22)),
                subscriber);
    }

    /**
     * Request type 24 carrying arg24.
     */
    public Subscription requestTypeWithArg24(String encryptedParams,
                                             String arg24,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(24),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg24)),
                subscriber);
    }

    /**
     * Plain request for type 25.
     */
    public Subscription requestType25(String encryptedParams,
                                      Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(25),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "")),
                subscriber);
    }

    /**
     * Plain request for type 28.
     */
    public Subscription requestType28(String encryptedParams,
                                      Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(28),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "")),
                subscriber);
    }

    /**
     * Matches createRetrofit except that read and write timeouts are 60 s instead of 10 s. Each
     * call starts from a new OkHttpClient.Builder, so each instance gets its own connection pool.
     */
    public Retrofit createLongTimeoutRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeaderInterceptor());
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        return new Retrofit.Builder()
                .baseUrl(AppConstants.baseUrl)
                .client(builder.build())
                .addConverterFactory(ConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Request type 26 carrying arg26.
     */
    public Subscription requestTypeWithArg26(String encryptedParams,
                                             String arg26,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(26),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg26)),
                subscriber);
    }

    /**
     * Adds no HeaderInterceptor, converter or call adapter, so download methods use Retrofit's
     * built-in ResponseBody handling and return Call rather than Observable. Read and write
     * timeouts are left at OkHttp's defaults. callbackExecutor sends onResponse and onFailure to
     * mThreadPoolExecutor.
     */
    public Retrofit createDownloadRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        return new Retrofit.Builder()
                .baseUrl(AppConstants.baseUrl)
                .client(builder.build())
                .callbackExecutor(mThreadPoolExecutor)
                .build();
    }

    /**
     * Enqueues the download and returns at once. DownloadPatchCallback receives the expected MD5
     * and the new version code, then saves, verifies and installs the patch on the download
     * thread.
     */
    public void downloadPatch(final Context context,
                              final String patchUrl,
                              final String patchMd5,
                              final int newVersionCode) {
        // A fresh download client is built for every patch request.
        Retrofit retrofit = createDownloadRetrofit();
        retrofit.create(ApiService.class)
                .downloadPatchFile(patchUrl)
                .enqueue(new DownloadPatchCallback(this, context, newVersionCode, patchMd5));
    }

    /**
     * Request type 29 carrying arg29.
     */
    public Subscription requestTypeWithArg29(String encryptedParams,
                                             String arg29,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(29),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg29)),
                subscriber);
    }

    /**
     * Request type 30 carrying arg30.
     */
    public Subscription requestTypeWithArg30(String encryptedParams,
                                             String arg30,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(30),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg30)),
                subscriber);
    }

    /**
     * Request type 31 carrying arg31.
     */
    public Subscription requestTypeWithArg31(String encryptedParams,
                                             String arg31,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(31),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg31)),
                subscriber);
    }

    /**
     * Request type 32 carrying arg32.
     */
    public Subscription requestTypeWithArg32(String encryptedParams,
                                             String arg32,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(32),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg32)),
                subscriber);
    }

    /**
     * Request type 33 carrying arg33.
     */
    public Subscription requestTypeWithArg33(String encryptedParams,
                                             String arg33,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(33),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg33)),
                subscriber);
    }

    /**
     * Request type 34 carrying arg34.
     */
    public Subscription requestTypeWithArg34(String encryptedParams,
                                             String arg34,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(34),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg34)),
                subscriber);
    }

    /**
     * Request type 35 carrying arg35.
     */
    public Subscription requestTypeWithArg35(String encryptedParams,
                                             String arg35,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(35),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg35)),
                subscriber);
    }

    /**
     * Request type 36 carrying arg36.
     */
    public Subscription requestTypeWithArg36(String encryptedParams,
                                             String arg36,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(36),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg36)),
                subscriber);
    }

    /**
     * Request type 37 carrying arg37.
     */
    public Subscription requestTypeWithArg37(String encryptedParams,
                                             String arg37,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(37),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg37)),
                subscriber);
    }

    /**
     * Request type 38 carrying arg38.
     */
    public Subscription requestTypeWithArg38(String encryptedParams,
                                             String arg38,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(38),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg38)),
                subscriber);
    }

    /**
     * Request type 39 carrying arg39.
     */
    public Subscription requestTypeWithArg39(String encryptedParams,
                                             String arg39,
                                             Subscriber<String> subscriber) {
        return subscribeDebounced(
                service.request(ApiRequestFactory.getInstance().create(39),
                        RequestBodyFactory.create(AppConstants.API_KEY, encryptedParams, "", arg39)),
                subscriber);
    }

    /**
     * BitmapDownloadCallback calls at most one of these two methods per download, and calls it on
     * the download executor thread.
     */
    public interface BitmapCallback {
        void onBitmap(final Bitmap bitmap);

        void onError(final String errorMessage);
    }

    /**
     * A null activity means no dialog is shown. Otherwise the dialog is themed by looking up the
     * style name through ResourceHelper, and it cannot be closed by touching outside it.
     */
    public void downloadBitmap(final Activity activity, final String url, final BitmapCallback callback) {
        final LoadingDialog progressDialog;
        if (activity != null) {
            progressDialog = new LoadingDialog.Builder(activity)
                    .setTheme(ResourceHelper.getIdentifier(activity, "OkGame_Dialog_theme", "style"))
                    .create();
            progressDialog.setCanceledOnTouchOutside(false);
        } else {
            progressDialog = null;
        }
        // Each bitmap download builds its own download Retrofit.
        Retrofit retrofit = createDownloadRetrofit();
        Call<ResponseBody> call = retrofit.create(ApiService.class).downloadImage(url);
        // The dialog is shown before enqueue, so it is already up when BitmapDownloadCallback
        // dismisses it on success or failure.
        if (progressDialog != null) {
            progressDialog.show();
        }
        call.enqueue(new BitmapDownloadCallback(this, callback, progressDialog));
    }
}
