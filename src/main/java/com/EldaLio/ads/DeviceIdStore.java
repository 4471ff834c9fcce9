/*
 * Gives one device identifier per install. The first getDeviceId call with nothing saved creates a
 * random UUID and stores it, and later calls return the stored value.
 */
package com.EldaLio.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 本机唯一标识: 首次生成后保存在 DeviceInfo.DEVICE_ID_FILE_NAME 中
 */
public class DeviceIdStore {
    private static DeviceIdStore instance;
    private final SharedPreferences preferences;

    private DeviceIdStore(Context context) {
        preferences = context.getSharedPreferences(DeviceInfo.DEVICE_ID_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two first calls at the same moment still create only one instance; only the
     * first caller's context is ever used.
     */
    public static synchronized DeviceIdStore getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdStore(context);
        }
        return instance;
    }

    public String getSavedDeviceId() {
        return preferences.getString(DeviceInfo.DEVICE_ID_KEY, "");
    }

    public String getDeviceId() {
        String deviceId = getSavedDeviceId();
        // An empty string, the default when the key is missing, means no id has been saved yet.
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            // apply() stores it in the background; the new id is returned right away either way.
            preferences.edit().putString(DeviceInfo.DEVICE_ID_KEY, deviceId).apply();
        }
        return deviceId;
    }
}
