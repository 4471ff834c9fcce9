/*
 * Gathers telephony, build, display and network identifiers once, when the object is constructed,
 * and serves them through getters. The constructor runs collectDeviceInfo on the application
 * context from LApplication and then obtains the DeviceIdStore singleton. Every collected field is
 * filled inside one try block, so an exception at any step leaves that field and all later ones at
 * their initial values. The IP and MAC getters re-read NetworkInfoUtil on each call, while the
 * other getters return the values captured at construction.
 */
package com.EldaLio.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.EldaLio.common.LApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

public class DeviceInfo {

    private String phoneNumber;
    private String simSerialNumber = "";
    private String deviceId = "";
    private String subscriberId = "";
    private String androidId = "";
    private String uuid = null;
    private String systemInfo = "";
    private String osVersion;
    private String model;
    private String screenSize;
    private String ipAddress;
    private String macAddress;

    protected static final String DEVICE_ID_KEY = "device_id";
    protected static final String DEVICE_ID_FILE_NAME = "device_id.xml";

    private DeviceIdStore deviceIdStore;

    private Context appContext = LApplication.getAppContext();

    public DeviceInfo() {
        collectDeviceInfo(appContext);

        // Nothing before this line assigns deviceIdStore, so the check passes on every
        // construction and the store is fetched with the application context.
        if (deviceIdStore == null) deviceIdStore = DeviceIdStore.getInstance(appContext.getApplicationContext());
    }

    @SuppressLint("MissingPermission")
    private void collectDeviceInfo(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            /**
             * 电话号码
             */
            phoneNumber = tm.getLine1Number();
            // getLine1Number can return null or an empty string, and "+0000" is stored instead.
            // phoneNumber is null only if an exception stopped collection before this step.
            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = "+0000";
            }

            /**
             * IMEI串号
             */
            deviceId = tm.getDeviceId();

            /**
             * SIM卡序列号
             */
            simSerialNumber = tm.getSimSerialNumber();

            /**
             * 用户唯一标识 IMSI
             */
            subscriberId = tm.getSubscriberId();

            /**
             * 系统版本号
             */
            osVersion = Build.VERSION.RELEASE;

            /**
             * 手机型号
             */
            model = "";
            // model starts as "" so that a failed encoding leaves it empty. Encoding turns spaces
            // into '+', so a model of "Pixel 3" becomes "Pixel+3".
            try {
                model = URLEncoder.encode(Build.MODEL, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Joins the version and the encoded model with '@', for example "9" and "Pixel+3" give
            // "9@Pixel+3".
            systemInfo = osVersion + "@" + model;

            /**
             * Android系统ID
             */
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            // uuid is null on each new instance, so this block runs once per construction.
            // nameUUIDFromBytes builds an MD5 name-based UUID, so the same androidId always yields
            // the same uuid. When androidId equals the fixed string compared here, the IMEI is
            // hashed instead, or a random UUID is used if deviceId is null. A null androidId
            // throws here, and the outer catch then skips the screen and network steps.
            if (uuid == null && TextUtils.isEmpty(uuid)) {
                try {
                    if (!"9774d56d682e549c".equals(androidId)) {
                        uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                    } else {
                        uuid = this.deviceId != null ? UUID.nameUUIDFromBytes(this.deviceId.getBytes("utf8")).toString() : UUID.randomUUID().toString();
                    }
                } catch (UnsupportedEncodingException e) {
                    // The rethrown unchecked exception is caught by the outer catch on Exception,
                    // which leaves uuid null.
                    throw new RuntimeException(e);
                }
            }

            /**
             * 屏幕宽度、高度
             */
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Width and height in pixels are joined by '*', for example "1080*1920".
            screenSize = dm.widthPixels + "*" + dm.heightPixels;

            /**
             * 设备的IP地址
             */
            ipAddress = NetworkInfoUtil.getIpAddress(context);


            /**
             * 设备的MAC地址
             */
            macAddress = NetworkInfoUtil.getMacAddress(context);


        } catch (Exception e) {
            // The failure is only printed. Fields not yet reached keep "" (SIM serial, device id,
            // subscriber id, Android id, system info) or null (the others).
            e.printStackTrace();
        }
    }

    /**
     * Re-queries on every call so that a changed address is seen. The last stored value is
     * returned only when appContext is null.
     */
    public String getMacAddress() {
        if (appContext != null) {
            macAddress = NetworkInfoUtil.getMacAddress(appContext);
        }
        return macAddress;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSimSerialNumber() {
        return simSerialNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSystemInfo() {
        return systemInfo;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getModel() {
        return model;
    }

    public String getScreenSize() {
        return screenSize;
    }

    /**
     * Like getMacAddress, re-reads on each call and falls back to the stored value when appContext
     * is null.
     */
    public String getIpAddress() {
        if (appContext != null) {
            ipAddress = NetworkInfoUtil.getIpAddress(appContext);
        }
        return ipAddress;
    }

    public String getStoredDeviceId() {
        return deviceIdStore.getDeviceId();
    }

    /**
     * Prefers the id already saved in the store. Only when that is null or empty does it fall back
     * to deviceIdStore.getDeviceId().
     */
    public String getStableDeviceId() {
        String deviceId = deviceIdStore.getSavedDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = deviceIdStore.getDeviceId();
        }
        return deviceId;
    }

}
