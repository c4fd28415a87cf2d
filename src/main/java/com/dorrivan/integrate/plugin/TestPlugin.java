/*
 * Sample PluginInterface that writes one DYB_SDK log line per event and does nothing else, which
 * shows whether PluginManager dispatch reaches a configured plugin.
 */
package com.dorrivan.integrate.plugin;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class TestPlugin implements PluginInterface {
    private static final String tag = "DYB_SDK";

    @Override
    public void onCreateOrder(PluginPayParams bean) {
        Log.i(tag, "TestPlugin onCreateOrder");
    }

    /**
     * Empty body, so entering the game is the only event that leaves no log line.
     */
    @Override
    public void onEnterGame(PluginRoleParams bean) {
    }

    @Override
    public void onExitApp() {
        Log.i(tag, "TestPlugin onExitApp");
    }

    /**
     * The plugin's config map arrives as address and is ignored here.
     */
    @Override
    public void onInit(Activity context, Map<String, String> address) {
        Log.i(tag, "TestPlugin init");
    }

    @Override
    public void onLoginSuccess(String userId) {
        Log.i(tag, "TestPlugin onLoginSuccess");
    }

    @Override
    public void onLogoutSuccess() {
        Log.i(tag, "TestPlugin onLogoutSuccess");
    }

    @Override
    public void onPause() {
        Log.i(tag, "TestPlugin onPause");
    }

    /**
     * The log text spells the event onPaySuccess while the method is onPaySucess, so search logs
     * by the log text.
     */
    @Override
    public void onPaySucess(PluginPayParams bean) {
        Log.i(tag, "TestPlugin onPaySuccess");
    }

    @Override
    public void onRegister() {
        Log.i(tag, "TestPlugin onRegister");
    }

    @Override
    public void onResume() {
        Log.i(tag, "TestPlugin onResume");
    }

    @Override
    public void onRoleCreate(PluginRoleParams bean) {
        Log.i(tag, "TestPlugin onRoleCreate");
    }

    @Override
    public void onRoleUpgrade(PluginRoleParams bean) {
        Log.i(tag, "TestPlugin onRoleUpgrade");
    }

}
