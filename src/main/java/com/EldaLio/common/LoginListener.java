/*
 * Outcome of login: user info on success, a message on failure.
 */
package com.EldaLio.common;

public interface LoginListener {
    void onSuccess(LoginMessageInfo info);

    void onFailure(String message);
}
