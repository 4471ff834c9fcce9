/*
 * Builds the parameter map for each request before UrlSigner.signParams signs it. buildParams
 * gives the shared base of appId, okAgent, cached device details, SDK version and a millisecond
 * timestamp, and most builders add their own keys on top. paymentParams and shareInfoParams build
 * small maps without that base. Every call returns a new HashMap that the caller may change.
 */
package com.EldaLio.net.params;

import android.content.Context;

import com.EldaLio.ads.DeviceInfo;
import com.EldaLio.ads.NetworkInfoUtil;
import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.common.PaymentInfo;
import com.EldaLio.config.AppConstants;

import java.util.HashMap;

/**
 * 各请求的参数, 由 UrlSigner.signParams 签名加密
 */
public class ApiParams {

    /**
     * 每个请求都带的参数
     */
    public static HashMap<String, Object> buildParams(Context context) {
        // Device details are gathered on first use and cached in AppConstants, so later requests
        // reuse the same DeviceInfo object.
        if (AppConstants.deviceInfo == null) {
            AppConstants.deviceInfo = NetworkInfoUtil.getDeviceInfo(context);
        }
        DeviceInfo device = AppConstants.deviceInfo;
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", AppConstants.appId);
        params.put("okAgent", AppConstants.okAgent);
        params.put("deviceId", device.getStableDeviceId());
        params.put("systemInfo", device.getSystemInfo());
        params.put("screenSize", device.getScreenSize());
        params.put("ip", device.getIpAddress());
        params.put("mac", device.getMacAddress());
        params.put("sdkVersion", "3.7");
        // The timestamp is taken when the map is built, so two maps built one second apart differ
        // here by about 1000.
        params.put("time", System.currentTimeMillis());
        return params;
    }

    /**
     * Init parameters: the base set plus accessToken, cacheTime, authType and org, passed through
     * as given.
     */
    public static HashMap<String, Object> postSdkInitParams(Context context, String accessToken, String cacheTime,
                                                            String authType, String org) {
        HashMap<String, Object> params = buildParams(context);
        params.put("accessToken", accessToken);
        params.put("cacheTime", cacheTime);
        params.put("authType", authType);
        params.put("org", org);
        return params;
    }

    /**
     * Crash upload: the whole log text is sent as one crashLog value.
     */
    public static HashMap<String, Object> buildCrashParams(Context context, String log) {
        HashMap<String, Object> params = buildParams(context);
        params.put("crashLog", log);
        return params;
    }

    /**
     * Login parameters; LoginFirstFragment trims both values before calling.
     */
    public static HashMap<String, Object> loginParams(Context context, String userName, String password) {
        HashMap<String, Object> params = buildParams(context);
        params.put("userName", userName);
        params.put("password", password);
        return params;
    }

    /**
     * Role report: eleven values read from ExtraDataInfo, each under its own key, with getScene_Id
     * stored as sceneId; a null getter result is stored as null.
     */
    public static HashMap<String, Object> roleParams(Context context, ExtraDataInfo info) {
        HashMap<String, Object> params = buildParams(context);
        params.put("userCode", info.getUserCode());
        params.put("sceneId", info.getScene_Id());
        params.put("serverId", info.getServerId());
        params.put("serverName", info.getServerName());
        params.put("roleId", info.getRoleId());
        params.put("roleName", info.getRoleName());
        params.put("level", info.getLevel());
        params.put("vip", info.getVip());
        params.put("currency", info.getCurrency());
        params.put("balance", info.getBalance());
        params.put("power", info.getPower());
        return params;
    }

    /**
     * Online report fields, which StatsTracker takes from the OnLineUser singleton.
     */
    public static HashMap<String, Object> onlineParams(Context context, String serverId, String roleId, String userName) {
        HashMap<String, Object> params = buildParams(context);
        params.put("serverId", serverId);
        params.put("roleId", roleId);
        params.put("userName", userName);
        return params;
    }

    /**
     * Order fields from PaymentInfo; price goes in with whatever type getPrice returns, since the
     * map holds Object values.
     */
    public static HashMap<String, Object> orderParams(Context context, PaymentInfo info) {
        HashMap<String, Object> params = buildParams(context);
        params.put("userCode", info.getUserCode());
        params.put("serverId", info.getServerId());
        params.put("roleId", info.getRoleId());
        params.put("roleName", info.getRoleName());
        params.put("productName", info.getProductName());
        params.put("price", info.getPrice());
        return params;
    }

    /**
     * Payment query without the base set: only appId, uid and orderId, so no device data or
     * timestamp.
     */
    public static HashMap<String, Object> paymentParams(String uid, String orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", AppConstants.appId);
        params.put("uid", uid);
        params.put("orderId", orderId);
        return params;
    }

    /**
     * Share info: appId and the userCode held in AppConstants, with no device data.
     */
    public static HashMap<String, Object> shareInfoParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", AppConstants.appId);
        params.put("userCode", AppConstants.userCode);
        return params;
    }

    /**
     * Sends exactly the share info keys, yet each call still returns its own new map.
     */
    public static HashMap<String, Object> shareTemplateParams() {
        return shareInfoParams();
    }

    /**
     * Share post: the base set plus platform, content and uid.
     */
    public static HashMap<String, Object> shareParams(Context context, String platform, String content, String uid) {
        HashMap<String, Object> params = buildParams(context);
        params.put("platform", platform);
        params.put("content", content);
        params.put("uid", uid);
        return params;
    }
}
