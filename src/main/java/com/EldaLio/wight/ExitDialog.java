/*
 * Exit confirmation dialog whose layout and button ids are looked up by resource name in onCreate.
 * Clicks on both buttons arrive at onClick, which calls onExit for the confirm button and onCancel
 * for any other view. onClick does not dismiss the dialog, so the callback decides what happens
 * next.
 */
package com.EldaLio.wight;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.EldaLio.ads.ResourceHelper;

/**
 * 退出确认框: 退出 / 取消
 */
public class ExitDialog extends Dialog implements View.OnClickListener {

    public interface ExitDialogCallback {
        void onExit();

        void onCancel();
    }

    private final ExitDialogCallback callback;
    /**
     * Set in onCreate so onClick can tell the confirm button apart; it is 0 until then.
     */
    private int exitId;

    public ExitDialog(Activity activity, int themeId, ExitDialogCallback callback) {
        super(activity, themeId);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId(getContext(), "l_dialog_exit"));
        exitId = ResourceHelper.getId(getContext(), "l_exit_confirm");
        findViewById(exitId).setOnClickListener(this);
        findViewById(ResourceHelper.getId(getContext(), "l_exit_cancel")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == exitId) {
            callback.onExit();
        } else {
            callback.onCancel();
        }
    }
}
