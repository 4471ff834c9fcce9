/*
 * Shows the server's result-code message in a dialog with a single confirm button and, once it is
 * pressed, dismisses the dialog and reports "success" to the listener passed to execute.
 */
package com.EldaLio.module.init;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.EldaLio.ads.DialogUtils;
import com.EldaLio.net.bean.ResultCodeInfo;

/**
 * 显示服务器对结果码的说明, 确认后继续初始化
 */
class ProductOrderTask implements DialogInterface.OnClickListener {

    interface ProductOrderListener {
        void onResult(String msg);
    }

    final Context context;
    ProductOrderListener listener;

    ProductOrderTask(Context context) {
        this.context = context;
    }

    /**
     * The listener is stored here because onClick reads it, so execute must run before any click;
     * context must be an Activity because it is cast for the dialog.
     */
    void execute(ResultCodeInfo info, ProductOrderListener listener) {
        this.listener = listener;
        DialogUtils.showDialog((Activity) context, info.getMessage(), this, "确定", false);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.onResult("success");
    }
}
