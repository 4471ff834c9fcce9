/*
 * Holds process-wide storage settings and the in-memory list of accounts that have logged in on
 * this device. It also writes single int or string values to the private preferences file
 * "okgame_sdk".
 */
package com.EldaLio.ads;

import android.content.Context;

import com.EldaLio.user.LoginUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储位置与本机登录过的账号
 */
public class BuildFlags {
    private static final String PREFS_NAME = "okgame_sdk";

    // 崩溃日志放在 外部存储/包名 下, 否则放在 外部存储/Lgame 下
    public static boolean usePackageDir = false;
    // 图片保存到 externalDir, 否则保存到 internalDir; 两者均以分隔符结尾, 由 LApplication 设置
    public static boolean useExternalStorage = false;
    public static String externalDir = "";
    public static String internalDir = "";

    /**
     * Package-private so AccountService can change it; getLoginUsers hands out this same list, not
     * a copy.
     */
    static final List<LoginUser> loginUsers = new ArrayList<>();

    public static List<LoginUser> getLoginUsers() {
        return loginUsers;
    }

    public static void saveInt(Context context, String key, int value) {
        // apply() writes in the background, so a read right after this sees the new value in
        // memory even before the file is written.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
