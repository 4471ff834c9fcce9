/*
 * Service block with a numeric code and an optional map of role fields looked up by name.
 */
package com.EldaLio.net.bean;

import java.util.Map;

public class ServiceInfo {
    private int code;
    // serverId, serverName, roleId, roleName, userName
    private Map<String, String> roleInfo;

    public int getCode() {
        return code;
    }

    public Map<String, String> getRoleInfo() {
        return roleInfo;
    }
}
