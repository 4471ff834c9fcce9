/*
 * Handles the share-info reply and parses it into a ShareResponse. It stores the content on the
 * ShareManager so shareToPlatform can report it later. It then opens the platform chooser with the
 * share text and image URL. An error shows a toast, while an empty or unparsable reply does
 * nothing.
 */
package com.EldaLio.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.EldaLio.net.model.ShareResponse;
import com.EldaLio.c.c.subscriber.ResponseCallback;
import com.google.gson.Gson;

class ShareInfoCallback implements ResponseCallback<String> {
    final ShareManager shareManager ;
    final Activity activity;

    ShareInfoCallback(ShareManager shareManager, Activity activity) {
        this.shareManager = shareManager;
        this.activity = activity;
    }

    @Override
    public void onFailure(String error) {
        ToastHelper.showToast(activity, error);
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            ShareResponse shareResponse=new Gson().fromJson(response,ShareResponse.class);
            if (shareResponse != null) {
                this.shareManager.shareContent = shareResponse.getContent();
                //显示分享
                String text = shareResponse.getText();
                String url = shareResponse.getImageUrl();

                // The reply's text must be non-null here, since the StringBuilder(String)
                // constructor rejects null.
                StringBuilder builder = new StringBuilder(text);
                DialogUtils.showShareChooser(activity, new SharePlatformCallback(this, builder, url));
            }
        }
    }
}
