/*
 * Callback with two outcomes; onSuccess takes a String whatever T is.
 */
package com.EldaLio.c.c.subscriber;

public interface ResponseCallback<T> {
    void onFailure(String message);

    void onSuccess(String result);
}
