/*
 * Coordinates sharing. loadShareInfo asks the server for share content and hands the reply to
 * ShareInfoCallback, which stores shareContent and opens the platform chooser. The chosen app is
 * launched with a request code from 16 to 20. Given such a code, shareToPlatform notifies the
 * IShareCallback and reports the share to the server. shareContent ties these steps together, so
 * shareToPlatform does nothing until a share-info reply has arrived.
 */
package com.EldaLio.ads;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.EldaLio.config.AppConstants;
import com.EldaLio.net.params.ApiParams;
import com.EldaLio.c.c.api.ApiClient;
import com.EldaLio.c.c.api.UrlSigner;
import com.EldaLio.c.c.subscriber.LoadingSubscriber;
import com.EldaLio.common.IShareCallback;
import com.EldaLio.user.UserManager;

import java.util.List;

public class ShareManager {
    /**
     * Set by setCallback, or by loadShareInfo only while still null, so an earlier callback wins
     * over one passed later to loadShareInfo.
     */
    private IShareCallback shareCallback = null;
    String shareContent;

    /**
     * 注册分享回调
     * @param activity 宿主Activity
     * @param callback 分享回调接口
     */
    public void setCallback(Activity activity, IShareCallback callback) {
        shareCallback = callback;
    }

    /**
     * 加载分享信息
     * 获取分享内容、文本和图片URL
     * @param activity 宿主Activity
     * @param callback 分享回调接口
     */
    public void loadShareInfo(Activity activity, IShareCallback callback) {
        if (shareCallback == null && callback != null) {
            shareCallback = callback;
        }
        // The key passed to UrlSigner is appKey and appSecret joined together; the uid is sent
        // alongside the signature.
        String uid=UserManager.getInstance().getUser().getUid();
        String signature = UrlSigner.signParams(ApiParams.shareInfoParams(), AppConstants.appKey + AppConstants.appSecret);
        // true shows the loading dialog while the request runs, and ShareInfoCallback receives the
        // reply.
        ApiClient.getInstance().requestTypeWithArg7(signature,uid,new LoadingSubscriber<String>(true, activity, new ShareInfoCallback(this, activity)));
    }

    /**
     * 分享图片到微信朋友圈
     * @param activity 宿主Activity
     * @param message 分享的文本内容
     * @param imageUrl 分享的图片URL
     */
    final void shareImage(Activity activity, String message, String imageUrl) {
        // The downloaded bitmap and the message text are handed to MomentsImageCallback.
        ApiClient.getInstance().downloadBitmap(activity, imageUrl, new MomentsImageCallback(this, activity,message));
    }

    /**
     * 检查应用是否已安装
     * @param context 上下文
     * @param pkgName 应用包名
     * @return true表示已安装，false表示未安装
     */
    public boolean isAppInstalled(Activity context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        // Scans every installed package and compares names ignoring case, so "COM.TENCENT.MM"
        // would match "com.tencent.mm".
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos == null) {
            return false;
        }
        int packageCount = packageInfos.size();
        for (int i = 0; i < packageCount; i++) {
            if (packageInfos.get(i).packageName.equalsIgnoreCase(pkgName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加载分享模板
     * @param activity 宿主Activity
     */
    public void loadShareTemplate(Activity activity) {
        String uid=UserManager.getInstance().getUser().getUid();
        // Follows the same signing pattern as loadShareInfo; the reply goes to
        // ShareTemplateCallback.
        String signature = UrlSigner.signParams(ApiParams.shareTemplateParams(),
                AppConstants.appKey + AppConstants.appSecret);
        ApiClient.getInstance().requestTypeWithArg8(signature,uid,
                new LoadingSubscriber<String>(true, activity, new ShareTemplateCallback(this, activity)));
    }

    /**
     * 分享到指定平台
     * 提交分享行为到服务器
     * @param activity 宿主Activity
     * @param type 分享类型（16=QQ, 17=QQ空间, 18=微信好友, 19=微信朋友圈, 20=微博）
     */
    public void shareToPlatform(Activity activity, int type) {
        // Without content from a share-info reply, nothing is notified or reported.
        if (!TextUtils.isEmpty(shareContent)) {
            String platform = "";
            // These codes match the startActivityForResult codes used in SharePlatformCallback.
            // For example, 19 notifies Moments and reports the label 微信朋友圈.
            switch (type) {
                case 16:
                    platform = "QQ";
                    if (shareCallback != null) {
                        shareCallback.shared(IShareCallback.Type.QQ);
                    }
                    break;
                case 17:
                    platform = "QQ空间";
                    if (shareCallback != null) {
                        shareCallback.shared(IShareCallback.Type.QQZone);
                    }
                    break;
                case 18:
                    platform = "微信好友";
                    if (shareCallback != null) {
                        shareCallback.shared(IShareCallback.Type.WeChat);
                    }
                    break;
                case 19:
                    platform = "微信朋友圈";
                    if (shareCallback != null) {
                        shareCallback.shared(IShareCallback.Type.Moments);
                    }
                    break;
                case 20:
                    platform = "新浪微博";
                    if (shareCallback != null) {
                        shareCallback.shared(IShareCallback.Type.WeiBo);
                    }
                    break;
            }
            // Any code outside 16 to 20 leaves platform empty, so nothing is reported. For
            // example, 21 returns with no callback and no request.
            if (!TextUtils.isEmpty(platform)) {
                //提交分享行为到服务器

                String uid=UserManager.getInstance().getUser().getUid();
                // The report carries the activity, the platform label, the stored content and the
                // uid. No loading dialog is shown, and ShareReportCallback handles the reply.
                String signature = UrlSigner.signParams(ApiParams.shareParams(activity,platform,shareContent,uid),
                        AppConstants.appKey + AppConstants.appSecret);
                ApiClient.getInstance().requestTypeWithArg9(signature,uid,new LoadingSubscriber<String>(false, activity, new ShareReportCallback(this)));
            }
        }
    }
}
