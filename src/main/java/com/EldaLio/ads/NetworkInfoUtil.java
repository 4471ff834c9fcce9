/*
 * Static helpers for manifest meta-data, the device's network addresses and connectivity. Apart
 * from requireNonNull, failures do not throw: they are logged and return "" or false.
 * getDeviceInfo ignores its context and returns a new DeviceInfo on every call.
 */
package com.EldaLio.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络、设备与 manifest meta-data 信息
 */
public class NetworkInfoUtil {

    /**
     * 读取 manifest 中 application 的 meta-data, 没有时返回 ""
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Returns "" when the key is missing or the application has no meta-data at all.
            if (info.metaData != null && info.metaData.get(key) != null) {
                // String.valueOf also handles meta-data that is not a string, for example an
                // integer 5 becomes "5".
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("meta-data " + key + " : " + e.getMessage());
        }
        return "";
    }

    /**
     * Throws an NPE with no message, and otherwise returns its argument so it can be used inline.
     */
    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        return new DeviceInfo();
    }

    /**
     * 第一个非回环的 IPv4 地址
     */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // An IPv4 address is 4 bytes and IPv6 is 16, so the length check skips IPv6;
                    // the first match in enumeration order wins.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("getIpAddress : " + e.getMessage());
        }
        return "";
    }

    /**
     * 第一个有硬件地址的非回环网卡的 MAC 地址
     */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Skips loopback and interfaces without a hardware address, then takes the first
                // that is left.
                if (!ni.isLoopback() && mac != null && mac.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // Puts a colon before every byte except the first, so 6 bytes give
                        // xx:xx:xx:xx:xx:xx, 17 characters.
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xff));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            Logger.error("getMacAddress : " + e.getMessage());
        }
        return "";
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network counts as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
