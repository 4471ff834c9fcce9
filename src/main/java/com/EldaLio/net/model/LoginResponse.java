/*
 * Login reply read through getters only: user identity, credentials and session tokens, status
 * switches and a payment configuration string. LoginPageCallback parses it and posts it to
 * OkGameSdk for handleLoginResult.
 */
package com.EldaLio.net.model;

/**
 * 登录结果; 各 status 为 0 表示开启
 */
public class LoginResponse {
    private String userCode;
    private String userName;
    private String nickName;
    private String password;
    private String sessionKey;
    private String loginToken;
    /**
     * A status left out of the JSON stays 0, which under the 0-means-on rule reads as on.
     */
    private int antiAddictionStatus;
    private int realNameStatus;
    private int wechatPayStatus;
    private String wechatPayConfig;
    private int noticeStatus;

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public int getAntiAddictionStatus() {
        return antiAddictionStatus;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public int getWechatPayStatus() {
        return wechatPayStatus;
    }

    public String getWechatPayConfig() {
        return wechatPayConfig;
    }

    public int getNoticeStatus() {
        return noticeStatus;
    }
}
