/*
 * Share details from the server, namely content, text and image URL, exposed through getters only.
 */
package com.EldaLio.net.model;

/**
 * 分享信息
 */
public class ShareResponse {
    private String content;
    private String text;
    private String imageUrl;

    public String getContent() {
        return content;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
