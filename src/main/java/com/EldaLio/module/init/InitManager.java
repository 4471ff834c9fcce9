/*
 * Drives SDK initialization. The three-argument constructor stores appId, appKey, agent and device
 * info in AppConstants statics. init() then sends a signed init request whose response goes to
 * InitConfigCallback. That callback calls back into the package-private methods here.
 * showInitError offers a retry through RetryDialogCallback. initTeaAgent enables analytics, and
 * checkCrashLogPermission leads to uploadCrashLog. applyConfig copies server switches into
 * AppConstants and sends code 0 to OkGameSdk. The context must be an Activity for the error dialog
 * and the crash-log step.
 */
package com.EldaLio.module.init;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.EldaLio.ads.BuildFlags;
import com.EldaLio.ads.DialogUtils;
import com.EldaLio.ads.Logger;
import com.EldaLio.ads.NetworkInfoUtil;
import com.EldaLio.ads.PermissionHelper;
import com.EldaLio.config.AppConstants;
import com.EldaLio.net.bean.AppInfoItem;
import com.EldaLio.net.bean.ConfigResponse;
import com.EldaLio.c.c.subscriber.LoadingSubscriber;
import com.EldaLio.c.c.api.ApiClient;
import com.EldaLio.c.c.api.UrlSigner;
import com.EldaLio.net.params.ApiParams;
import com.EldaLio.core.OkGameSdk;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfig;
import com.ss.android.common.applog.TeaConfigBuilder;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class InitManager {

    /**
     * The no-argument constructor leaves this field and context null, so init() needs the
     * three-argument constructor.
     */
    private CompositeSubscription subscription = null;

    Context context;

    public InitManager() {
    }

    public InitManager(Context context, String appId, String appKey) {
        this();
        this.context = context;
        subscription = new CompositeSubscription();
        // Must run before init, because requestInit signs with AppConstants.appKey.
        setAppInfo(appId, appKey);
    }

    public void init() {
        requestInit(context);
    }

    void requestInit(Context context) {
        // The signing key is signPrefix followed by appKey.
        String params = UrlSigner.signParams(ApiParams.buildParams(context),
                AppConstants.signPrefix + AppConstants.appKey);
        Subscription subscriber = ApiClient.getInstance().requestType1(params,
                new LoadingSubscriber(false, context,
                        new InitConfigCallback(this, context)));
        subscription.add(subscriber);
    }

    void showInitError(String err) {
        // Casts context to Activity, so a non-Activity context throws ClassCastException here.
        DialogUtils.showConfirmDialog((Activity) context, "初始化失败：" + err,
                new RetryDialogCallback(this, err), "重试", "取消", false);
    }

    void initTeaAgent(Context context, AppInfoItem appInfo) {
        TeaConfig config = TeaConfigBuilder.create(context)
                .setAppName(appInfo.getAppName())
                .setChannel(appInfo.getChannel())
                .setAid(Integer.valueOf(appInfo.getAid()))
                .createTeaConfig();

        TeaAgent.init(config);
        // BaseActivity reads this flag in onResume and onPause to forward lifecycle calls.
        AppConstants.teaEnabled = true;
        Logger.info("今日头条  --> 初始化 openJrttSDK");
    }

    final void checkCrashLogPermission(final Context context) {
        // With a non-Activity context nothing happens and no crash log is sent.
        if (context instanceof Activity) {
            // Uploads at once when runtime permissions do not apply or are already granted.
            // Otherwise it requests storage access, and PermissionGrantCallback uploads once
            // access is granted.
            if (PermissionHelper.needsRuntimePermission((Activity) context)) {
                if (!PermissionHelper.hasPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionHelper.requestPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            new PermissionGrantCallback(this, context)
                    );
                } else {
                    uploadCrashLog();
                }
            } else {
                uploadCrashLog();
            }
        }
    }

    /**
     * 上报crash日志文件
     */
    final void uploadCrashLog() {

        String filePath;
        // For package com.example.game the path is
        // <external>/com.example.game/crash_log_file_name.log; otherwise it is
        // <external>/Lgame/crash_log_file_name.log.
        if (BuildFlags.usePackageDir) {
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/" + context.getPackageName() + "/crash_log_file_name.log";
        } else {
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/Lgame/crash_log_file_name.log";
        }
        File file = new File(filePath);
        if (file.exists()) {
            String fromFile = null;
            try {
                DataInputStream dataInputStream = new DataInputStream(new
                        FileInputStream(file.getAbsolutePath()));
                try {
                    long size = file.length();
                    // The whole file is read into one byte array, whose size must fit in an int.
                    if (size > Integer.MAX_VALUE) {
                        throw new IOException("日志文件内容太长");
                    }
                    byte[] data = new byte[(int) size];
                    dataInputStream.readFully(data);
                    fromFile = new String(data, "UTF-8");
                } finally {
                    dataInputStream.close();
                }
            } catch (IOException e) {
                // Any read error lands here with the same message, and fromFile stays null, so
                // nothing is sent.
                Logger.info("日志文件内容太长");
            }
            // An empty file or a failed read sends no request. The File is handed to
            // CrashLogCallback together with this manager.
            if (!TextUtils.isEmpty(fromFile)) {
                Logger.info("奔溃日志内容 start ： \n" + fromFile + "\n  奔溃日志  end.");
                String params = UrlSigner.signParams(ApiParams.buildCrashParams(context, fromFile),
                        AppConstants.signPrefix + AppConstants.appKey);
                ApiClient.getInstance().requestType4(params, new CrashLogCallback(this, file));
            }
        }
    }

    /**
     * 应用服务器返回的配置项
     *
     * @param result
     * @param msg
     */
    void applyConfig(ConfigResponse result, String msg) {
        // Only the exact string "true" changes the flag. Any other value leaves the earlier
        // setting unchanged rather than resetting it to false.
        if ("true".equals(result.getEnabled())) {
            AppConstants.configEnabled = true;
        }
        // A timeout of 15 is used as is. With 0 and a default of 30, the value becomes 30. With
        // both at 0, AppConstants.timeout keeps its previous value.
        int time = result.getTimeout();
        if (time <= 0) {
            if (result.getDefaultTimeout() > 0) {
                AppConstants.timeout = result.getDefaultTimeout();
            }
        } else {
            AppConstants.timeout = time;
        }
        // The sense is inverted: 0 turns ads on, and any other value turns them off.
        if (result.getAdSwitch() == 0) {
            AppConstants.adEnabled = true;
        } else {
            AppConstants.adEnabled = false;
        }

        //向cp发送消息
        if (msg.equals("success")) {
            String data = result.getMessage();
            if (!TextUtils.isEmpty(data)) {
                OkGameSdk.getInstance().sendMessage(0, data);
            } else {
                OkGameSdk.getInstance().sendMessage(0, msg);
            }
        }
    }

    private void setAppInfo(String appId, String appKey) {
        AppConstants.appId = appId;
        AppConstants.appKey = appKey;
        // Read from the manifest meta-data entry "okAgent".
        AppConstants.okAgent = NetworkInfoUtil.getMetaData(context, "okAgent");
        AppConstants.deviceInfo = NetworkInfoUtil.getDeviceInfo(context);
    }
}
