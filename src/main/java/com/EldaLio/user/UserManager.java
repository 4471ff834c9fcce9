/*
 * Singleton for the current login: it starts as an empty, logged-out LoginUser, and saveUser swaps
 * in a logged-in one with the user code as its uid.
 */
package com.EldaLio.user;

/**
 * 当前登录的用户; 未登录时为一个空用户
 */
public class UserManager {
    private static final UserManager instance = new UserManager();
    private LoginUser user = new LoginUser();

    public static UserManager getInstance() {
        return instance;
    }

    public LoginUser getUser() {
        return user;
    }

    public void saveUser(String userName, String password, String userCode) {
        user = new LoginUser(userName, password, userCode);
    }
}
