/*
 * Outcome of SDK init, each case with a message string.
 */
package com.EldaLio.common;

public interface InitListener {
    void onSuccess(String message);

    void onFailure(String message);
}
