/*
 * Subscribes to a request and shows an optional, non-cancelable loading dialog from onStart until
 * the first of onNext, onError, onCompleted or cancel. It passes results to ResponseCallback as
 * strings: onNext casts the item to String, and onError maps the exception text to a user-facing
 * message.
 */
package com.EldaLio.c.c.subscriber;

import android.content.Context;
import android.text.TextUtils;

import com.EldaLio.ads.Logger;
import com.EldaLio.ads.NetworkInfoUtil;
import com.EldaLio.ads.ResourceHelper;
import com.EldaLio.wight.Loading.LoadingDialog;

import rx.Subscriber;

public class LoadingSubscriber<T> extends Subscriber<T> implements Cancellable {

    private Context context;
    private ResponseCallback<T> listener;
    private LoadingDialog progressDialog = null;

    /**
     * Boxed Boolean; a null value would fail on unboxing in the constructor, so callers must pass
     * true or false.
     */
    private Boolean needProgress;

    public LoadingSubscriber(Boolean needProgress, Context context, ResponseCallback<T> listener) {
        this.needProgress = needProgress;
        this.context = context;
        this.listener = listener;
        // The dialog exists only when progress is requested and a context is given. It ignores
        // both back presses and outside touches, so only this subscriber dismisses it.
        if (needProgress && context != null) {
            progressDialog = new LoadingDialog.Builder(context)
                    .setTheme(ResourceHelper.getIdentifier(context, "OkGame_Dialog_theme", "style"))
                    .create();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
    }

    private void showDialog() {
        // The isShowing check makes repeated calls do nothing, so onStart can run without opening
        // a second dialog.
        if (needProgress && progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissDialog() {
        // Because of the isShowing check, onNext followed by onCompleted dismisses the dialog only
        // once.
        if (needProgress && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        showDialog();
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();

        // Map known failure types to a user-facing message
        String text = "";
        // The message is chosen by substring matches on e.toString(), which holds the class name
        // and message, and the first match wins. For example, "java.net.SocketTimeoutException:
        // timeout" takes the first branch, not the "timeout" one. Some matches map to an empty
        // string, and text that matches nothing is passed through whole.
        if (e instanceof Exception) {
            String simpleName = e.toString();
            if (!TextUtils.isEmpty(simpleName)) {
                if (simpleName.contains("SocketTimeoutException")) {
                    text += "请求连接超时";
                } else if (simpleName.contains("JsonSyntaxException")) {
                    text += "网络波动了下下，请重试";
                } else if (simpleName.contains("IllegalStateException")) {
                    text += "";
                } else if (simpleName.contains("timeout")) {
                    text += "请求连接超时";
                } else if (simpleName.contains("HTTP 404 Not Found")) {
                    text += "";
                } else if (simpleName.contains("No address associated with hostname")) {
                    text += "无法连接到API地址";
                } else if (simpleName.contains("ConnectException")) {
                    text += "";
                } else {
                    text += simpleName;
                }
            }
            Logger.error(text + " --->  " + simpleName);
        } else {
            // A Throwable that is not an Exception passes its own message unchanged.
            text = e.getMessage();
        }


        // With no network, any mapped text is replaced by an empty string before the listener is
        // told.
        if (!NetworkInfoUtil.isNetworkAvailable(context)) {
            text = "";
        }
        if (listener != null) {
            listener.onFailure(text);
        }

    }

    @Override
    public void onNext(T t) {
        dismissDialog();

        if (listener != null) {
            // The item is cast to String, so T must be String at runtime or a ClassCastException
            // is thrown.
            listener.onSuccess((String) t);
        }
    }

    @Override
    public void cancel() {
        // The dialog is dismissed first, then the subscriber unsubscribes only if it is still
        // subscribed, so a second cancel changes nothing.
        dismissDialog();
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
