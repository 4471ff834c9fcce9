/*
 * Immutable account record: the package-private no-argument constructor builds an empty,
 * logged-out user with empty strings, while the public constructor marks the user as logged in;
 * both go through the private constructor that sets every field.
 */
package com.EldaLio.user;

/**
 * 登录账号; uid 即 userCode
 */
public class LoginUser {
    private final String userName;
    private final String password;
    private final String uid;
    private final boolean login;

    LoginUser() {
        this("", "", "", false);
    }

    public LoginUser(String userName, String password, String uid) {
        this(userName, password, uid, true);
    }

    private LoginUser(String userName, String password, String uid, boolean login) {
        this.userName = userName;
        this.password = password;
        this.uid = uid;
        this.login = login;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isLogin() {
        return login;
    }
}
