/*
 * Saves the role that the server remembers for this player into the OnLineUser singleton, then
 * reports "success" every time, even when the server sent no role map.
 */
package com.EldaLio.module.init;

import android.content.Context;

import com.EldaLio.user.OnLineUser;

import java.util.Map;

/**
 * 保存服务器返回的在线角色
 */
class RoleUpdateTask {

    interface RoleUpdateListener {
        void onResult(String msg);
    }

    final Context context;

    RoleUpdateTask(Context context) {
        this.context = context;
    }

    void execute(Map<String, String> roleInfo, RoleUpdateListener listener) {
        if (roleInfo != null) {
            OnLineUser user = OnLineUser.getInstance();
            user.setContext(context);
            // A key missing from the map yields null from Map.get, and that null is passed on as
            // it is.
            user.saveOnLineRoleInfo(roleInfo.get("serverId"), roleInfo.get("serverName"),
                    roleInfo.get("roleId"), roleInfo.get("roleName"), roleInfo.get("userName"));
            // 服务器记住的角色不占用本次会话的保存, 游戏进服时仍可更新
            user.resetAlreadySave();
        }
        listener.onResult("success");
    }
}
