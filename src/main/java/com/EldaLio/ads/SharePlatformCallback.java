/*
 * Launches the chosen share target after checking that its app is installed, and shows a toast
 * otherwise. QQ, QZone and WeChat each get an ACTION_SEND text intent aimed at a fixed activity of
 * that app, started with request codes 16, 17 and 18. Weibo gets a VIEW intent with a sinaweibo
 * URI and code 20. Moments goes through ShareManager.shareImage with the text and image URL. One
 * Intent object is built in the constructor and reused by each method.
 */
package com.EldaLio.ads;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import java.net.URLEncoder;

class SharePlatformCallback implements DialogUtils.ShareChooserListener {
    Intent intent;
    final ShareInfoCallback parent;
    final StringBuilder text;
    final String imageUrl;

    SharePlatformCallback(ShareInfoCallback parent, StringBuilder text, String imageUrl) {
        this.parent = parent;
        this.text = text;
        this.imageUrl = imageUrl;
        intent  =new Intent(Intent.ACTION_SEND);
    }

    @Override
    public void shareToQQ() {
        // isAppInstalled compares package names ignoring case, so only an exact name apart from
        // case counts as installed.
        if (parent.shareManager.isAppInstalled(parent.activity, "com.tencent.mobileqq")) {
            ComponentName componentName =new ComponentName(
                    "com.tencent.mobileqq",
                    "com.tencent.mobileqq.activity.JumpActivity");//打开分享
            intent.setComponent(componentName);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT,text.toString());
            // Request code 16 matches the QQ case in ShareManager.shareToPlatform.
            parent.activity.startActivityForResult(intent, 16);
        } else {
            ToastHelper.showToast(parent.activity, "手机未安装QQ");
        }
    }

    @Override
    public void shareToQZone() {
        if (parent.shareManager.isAppInstalled(parent.activity, "com.qzone")) {
            ComponentName componentName  =new ComponentName(
                    "com.qzone",
                    "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
            intent.setComponent(componentName);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT,text.toString());
            // Request code 17 matches the QQ空间 case in shareToPlatform.
            parent.activity.startActivityForResult(intent, 17);
        } else {
            ToastHelper.showToast(parent.activity, "手机未安装QQ空间");
        }
    }

    @Override
    public void shareToWeChat() {
        if (parent.shareManager.isAppInstalled(parent.activity, "com.tencent.mm")) {
            ComponentName componentName=new ComponentName(
                    "com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareImgUI");//打开微信好友分享
            intent.setComponent(componentName);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT,text.toString());
            // Request code 18 matches the WeChat friends case in shareToPlatform.
            parent.activity.startActivityForResult(intent, 18);
        } else {
            ToastHelper.showToast(parent.activity, "手机未安装微信");
        }
    }

    @Override
    public void shareToMoments() {
        if (parent.shareManager.isAppInstalled(parent.activity, "com.tencent.mm")) {
            // No intent is started here. The text and image URL go to shareImage, which downloads
            // the image first.
            parent.shareManager.shareImage(parent.activity,text.toString(),imageUrl);
        } else {
            ToastHelper.showToast(parent.activity, "手机未安装微信");
        }
    }

    @Override
    public void shareToWeibo() {
        if (parent.shareManager.isAppInstalled(parent.activity, "com.sina.weibo")) {
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // The text is URL-encoded into the content parameter. URLEncoder.encode without a
            // charset uses the platform default, which is UTF-8 on Android, and turns a space into
            // +.
            intent.setData(Uri.parse("sinaweibo://sendweibo?content="+ URLEncoder.encode(text.toString())));
            // Request code 20 matches the WeiBo case in shareToPlatform.
            parent.activity.startActivityForResult(intent, 20);
        } else {
            ToastHelper.showToast(parent.activity, "手机未安装新浪微博");
        }
    }
}
