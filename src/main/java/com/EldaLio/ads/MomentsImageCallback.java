/*
 * Runs when the share image has downloaded. It saves the bitmap as a PNG in the app cache, then
 * starts the WeChat moments share screen with that file and the message. A failed save or download
 * shows a toast instead.
 */
package com.EldaLio.ads;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.EldaLio.c.c.api.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享图片下载完成后分享到微信朋友圈
 */
class MomentsImageCallback implements ApiClient.BitmapCallback {
    final ShareManager shareManager;
    final Activity activity;
    final String message;

    MomentsImageCallback(ShareManager shareManager, Activity activity, String message) {
        this.shareManager = shareManager;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // Fixed name, so each share overwrites the previous image.
        File file = new File(activity.getCacheDir(), "share_image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ToastHelper.showToast(activity, "分享图片保存失败");
            // Returns so the share screen never starts when the image could not be written.
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The explicit component sends the intent only to that screen, not through a chooser.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        intent.putExtra("Kdescription", message);
        // Request code 19; the result comes back through the activity's onActivityResult.
        activity.startActivityForResult(intent, 19);
    }

    @Override
    public void onError(String errorMessage) {
        ToastHelper.showToast(activity, "分享图片下载失败：" + errorMessage);
    }
}
