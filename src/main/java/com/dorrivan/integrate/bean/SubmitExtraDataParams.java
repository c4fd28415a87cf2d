/*
 * A holder the game fills before setData. Values are stored as given, with no check that
 * submitType is one of the four kinds or that any string is set. Level, VIP level and balance are
 * strings, so numbers reach the SDK as the game formatted them. SDKHelper.setDataSuccess logs
 * submitType when a submission succeeds.
 */
package com.dorrivan.integrate.bean;

/**
 * Role data the game hands to setData. submitType: 1 enter game, 2 create role, 3 level up, 4 exit.
 */
public class SubmitExtraDataParams {
    /**
     * An int that defaults to 0, which is none of the four listed kinds until the game sets it.
     */
    private int submitType;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String roleVIPLevel;
    private String roleBalance;
    private String society;
    private String rExInfo;

    public int getSubmitType() {
        return submitType;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleVIPLevel() {
        return roleVIPLevel;
    }

    public String getRoleBalance() {
        return roleBalance;
    }

    public String getSociety() {
        return society;
    }

    public String getrExInfo() {
        return rExInfo;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleVIPLevel(String roleVIPLevel) {
        this.roleVIPLevel = roleVIPLevel;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }

    public void setSociety(String society) {
        this.society = society;
    }

    /**
     * As with every setter here, the reference is stored as given and null leaves the field unset.
     */
    public void setrExInfo(String rExInfo) {
        this.rExInfo = rExInfo;
    }
}
