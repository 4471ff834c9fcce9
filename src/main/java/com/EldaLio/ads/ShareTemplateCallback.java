/*
 * Takes the share-template response. On success it parses the JSON into a ShareResponse and stores
 * its content in shareManager.shareContent; on failure it shows the error as a toast.
 */
package com.EldaLio.ads;

import android.app.Activity;

import com.EldaLio.c.c.subscriber.ResponseCallback;
import com.EldaLio.net.model.ShareResponse;
import com.google.gson.Gson;

class ShareTemplateCallback implements ResponseCallback<String> {
    final ShareManager shareManager;
    final Activity activity;

    ShareTemplateCallback(ShareManager shareManager, Activity activity) {
        this.shareManager = shareManager;
        this.activity = activity;
    }

    @Override
    public void onFailure(String error) {
        ToastHelper.showToast(activity, error);
    }

    @Override
    public void onSuccess(String response) {
        ShareResponse shareResponse = new Gson().fromJson(response, ShareResponse.class);
        // Gson returns null for an empty body, and then the earlier share content stays as it was.
        if (shareResponse != null) {
            shareManager.shareContent = shareResponse.getContent();
        }
    }
}
