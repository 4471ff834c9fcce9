/*
 * Keeps the remembered-account list newest first, with one entry per user name: a login removes
 * any entry with the same name and adds a fresh one at index 0.
 */
package com.EldaLio.ads;

import com.EldaLio.net.model.LoginResponse;
import com.EldaLio.user.LoginUser;

/**
 * 记录本机登录过的账号
 */
public class AccountService {

    public void onLogin(LoginResponse response) {
        for (LoginUser user : BuildFlags.loginUsers) {
            if (user.getUserName().equals(response.getUserName())) {
                // Breaking right after remove stops the for-each loop before it touches the
                // changed list, which would throw ConcurrentModificationException.
                BuildFlags.loginUsers.remove(user);
                break;
            }
        }
        BuildFlags.loginUsers.add(0, new LoginUser(response.getUserName(), response.getPassword(), response.getUserCode()));
    }
}
