/*
 * Shows messages as toasts in two ways. An instance inflates a custom layout, found by name
 * through ResourceHelper, and reuses one top-aligned Toast for each show call. The static
 * showToast instead posts a ToastRunnable to the activity's UI thread, which uses the platform's
 * default toast.
 */
package com.EldaLio.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper {

    private Toast toast;
    private Context context;

    private View view;
    private TextView textView;

    private ToastHelper() {
        super();
    }

    public ToastHelper(Context context) {
        this();
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Layout and text ids are looked up by resource name at runtime, and the view is inflated
        // without a parent.
        view = inflater.inflate(ResourceHelper.getLayoutId(context, "l_toast_view"), null, false);
        textView = (TextView) view.findViewById(ResourceHelper.getId(context, "l_toast_text"));

        toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.TOP, 0, 0);
    }

    public void show(final String message, final int duration) {
        textView.setText(message);

        // A zero or negative duration falls back to LENGTH_SHORT. Any positive value is passed to
        // setDuration as is.
        if (duration <= 0) {
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(duration);
        }
        toast.show();
    }

    /**
     * After cancel the toast field is null, so show must not be called on this instance again.
     */
    public void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * A null or empty message and a null activity are ignored.
     */
    public static void showToast(Activity activity, String message, boolean... longDuration) {
        if (!TextUtils.isEmpty(message) && activity != null) {
            activity.runOnUiThread(new ToastRunnable(longDuration, activity, message));
        }
    }

}
