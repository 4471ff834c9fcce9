/*
 * Plain holder for a player's role data, which the game fills and passes to submitExtraData. Every
 * field is a String, including numbers such as level and balance, and any field not set stays
 * null. There is no validation, so the caller decides which fields to fill.
 */
package com.EldaLio.common;

/**
 * 玩家扩展数据
 */
public class ExtraDataInfo {
    /**
     * The field's name is scene_Id, matching its getter and setter; the example game sets it to
     * "enterServer" when the player enters a server.
     */
    private String scene_Id;
    private String userCode;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * Numeric values travel as text, for example level "1" and vip "0".
     */
    private String level;
    private String vip;
    private String currency;
    private String balance;
    /**
     * The example game never sets power, so it stays null there.
     */
    private String power;

    public String getScene_Id() {
        return scene_Id;
    }

    public void setScene_Id(String scene_Id) {
        this.scene_Id = scene_Id;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }
}
