/*
 * Event hooks a plugin implements: init with an activity and a string map, then login, logout,
 * register, role create, enter and upgrade, order and pay events, plus pause, resume and app exit.
 */
package com.dorrivan.integrate.plugin;

import android.app.Activity;

import java.util.Map;

public interface PluginInterface {
    void onCreateOrder(PluginPayParams bean);

    void onEnterGame(PluginRoleParams bean);

    void onExitApp();

    void onInit(Activity context, Map<String, String> address);

    void onLoginSuccess(String userId);

    void onLogoutSuccess();

    void onPause();

    void onPaySucess(PluginPayParams bean);

    void onRegister();

    void onResume();

    void onRoleCreate(PluginRoleParams bean);

    void onRoleUpgrade(PluginRoleParams bean);
}
