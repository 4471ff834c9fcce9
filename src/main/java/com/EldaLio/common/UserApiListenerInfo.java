/*
 * Called with a reason when the user is logged out.
 */
package com.EldaLio.common;

public interface UserApiListenerInfo {
    void onLogout(String reason);
}
