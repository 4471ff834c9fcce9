/*
 * Init configuration as received: app entries, a result code with its message, service info with a
 * remembered role, switch and timeout values, message and notice texts, and the online report
 * interval, all exposed through getters only.
 */
package com.EldaLio.net.bean;

import java.util.List;

/**
 * 初始化配置
 */
public class ConfigResponse {
    private List<AppInfoItem> appInfos;
    private ResultCodeInfo resultCode;
    private ServiceInfo serviceInfo;
    /**
     * enabled is text, not a boolean, so callers compare it as a string.
     */
    private String enabled;
    private int timeout;
    private int defaultTimeout;
    private int adSwitch;
    private String message;
    private String notice;
    /**
     * Int fields such as timeout, adSwitch and onlineInterval stay 0 when the JSON leaves them
     * out, which is Gson's default for missing values.
     */
    private int onlineInterval;

    public List<AppInfoItem> getAppInfos() {
        return appInfos;
    }

    public ResultCodeInfo getResultCode() {
        return resultCode;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public String getEnabled() {
        return enabled;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getDefaultTimeout() {
        return defaultTimeout;
    }

    public int getAdSwitch() {
        return adSwitch;
    }

    public String getMessage() {
        return message;
    }

    public String getNotice() {
        return notice;
    }

    public int getOnlineInterval() {
        return onlineInterval;
    }
}
