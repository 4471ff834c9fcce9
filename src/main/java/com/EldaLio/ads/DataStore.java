/*
 * Clears the session fields in AppConstants to empty strings; the other login flags keep their
 * values.
 */
package com.EldaLio.ads;

import com.EldaLio.config.AppConstants;

/**
 * 清除上一次登录的会话数据
 */
public class DataStore {

    public static void reset() {
        AppConstants.userName = "";
        AppConstants.userCode = "";
        AppConstants.password = "";
        AppConstants.sessionKey = "";
    }
}
