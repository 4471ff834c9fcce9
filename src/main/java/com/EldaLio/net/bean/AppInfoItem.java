/*
 * Read-only entry of ConfigResponse.appInfos holding type, appName, channel and aid, exposed
 * through getters only.
 */
package com.EldaLio.net.bean;

public class AppInfoItem {
    private String type;
    private String appName;
    private String channel;
    private String aid;

    public String getType() {
        return type;
    }

    public String getAppName() {
        return appName;
    }

    public String getChannel() {
        return channel;
    }

    public String getAid() {
        return aid;
    }
}
