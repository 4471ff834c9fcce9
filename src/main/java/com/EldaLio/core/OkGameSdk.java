/*
 * Main-thread singleton that games call for initialization, login, payment, role data reporting,
 * exit, lifecycle forwarding, ads and sharing. Most entry points record the calling Activity in
 * currentActivity, and later calls such as setPaymentCallback, playVungleAd and handleLoginResult
 * read it, so init or login should come before them. Work from other threads reaches the main
 * thread as Messages posted to a Handler bound to the main looper. handleLoginResult takes a
 * parsed LoginResponse, writes credentials and feature flags into AppConstants, sets the static
 * loggedIn flag and posts a LoginMessageInfo. submitExtraData, login and onResume2 read that flag,
 * and the ad, payment, share and account helpers are created lazily and then reused.
 */
package com.EldaLio.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.EldaLio.net.model.LoginResponse;
import com.EldaLio.common.ExitListener;
import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.common.IPaymentCallback;
import com.EldaLio.common.IShareCallback;
import com.EldaLio.common.InitListener;
import com.EldaLio.common.LoginListener;
import com.EldaLio.common.LoginMessageInfo;
import com.EldaLio.common.OnUnityAdsListener;
import com.EldaLio.common.OnVungleAdListener;
import com.EldaLio.common.PaymentInfo;
import com.EldaLio.common.ShakeSensorEventListener;
import com.EldaLio.common.UserApiListenerInfo;
import com.EldaLio.config.AppConstants;
import com.EldaLio.ads.AccountService;
import com.EldaLio.ads.BuildFlags;
import com.EldaLio.ads.DataStore;
import com.EldaLio.ads.DialogUtils;
import com.EldaLio.ads.NetworkInfoUtil;
import com.EldaLio.ads.PaymentStatusPoller;
import com.EldaLio.ads.PermissionHelper;
import com.EldaLio.ads.ResourceHelper;
import com.EldaLio.ads.ShareManager;
import com.EldaLio.ads.ToastHelper;
import com.EldaLio.ads.UnityAdsManager;
import com.EldaLio.ads.VungleAdManager;
import com.EldaLio.module.init.ExtraDataReporter;
import com.EldaLio.module.init.InitManager;
import com.EldaLio.module.pay.PaymentFlow;
import com.EldaLio.module.login.LoginActivity;
import com.EldaLio.module.login.SwitchAccountActivity;
import com.EldaLio.module.point.StatsTracker;
import com.EldaLio.module.user.fragment.account.BaseAccountActivity;
import com.EldaLio.user.LoginUser;
import com.EldaLio.user.OnLineUser;
import com.EldaLio.user.UserManager;
import com.EldaLio.wight.ExitDialog;
import com.qq.gdt.action.GDTAction;
import com.ss.android.common.applog.TeaAgent;
import com.vungle.publisher.VunglePub;

import java.util.List;

public class OkGameSdk {
    /**
     * LoginResponseCallback posts a parsed LoginResponse under this code, while handleLoginResult
     * posts its LoginMessageInfo under the plain code 2.
     */
    public static final int MSG_LOGIN_SUCCESS = 1001;
    public static final int MSG_LOGIN_FAILURE = 1002;

    /**
     * Created lazily by getInstance and static, so all callers of getInstance share one instance
     * for the process.
     */
    private static OkGameSdk instance = null;
    /**
     * Set by init, initWithAppIds, login and pay. handleLoginResult reads it for stats and the
     * notice dialog, and playVungleAd and setPaymentCallback pass it on.
     */
    public Activity currentActivity;
    public static UserApiListenerInfo userApiListener;
    /**
     * Bound to the main looper, so messages sent from any thread are handled on the UI thread.
     */
    public Handler handler = new MessageHandler(this, Looper.getMainLooper());

    // 登录相关
    static InitListener initListener;
    /**
     * Static, and within this class set true only by handleLoginResult. It gates submitExtraData,
     * the stats resume in onResume2 and the choice of login screen.
     */
    static boolean loggedIn = false;
    static LoginListener loginListener;
    /**
     * When true and nobody has logged in yet, login opens the account switcher instead of the
     * plain login screen, provided saved users exist.
     */
    boolean autoLoginEnabled;
    ExitDialog exitDialog;
    BaseAccountActivity accountActivity;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 8;

    // 传感器
    private static SensorManager sensorManager;
    private ShakeSensorEventListener shakeListener;
    /**
     * One-shot flag: setShowWelcome(true) arms it, and showWelcome clears it after adding the
     * overlay once.
     */
    private static boolean showWelcome = false;

    // 服务实例
    private UnityAdsManager unityAdsService;
    private OnUnityAdsListener unityAdsListener;
    private VungleAdManager adService;
    private PaymentStatusPoller paymentService;
    private ShareManager shareService;
    private AccountService accountService;

    public static OkGameSdk getInstance() {
        // A call off the main thread only prints a stack trace. Execution continues and the
        // instance is still returned.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                throw new Exception("The OkGameSDK 必须在主线程调用");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Double-checked creation: the outer check skips locking once the instance exists, and the
        // inner one stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (OkGameSdk.class) {
                if (instance == null) {
                    instance = new OkGameSdk();
                }
            }
        }
        return instance;
    }

    public void sendWhat(int what) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        handler.sendMessage(msg);
    }

    public void sendMessage(int what, Object arg) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = arg;
        handler.sendMessage(msg);
    }

    public void sendMessageAtTime(int what, Object arg, int time) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = arg;
        // Handler.sendMessageAtTime takes an absolute SystemClock.uptimeMillis time, not a delay.
        // A value already in the past is delivered at once.
        handler.sendMessageAtTime(msg, time);
    }

    // ==================== 初始化接口 ====================

    /**
     * 通过 appKey/appId 初始化 SDK
     *
     * @param context  上下文
     * @param appId    appid
     * @param appKey   appkey
     * @param listener 初始化状态监听器
     */
    public void initWithAppIds(Context context, String appId, String appKey, InitListener listener) {
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        currentActivity = (Activity) context;
        // Stored statically before initialization starts, whether it starts now or only after the
        // permission request.
        initListener = listener;
        final InitManager manager = new InitManager(context, appId, appKey);

        // 检查权限
        if (PermissionHelper.needsRuntimePermission(currentActivity)) {
            if (!PermissionHelper.hasPermission(currentActivity, Manifest.permission.READ_PHONE_STATE)) {
                PermissionHelper.requestPermission(currentActivity, Manifest.permission.READ_PHONE_STATE, new AppIdsPermissionCallback(this,manager));
            } else {
                manager.init();
            }
        } else {
            manager.init();
        }
    }

    /**
     * SDK 初始化
     *
     * @param context  上下文
     * @param listener 初始化状态监听器
     */
    public void init(Context context, InitListener listener) {
        currentActivity = (Activity) context;
        initListener = listener;
        // Same flow as initWithAppIds, except that the app id and key come from AppConstants
        // instead of arguments.
        final InitManager manager = new InitManager(context, AppConstants.appId, AppConstants.appKey);

        // 检查权限
        if (PermissionHelper.needsRuntimePermission(currentActivity)) {
            if (!PermissionHelper.hasPermission(currentActivity, Manifest.permission.READ_PHONE_STATE)) {
                PermissionHelper.requestPermission(currentActivity, Manifest.permission.READ_PHONE_STATE, new InitPermissionCallback(this,manager));
            } else {
                manager.init();
            }
        } else {
            manager.init();
        }
    }

    // ==================== 登录相关接口 ====================

    /**
     * 打开登录页面
     *
     * @param activity 上下文
     * @param listener 登录全局委托
     */
    public void login(Activity activity, LoginListener listener) {
        currentActivity = activity;
        loginListener = listener;
        Intent intent;

        // Example: the first call in the process, with auto-login on and two saved users, opens
        // SwitchAccountActivity with showPage 1. After a successful login loggedIn is true, so
        // later calls open LoginActivity.
        if (!loggedIn && autoLoginEnabled) {
            List<LoginUser> users = BuildFlags.getLoginUsers();
            if (users != null && users.size() > 0) {
                intent = new Intent(activity, SwitchAccountActivity.class);
                intent.putExtra("showPage", 1);
            } else {
                intent = new Intent(activity, LoginActivity.class);
            }
        } else {
            intent = new Intent(activity, LoginActivity.class);
        }

        activity.startActivity(intent);
        // Zero enter and exit animations make the login screen appear without a transition.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 设置账户 Activity
     *
     * @param baseAccountActivity 当前页面的 BaseAccountActivity
     */
    public void setAccountActivity(BaseAccountActivity baseAccountActivity) {
        this.accountActivity = baseAccountActivity;
    }

    /**
     * 进行充值操作
     *
     * @param activity    activity
     * @param paymentInfo PaymentInfo对象
     */
    public void pay(Activity activity, PaymentInfo paymentInfo) {
        currentActivity = activity;

        // A null PaymentInfo only shows a toast. validatePaymentInfo returns true when a field is
        // missing, so the payment flow starts only when it returns false.
        if (paymentInfo == null) {
            ToastHelper.showToast(activity, "充值接口 PaymentInfo 对象不能为null ");
        } else if (!validatePaymentInfo(activity, paymentInfo)) {
            PaymentFlow flow = new PaymentFlow(activity);
            flow.pay(activity, paymentInfo);
        }
    }

    /**
     * Checks nine string fields with TextUtils.isEmpty, so both null and "" count as missing, and
     * each missing field adds one line. Example: an empty RoleId and an empty Vip produce the
     * header, two request lines and the closing retry line in one dialog, and the method returns
     * true.
     */
    private boolean validatePaymentInfo(Activity activity, PaymentInfo info) {
        boolean isError = false;
        StringBuffer sb = new StringBuffer();
        sb.append("充值接口参数缺失:\n ");

        if (TextUtils.isEmpty(info.getUserCode())) {
            sb.append("请传入用户ID(UserCode)");
            sb.append("\n");
            isError = true;
        }
        if (TextUtils.isEmpty(info.getRoleId())) {
            sb.append("请传入角色id(RoleId)");
            sb.append("\n");
            isError = true;
        }
        if (TextUtils.isEmpty(info.getRoleName())) {
            sb.append("请传入角色名(RoleName)");
            sb.append("\n");
            isError = true;
        }
        if (TextUtils.isEmpty(info.getServerId())) {
            sb.append("请传入区服id(ServerId)");
            sb.append("\n");
            isError = true;
        }
        if (TextUtils.isEmpty(info.getServerName())) {
            sb.append("请传入区服名称(ServerName)");
            sb.append("\n");
            isError = true;
        }
        if (TextUtils.isEmpty(info.getLevel())) {
            sb.append("请传入角色等级(Level),无则传入默认值 0");
            sb.append("\n");
            isError = true;
        }
        if (TextUtils.isEmpty(info.getVip())) {
            sb.append("请传入vip等级(Vip),无则传入默认值 0");
            sb.append("\n");
            isError = true;
        }
        if (TextUtils.isEmpty(info.getCurrency())) {
            sb.append("请传入元宝余额(Currency),无则传入默认值 0");
            sb.append("\n");
            isError = true;
        }
        if (TextUtils.isEmpty(info.getBalance())) {
            sb.append("请传入游戏币余额(Balance),无则传入默认值 0");
            sb.append("\n");
            isError = true;
        }

        // The dialog is shown only when at least one field failed, and the retry line is appended
        // last.
        if (isError && !TextUtils.isEmpty(sb.toString())) {
            sb.append("请补全参数后重试");
            DialogUtils.showDialog(activity, sb.toString(), null, "确定");
        }

        return isError;
    }

    /**
     * 退出接口
     *
     * @param activity 上下文
     * @param listener 退出监听
     */
    public void exit(Activity activity, ExitListener listener) {
        // Stats are paused before the exit dialog unless DialogUtils reports them as already
        // paused.
        if (!DialogUtils.statsPaused) {
            StatsTracker.getInstance().pause();
        }

        // The dialog theme is resolved at runtime by its style name through ResourceHelper.
        int themeId = ResourceHelper.getResourceId(activity, "OkGame_Dialog_theme", "style");
        // The dialog is kept in exitDialog, and the dismiss listener is attached after show.
        exitDialog = new ExitDialog(activity, themeId, new ExitDialogListener(this,activity, listener));
        exitDialog.show();
        exitDialog.setOnDismissListener(new ExitDialogDismissListener(this));
    }

    /**
     * 设置用户接口监听器
     *
     * @param listener 回调
     */
    public void setUserApiListener(UserApiListenerInfo listener) {
        userApiListener = listener;
    }

    /**
     * 提交玩家扩展数据接口
     *
     * @param activity      上下文
     * @param extraDataInfo 玩家扩展数据
     */
    public void submitExtraData(Activity activity, ExtraDataInfo extraDataInfo) {
        // A null activity returns silently and a null info shows a toast. Before login, nothing is
        // validated or reported.
        if (activity == null) {
            return;
        }
        if (extraDataInfo == null) {
            ToastHelper.showToast(activity, "玩家信息接口 ExtraDataInfo 对象不能为null ");
            return;
        }
        if (!loggedIn) {
            return;
        }

        boolean isError = false;
        // 仅这三种场景需要校验参数
        boolean knownScene = false;
        // An empty scene id shows a dialog and stops the report. Only enterServer, createRole and
        // levelUp are validated against all required fields, and any other non-empty scene id is
        // reported without that check.
        if (TextUtils.isEmpty(extraDataInfo.getScene_Id())) {
            DialogUtils.showDialog(activity, "玩家信息接口未传入 scene_id，请确保传入正确的场景。", null, "确定");
            isError = true;
        } else if (extraDataInfo.getScene_Id().equals("enterServer") ||
                extraDataInfo.getScene_Id().equals("createRole") ||
                extraDataInfo.getScene_Id().equals("levelUp")) {
            knownScene = true;
        }

        // Example: scene "levelUp" with an empty RoleName shows the missing-field dialog and
        // reports nothing, while scene "chat" with the same gap is reported.
        if (!isError && (!knownScene || !validateExtraData(activity, extraDataInfo))) {
            // Power is the one field given a default here: an empty or null value becomes "0"
            // before reporting.
            if (TextUtils.isEmpty(extraDataInfo.getPower())) {
                extraDataInfo.setPower("0");
            }
            new ExtraDataReporter().report(activity, extraDataInfo);

            // The role is stored for online tracking only for enterServer with a positive
            // onlineInterval, together with the current user name from UserManager.
            if (extraDataInfo.getScene_Id().equals("enterServer") && AppConstants.onlineInterval > 0) {
                OnLineUser.getInstance().setContext(activity);
                OnLineUser.getInstance().saveOnLineRoleInfo(
                        extraDataInfo.getServerId(),
                        extraDataInfo.getServerName(),
                        extraDataInfo.getRoleId(),
                        extraDataInfo.getRoleName(),
                        UserManager.getInstance().getUser().getUserName()
                );
            }
        }
    }

    /**
     * Same scheme as validatePaymentInfo with Scene_Id added. It returns true and shows one dialog
     * when any of the ten fields is empty.
     */
    private boolean validateExtraData(Activity activity, ExtraDataInfo info) {
        boolean isError = false;
        StringBuffer sb = new StringBuffer();
        sb.append("玩家信息接口参数缺失:\n");

        if (TextUtils.isEmpty(info.getUserCode())) {
            sb.append("请传入用户ID(UserCode)");
            sb.append("\n");
            isError = true;
        }
        if (TextUtils.isEmpty(info.getScene_Id())) {
            sb.append("请传入场景id(Scene_Id)");
            sb.append("\n");
            isError = true;
        }
        if (TextUtils.isEmpty(info.getRoleId())) {
            sb.append("请传入角色id(RoleId)");
            sb.append("\n");
            isError = true;
        }
        if (TextUtils.isEmpty(info.getRoleName())) {
            sb.append("请传入角色名(RoleName)");
            sb.append("\n");
            isError = true;
        }
        if (TextUtils.isEmpty(info.getServerId())) {
            sb.append("请传入区服id(ServerId)");
            sb.append("\n");
            isError = true;
        }
        if (TextUtils.isEmpty(info.getServerName())) {
            sb.append("请传入区服名称(ServerName)");
            sb.append("\n");
            isError = true;
        }
        if (TextUtils.isEmpty(info.getLevel())) {
            sb.append("请传入角色等级(Level),无则传入默认值 0");
            sb.append("\n");
            isError = true;
        }
        if (TextUtils.isEmpty(info.getVip())) {
            sb.append("请传入vip等级(Vip),无则传入默认值 0");
            sb.append("\n");
            isError = true;
        }
        if (TextUtils.isEmpty(info.getCurrency())) {
            sb.append("请传入元宝余额(Currency),无则传入默认值 0");
            sb.append("\n");
            isError = true;
        }
        if (TextUtils.isEmpty(info.getBalance())) {
            sb.append("请传入游戏币余额(Balance),无则传入默认值 0");
            sb.append("\n");
            isError = true;
        }

        if (isError && !TextUtils.isEmpty(sb.toString())) {
            sb.append("请补全参数后重试");
            DialogUtils.showDialog(activity, sb.toString(), null, "确定");
        }

        return isError;
    }

    /**
     * 重置在线角色的保存状态
     */
    public void resetSaveState() {
        OnLineUser.getInstance().resetAlreadySave();
    }

    public void setShowWelcome(boolean show) {
        showWelcome = show;
    }

    /**
     * 显示欢迎界面
     *
     * @param activity activity
     */
    public void showWelcome(Activity activity) {
        // Nothing happens unless setShowWelcome(true) was called since the overlay was last shown.
        if (showWelcome) {
            // The welcome layout is added to the window's decor view, so it covers the whole
            // activity window.
            final ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
            int layoutId = ResourceHelper.getResourceId(activity, "l_wecome", "layout");

            final ViewGroup welcomeView = (ViewGroup) activity.getLayoutInflater().inflate(layoutId, null);
            rootView.addView(welcomeView);
            welcomeView.setOnClickListener(new WelcomeClickListener(this));

            // Alpha stays at 1.0 from start to end, so there is no visible fade. The animation
            // works as a three-second timer whose listener receives the overlay and its parent.
            AlphaAnimation animation = new AlphaAnimation(1.0F, 1.0F);
            animation.setDuration(3000L);
            animation.setAnimationListener(new WelcomeAnimationListener(this,welcomeView, rootView));
            welcomeView.startAnimation(animation);
            // Cleared right away, so a repeat call while the overlay is still visible adds
            // nothing.
            showWelcome = false;
        }
    }

    // ==================== 信息获取接口 ====================

    /**
     * 获取OkAgent
     *
     * @param activity 上下文
     */
    public String getOkAgent(Activity activity) {
        // Reads the "okAgent" meta-data value through NetworkInfoUtil.
        return NetworkInfoUtil.getMetaData(activity, "okAgent");
    }

    /**
     * 获取配置的参数
     *
     * @param activity 上下文
     * @param key      要获取的key
     */
    public String getParam(Activity activity, String key) {
        // An empty or null key gets a toast and an empty string instead of a lookup.
        if (TextUtils.isEmpty(key)) {
            ToastHelper.showToast(activity, "请传入要获取的参数名");
            return "";
        }
        return NetworkInfoUtil.getMetaData(activity, key);
    }

    /**
     * 获取sdk版本
     */
    public String getVersion() {
        return "3.7";
    }

    /**
     * 是否登录
     */
    public boolean isLogin2() {
        // Asks the stored user in UserManager, which is separate from the static loggedIn flag set
        // by handleLoginResult.
        return UserManager.getInstance().getUser().isLogin();
    }

    // ==================== 内部处理方法 ====================

    private void onMessageString(String msg) {
    }

    void handleLoginResult(LoginResponse payload) {
        // A null payload is ignored and leaves all state unchanged.
        if (payload == null) {
            return;
        }

        // DataStore is reset before any field of the new login is written.
        DataStore.reset();

        // 处理登录数据
        if (payload.getAntiAddictionStatus() == 0) {
            AppConstants.antiAddiction = true;
        } else {
            AppConstants.antiAddiction = false;
        }

        if (payload.getRealNameStatus() == 0) {
            AppConstants.realNameVerified = true;
        } else {
            AppConstants.realNameVerified = false;
        }

        if (payload.getWechatPayStatus() == 0) {
            AppConstants.wechatPayEnabled = true;
            // The WeChat pay config is copied only when enabled. Otherwise the previous value
            // stays in AppConstants.
            AppConstants.wechatPayConfig = payload.getWechatPayConfig();
        } else {
            AppConstants.wechatPayEnabled = false;
        }

        // When a nickname is present, it replaces the user name both in the saved user and in the
        // name sent to the game.
        if (!TextUtils.isEmpty(payload.getNickName())) {
            UserManager.getInstance().saveUser(payload.getNickName(), payload.getPassword(), payload.getUserCode());
        } else {
            UserManager.getInstance().saveUser(payload.getUserName(), payload.getPassword(), payload.getUserCode());
        }

        // AppConstants keeps the account user name even when the nickname was saved to
        // UserManager.
        AppConstants.userName = payload.getUserName();
        AppConstants.userCode = payload.getUserCode();
        AppConstants.password = payload.getPassword();
        AppConstants.sessionKey = payload.getSessionKey();

        // Stats start with currentActivity, so an earlier entry point must have set it.
        StatsTracker.getInstance().start(currentActivity);

        final LoginMessageInfo loginMessageInfo = new LoginMessageInfo();
        loginMessageInfo.setUserCode(payload.getUserCode());

        if (TextUtils.isEmpty(payload.getNickName())) {
            loginMessageInfo.setUserName(payload.getUserName());
        } else {
            loginMessageInfo.setUserName(payload.getNickName());
        }
        loginMessageInfo.setLoginToken(payload.getLoginToken());

        // The flag is set before the message goes out, so code handling message 2 already sees the
        // user as logged in.
        loggedIn = true;
        AppConstants.loginRequired = false;
        sendMessage(2, loginMessageInfo);

        // The notice dialog appears only when the notice status is 0, anti-addiction is off, an
        // activity is known and AppConstants holds a non-empty notice message.
        if (payload.getNoticeStatus() == 0 && !AppConstants.antiAddiction && currentActivity != null) {
            if (!TextUtils.isEmpty(AppConstants.noticeMessage)) {
                DialogUtils.showDialog(currentActivity, AppConstants.noticeMessage,new NoticeDialogListener(this), "确定", false);
            }
        }

        // The account helper is created on the first login and reused for later ones.
        if (accountService == null) {
            accountService = new AccountService();
        }
        accountService.onLogin(payload);
    }

    // ==================== 分析相关接口 ====================

    /**
     * 初始化分析数据
     *
     * @param activity activity
     */
    public void initAnalytics(Activity activity) {
        // Registers a shake listener on the accelerometer at UI delay, and onDestroy unregisters
        // it. The manager is static while the listener belongs to the instance.
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shakeListener = new ShakeSensorEventListener();
        sensorManager.registerListener(shakeListener,
                sensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER),
                android.hardware.SensorManager.SENSOR_DELAY_UI);

        String userActionSetId = NetworkInfoUtil.getMetaData(activity, "UserActionSetId");
        // GDTAction starts only when both UserActionSetId and AppSecretKey are non-empty
        // meta-data. Only then are START_APP logged and gdtEnabled set.
        if (!TextUtils.isEmpty(userActionSetId)) {
            String appSecretKey = NetworkInfoUtil.getMetaData(activity, "AppSecretKey");
            if (!TextUtils.isEmpty(appSecretKey)) {
                GDTAction.init(activity, userActionSetId, appSecretKey);
                GDTAction.logAction("START_APP");
                AppConstants.gdtEnabled = true;
            }
        }
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
        // Same stats pause and float-view cleanup as onPause2, without the Vungle and TeaAgent
        // calls.
        if (!DialogUtils.statsPaused) {
            StatsTracker.getInstance().pause();
        }
        DialogUtils.hideFloatView();
        DialogUtils.releaseFloatView();
    }

    public void onDestroy(Activity activity) {
        if (AppConstants.vungleEnabled) {
            VunglePub.getInstance().clearEventListeners();
        }
        StatsTracker.getInstance().stop(activity);
        // The null check covers the case where initAnalytics never ran.
        if (sensorManager != null) {
            sensorManager.unregisterListener(shakeListener);
        }
    }

    public void onResume2(Activity activity) {
        if (AppConstants.vungleEnabled) {
            VunglePub.getInstance().onResume();
        }
        // Stats resume only after a login in this process. Payment polling restarts only when a
        // payment is in progress and setPaymentCallback or clearPayment has created the poller.
        if (loggedIn) {
            StatsTracker.getInstance().resume();
        }
        if (AppConstants.paying && paymentService != null) {
            paymentService.startPolling();
        }
        if (AppConstants.teaEnabled) {
            TeaAgent.onResume(activity);
        }
    }

    public void onPause2(Activity activity) {
        if (AppConstants.vungleEnabled) {
            VunglePub.getInstance().onPause();
        }
        if (!DialogUtils.statsPaused) {
            StatsTracker.getInstance().pause();
        }
        DialogUtils.hideFloatView();
        DialogUtils.releaseFloatView();
        if (AppConstants.teaEnabled) {
            TeaAgent.onPause(activity);
        }
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * Forwards only the request code to the share manager, creating the manager if needed.
     * resultCode and data are not used.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (shareService == null) {
            shareService = new ShareManager();
        }
        shareService.shareToPlatform(activity, requestCode);
    }

    /**
     * 焦点变化回调
     *
     * @param getFocus 是否获得焦点
     */
    public void onFocusChanged(boolean getFocus) {
    }

    /**
     * 设置是否在debug模式下
     *
     * @param debug 是否为debug
     */
    public void setDebugMode(boolean debug) {
        AppConstants.debugMode = debug;
    }

    // ==================== 广告接口 ====================

    /**
     * 显示 Unity 广告
     *
     * @param activity    当前页面的 Activity
     * @param placementId 广告ID
     */
    public void showUnityAd(Activity activity, String placementId) {
        if (unityAdsService == null) {
            unityAdsService = new UnityAdsManager();
        }
        // Passes the listener saved by loadUnityAd, which is null if loadUnityAd was not called
        // first.
        unityAdsService.show(activity, placementId, unityAdsListener);
    }

    /**
     * 加载 Unity 广告
     */
    public void loadUnityAd(Activity activity, String appId, OnUnityAdsListener listener) {
        if (unityAdsService == null) {
            unityAdsService = new UnityAdsManager();
        }
        // The listener is kept for later showUnityAd calls rather than passed to initialize.
        unityAdsListener = listener;
        unityAdsService.initialize(activity, appId);
    }

    /**
     * 加载 Vungle 广告
     *
     * @param activity    上下文
     * @param appId       广告id
     * @param placementId 广告id列表
     * @param listener    回调消息监听器
     */
    public void loadVungleAd(Activity activity, String appId, String[] placementId, OnVungleAdListener listener) {
        if (adService == null) {
            adService = new VungleAdManager();
        }
        adService.init(activity, appId, placementId, listener);
    }

    /**
     * 检查 Vungle 广告是否准备好
     */
    public boolean isVungleAdReady(Activity activity, String placementId) {
        // The activity argument is not used, so this behaves like isAdReady.
        if (adService == null) {
            adService = new VungleAdManager();
        }
        return adService.isAdPlayable(placementId);
    }

    /**
     * 检查广告是否准备好
     *
     * @param placementId 监控的广告id
     * @return 是否准备好展示
     */
    public boolean isAdReady(String placementId) {
        if (adService == null) {
            adService = new VungleAdManager();
        }
        return adService.isAdPlayable(placementId);
    }

    /**
     * 播放 Vungle 广告
     *
     * @param placementId 广告id
     */
    public void playVungleAd(String placementId) {
        if (adService == null) {
            adService = new VungleAdManager();
        }
        // Uses currentActivity, so an earlier entry point must have set it.
        adService.playOrLoadAd(currentActivity, placementId);
    }

    public void clearPayment() {
        if (paymentService == null) {
            paymentService = new PaymentStatusPoller();
        }
        paymentService.clear();
    }

    /**
     * 设置支付系统回调
     *
     * @param callback 支付回调接口
     */
    public void setPaymentCallback(IPaymentCallback callback) {
        if (paymentService == null) {
            paymentService = new PaymentStatusPoller();
        }
        // Passes currentActivity, which is null unless init, initWithAppIds, login or pay ran
        // before.
        paymentService.init(currentActivity, callback);
    }

    /**
     * 注册分享系统回调
     *
     * @param activity activity
     * @param listener 分享回调接口
     */
    public void share(Activity activity, IShareCallback listener) {
        if (shareService == null) {
            shareService = new ShareManager();
        }
        shareService.setCallback(activity, listener);
    }

    /**
     * 开启分享
     *
     * @param activity activity
     */
    public void openShare(Activity activity) {
        if (shareService == null) {
            shareService = new ShareManager();
        }
        // Starts loading share info with a null second argument.
        shareService.loadShareInfo(activity, null);
    }

    /**
     * 处理权限结果回调
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Delegates to PermissionHelper, through which init and initWithAppIds issue their
        // permission requests.
        PermissionHelper.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
