/*
 * Builds AlertDialogs on the given activity, shows them at once and returns them. A message dialog
 * has one button and one listener. A confirm dialog sends both buttons through
 * ConfirmClickListener. The share chooser lists five platforms and passes the tapped row to
 * ShareChooserClickListener. The float-view methods do nothing.
 */
package com.EldaLio.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * SDK 弹窗
 */
public class DialogUtils {

    // 为 true 时生命周期不暂停在线统计
    public static boolean statsPaused = false;

    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    public interface ShareChooserListener {
        void shareToQQ();

        void shareToQZone();

        void shareToWeChat();

        void shareToMoments();

        void shareToWeibo();
    }

    public static AlertDialog showDialog(Activity activity, String message,
                                         DialogInterface.OnClickListener listener, String button) {
        // The short form is always cancelable by back or an outside tap.
        return showDialog(activity, message, listener, button, true);
    }

    public static AlertDialog showDialog(Activity activity, String message,
                                         DialogInterface.OnClickListener listener, String button, boolean cancelable) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .setCancelable(cancelable)
                .show();
    }

    public static AlertDialog showConfirmDialog(Activity activity, String message, DialogCallback callback,
                                                String confirm, String cancel, boolean cancelable) {
        // One listener serves both buttons; it tells them apart by the button constant it
        // receives.
        ConfirmClickListener listener = new ConfirmClickListener(callback);
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(confirm, listener)
                .setNegativeButton(cancel, listener)
                .setCancelable(cancelable)
                .show();
    }

    public static AlertDialog showShareChooser(Activity activity, ShareChooserListener listener) {
        // Row order is the contract with ShareChooserClickListener: 0 QQ, 1 QQ zone, 2 WeChat
        // friends, 3 WeChat moments, 4 Weibo.
        String[] platforms = {"QQ", "QQ空间", "微信好友", "微信朋友圈", "新浪微博"};
        return new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(platforms, new ShareChooserClickListener(listener))
                .show();
    }

    // 悬浮窗未在本 SDK 中显示, 无需处理
    public static void hideFloatView() {
    }

    public static void releaseFloatView() {
    }
}
