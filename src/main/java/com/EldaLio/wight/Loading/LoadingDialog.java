/*
 * Builds and shows a dialog that hosts the animated loading view. Builder collects the context,
 * theme and cancel settings, and create hands them to the private constructor. onCreate inflates
 * the layout named l_dialog_loadview and finds the view, show starts its animation, and
 * DismissListener releases the view and builder when the dialog closes.
 */
package com.EldaLio.wight.Loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import com.EldaLio.ads.ResourceHelper;

public class LoadingDialog extends Dialog {
    private Context context;
    /**
     * Package-private so that DismissListener can release it; it is null before onCreate and after
     * dismissal.
     */
    OkGameLoadingView loadingView;
    /**
     * Cleared on dismissal, so getBuilder may then return null.
     */
    LoadingDialog.Builder builder;

    private LoadingDialog(LoadingDialog.Builder builder) {
        super(builder.context, builder.theme);
        this.builder = builder;
        this.context = builder.context;
        // The cancel settings are copied once here, so later changes to the builder do not reach a
        // dialog that already exists.
        this.setCancelable(this.builder.cancelable);
        this.setCanceledOnTouchOutside(this.builder.canceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ids are resolved by name at runtime, so the layout must hold a view named loadview that
        // is an OkGameLoadingView, or the cast fails.
        this.setContentView(ResourceHelper.getLayoutId(this.context, "l_dialog_loadview"));
        this.loadingView = (OkGameLoadingView) this.findViewById(ResourceHelper.getViewId(this.context, "loadview"));
        this.setOnDismissListener(new DismissListener(this));
    }

    @Override
    public void show() {
        super.show();
        // The animation starts only after super.show, when onCreate has run and the view exists;
        // a dialog shown again looks the view up again, as dismiss released it.
        if (this.loadingView == null) {
            this.loadingView = (OkGameLoadingView) this.findViewById(ResourceHelper.getViewId(this.context, "loadview"));
        }
        if (this.loadingView != null) {
            this.loadingView.startLoading();
        }

    }

    public LoadingDialog.Builder getBuilder() {
        return this.builder;
    }

    public static class Builder {
        private Context context;
        private int gravity = Gravity.BOTTOM;
        private CharSequence title;
        /**
         * Zero passes no explicit theme, so Dialog falls back to the context's default dialog
         * theme.
         */
        private int theme = 0;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public LoadingDialog.Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public LoadingDialog.Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public LoadingDialog.Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public LoadingDialog.Builder setTitleRes(int resId) {
            // The string is resolved at once, so the context must be able to load resId when this
            // is called.
            this.title = this.context.getString(resId);
            return this;
        }

        // also applies to touches outside the dialog
        public LoadingDialog.Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        /**
         * Call this after setCancelable, which overwrites this value.
         */
        public LoadingDialog.Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public LoadingDialog create() {
            return new LoadingDialog(this);
        }

        /**
         * Creates the dialog and shows it at once, returning it so the caller can dismiss it
         * later.
         */
        public LoadingDialog show() {
            LoadingDialog dialog = this.create();
            if (dialog != null) {
                dialog.show();
            }

            return dialog;
        }
    }

}
