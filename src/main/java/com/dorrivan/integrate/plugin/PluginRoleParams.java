/*
 * Role record passed to the PluginInterface role hooks onEnterGame, onRoleCreate and
 * onRoleUpgrade. Numbers such as a level must be turned into text before setRoleLevel.
 */
package com.dorrivan.integrate.plugin;

/**
 * Role data handed to plugins. Every field is a string, and unset fields stay null.
 */
public class PluginRoleParams {
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String roleVipLevel;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }
}
