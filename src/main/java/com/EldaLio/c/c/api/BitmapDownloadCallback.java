/*
 * Turns an image download response into a Bitmap for ApiClient.BitmapCallback. It dismisses the
 * loading dialog and closes the response body on every response. A non-2xx status and a body that
 * BitmapFactory cannot decode both report response.message(), where "" + turns a null message into
 * the text "null".
 */
package com.EldaLio.c.c.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.EldaLio.ads.Logger;
import com.EldaLio.wight.Loading.LoadingDialog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BitmapDownloadCallback implements Callback<ResponseBody> {
    final LoadingDialog progressDialog;
    final ApiClient.BitmapCallback callback;
    final ApiClient owner;

    BitmapDownloadCallback(ApiClient owner, ApiClient.BitmapCallback callback, LoadingDialog progressDialog) {
        this.owner = owner;
        this.callback = callback;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
            if (bitmap != null) {
                if (callback != null) {
                    callback.onBitmap(bitmap);
                }
            } else {
                if (callback != null) {
                    callback.onError("" + response.message());
                }
            }
        } else {
            if (callback != null) {
                callback.onError("" + response.message());
            }
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The body is closed after decoding so the connection can be released, whether or not
        // decoding succeeded.
        if (response.body() != null) {
            response.body().close();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Logger.error("");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (callback != null) {
            callback.onError("" + t.getMessage());
        }
        call.cancel();
    }
}
