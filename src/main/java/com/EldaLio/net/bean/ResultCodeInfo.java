/*
 * Result code and message; ProductOrderTask shows the message in its dialog.
 */
package com.EldaLio.net.bean;

public class ResultCodeInfo {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
