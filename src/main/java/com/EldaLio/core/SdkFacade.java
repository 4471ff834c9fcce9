/*
 * Lighter singleton facade whose working path is autoInit. It builds SDK init parameters, signs
 * them with the app key and sends the request, and LoginResponseCallback handles the response,
 * turning failures into toasts and passing a successful body to OkGameSdk's login handling. It
 * also holds a static user API listener that logout calls and an exit listener. Most lifecycle and
 * configuration methods have empty bodies.
 */
package com.EldaLio.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.EldaLio.net.model.InitConfig;
import com.EldaLio.net.model.SdkConfig;
import com.EldaLio.net.params.ApiParams;
import com.EldaLio.c.c.api.ApiClient;
import com.EldaLio.c.c.api.UrlSigner;
import com.EldaLio.c.c.subscriber.LoadingSubscriber;
import com.EldaLio.config.AppConstants;
import com.EldaLio.common.ExitListener;
import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.common.UserApiListenerInfo;
import com.EldaLio.ads.ToastHelper;

import java.util.HashMap;

public class SdkFacade {
    private static UserApiListenerInfo userApiListener;

    private static SdkFacade instance = null;
    ExitListener exitListener;
    Context context;

    /**
     * Same main-thread warning and double-checked creation as OkGameSdk.getInstance, and the lock
     * is OkGameSdk.class, shared with that method.
     */
    public static SdkFacade getInstance() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                throw new Exception("The SDK must use in the main thread");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (instance == null) {
            synchronized (OkGameSdk.class) {
                if (instance == null) {
                    instance = new SdkFacade();
                }
            }
        }

        return instance;
    }

    public boolean isReady() {
        // Reports ready without checking any state.
        return true;
    }

    public void initSdk(Context context, InitConfig info) {
        this.context = context;
        // The context must be an Activity because of this cast, and the toast is shown on every
        // call.
        ToastHelper.showToast((Activity) context,"初始化成功");

    }

    public void autoInit(Activity activity) {


        // Sends fixed values: "1" for accessToken and cacheTime, and empty auth_type and org.
        postInitRequest(activity, "1", "1", "", "");
    }

    public void configure(Context context, SdkConfig info) {
    }

    public void setExitListener(Activity activity, ExitListener listener) {
        this.exitListener = listener;
    }

    public static void logout(Activity activity) {
        // setUserApiListener must run first, otherwise this throws NullPointerException. This
        // static listener is separate from OkGameSdk.userApiListener.
        userApiListener.onLogout("exit");
    }

    //UserApi接口
    public static void setUserApiListener(UserApiListenerInfo listener) {
        userApiListener = listener;
    }

    public static void submitExtraData(Context context, ExtraDataInfo extraData) {
    }

    //生命周期函数
    public static void onCreate(Activity activity) {

    }

    /**
     * This hook and the ones after it have empty bodies, so calling them has no effect.
     */
    public static void onStart(Activity activity) {

    }

    public static void onStop(Activity activity) {

    }

    public static void onDestroy(Activity activity) {
    }

    public static void onResume(Activity activity) {

    }

    public static void onNewIntent(Intent intent) {

    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }


    private void postInitRequest(Context context, String accessToken, String cacheTime, String auth_type, String org) {
        HashMap<String, Object> params = ApiParams.postSdkInitParams(context, accessToken, cacheTime, auth_type, org);
        // The signing key is AppConstants.signPrefix followed by appKey, so changing either
        // changes the signature.
        String signature = UrlSigner.signParams(params, AppConstants.signPrefix + AppConstants.appKey);
        // The subscriber wraps LoginResponseCallback, so a failure becomes a toast and a
        // successful body is parsed and posted to OkGameSdk as MSG_LOGIN_SUCCESS.
        ApiClient.getInstance().requestType2(signature, new LoadingSubscriber<String>(true, context, new LoginResponseCallback(this, context)));
    }

}
