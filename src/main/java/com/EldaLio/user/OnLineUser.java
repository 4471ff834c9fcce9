/*
 * Process-wide singleton holding the server and role details used for online-time tracking.
 * saveOnLineRoleInfo stores them only on its first call after creation or after resetAlreadySave,
 * and ignores later calls in the same session until a reset. The getters return null before any
 * save.
 */
package com.EldaLio.user;

import android.content.Context;

/**
 * 在线时长统计的角色; 每次会话只保存一次, 直到 resetAlreadySave
 */
public class OnLineUser {
    private static final OnLineUser instance = new OnLineUser();
    private Context context;
    private boolean alreadySave = false;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String userName;

    public static OnLineUser getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void saveOnLineRoleInfo(String serverId, String serverName, String roleId, String roleName, String userName) {
        if (alreadySave) {
            return;
        }
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.userName = userName;
        alreadySave = true;
    }

    public void resetAlreadySave() {
        alreadySave = false;
    }

    public String getServerId() {
        return serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getUserName() {
        return userName;
    }
}
