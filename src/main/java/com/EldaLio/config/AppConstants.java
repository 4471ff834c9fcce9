/*
 * Static, unsynchronised fields that hold the whole SDK's shared state: server address, app
 * identity, session, settings received at init, the current order and third-party toggles. Other
 * code reads and writes them directly; DataStore.reset clears the session strings and setConfig
 * copies part of a server config.
 */
package com.EldaLio.config;

import com.EldaLio.ads.DeviceInfo;
import com.EldaLio.net.bean.ConfigResponse;

/**
 * SDK 全局配置与会话状态
 */
public class AppConstants {

    // 服务器地址, 由游戏在初始化前设置, 例如 "http://127.0.0.1:8080/"
    public static String baseUrl = "";

    public static final String API_KEY = "okgame_android";
    public static final String SIGN_SECRET = "okgame_sign_secret";
    // 3DES 密钥前缀: signPrefix + appKey
    public static final String signPrefix = "OkGameSignPrefix";
    // 3DES 密钥后缀: appKey + appSecret
    public static final String appSecret = "OkGameAppSecret0";

    /**
     * HeaderInterceptor sends this on every request, so it has to be set before the first call.
     */
    public static String appId = "";
    public static String appKey = "";
    public static String okAgent = "";
    public static DeviceInfo deviceInfo;
    public static boolean debugMode = false;

    // 登录信息
    public static String userName = "";
    /**
     * userCode, userName, password and sessionKey are reset to "" together by DataStore.reset.
     */
    public static String userCode = "";
    public static String password = "";
    public static String sessionKey = "";
    public static boolean loginRequired = true;
    public static boolean antiAddiction = false;
    public static boolean realNameVerified = false;
    public static boolean wechatPayEnabled = false;
    public static String wechatPayConfig = "";

    // 初始化配置
    public static String noticeMessage = "";
    public static int onlineInterval = 0;
    public static boolean configEnabled = false;
    public static int timeout = 0;
    public static boolean adEnabled = false;

    // 支付
    public static String orderId = "";
    /**
     * The example run prints orderId after pay, once the pay page has opened.
     */
    public static boolean paying = false;

    // 第三方
    public static boolean gdtEnabled = false;
    public static boolean teaEnabled = false;
    public static boolean vungleEnabled = false;

    public static void setConfig(ConfigResponse config) {
        // Only the notice and the online interval are copied; the other config fields here keep
        // their values.
        noticeMessage = config.getNotice();
        onlineInterval = config.getOnlineInterval();
    }
}
