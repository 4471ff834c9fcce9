/*
 * Writes to the Android log under one tag. debug, info and log print only when
 * AppConstants.debugMode is true, and error always prints.
 */
package com.EldaLio.ads;

import android.util.Log;

import com.EldaLio.config.AppConstants;

/**
 * 日志: debug 模式下输出全部日志, 否则只输出错误
 */
public class Logger {
    private static final String TAG = "OkGameSdk";

    public static void debug(String msg) {
        if (AppConstants.debugMode) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (AppConstants.debugMode) {
            Log.i(TAG, msg);
        }
    }

    public static void log(String msg) {
        if (AppConstants.debugMode) {
            // log writes at verbose level, below debug.
            Log.v(TAG, msg);
        }
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
