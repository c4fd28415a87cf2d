/*
 * Sample plugin Application whose attach and create steps are driven by PluginApplication rather
 * than by the system.
 */
package com.dorrivan.integrate.plugin;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TestPluginApplication extends Application implements PluginAplInterface {
    private static final String tag = "DYB_SDK";

    private Map<String, String> map;

    @Override
    public void onProxyAttachBaseContext(Context ctx, Map<String, String> address) {
        // Sets the base context that getApplicationContext in onProxyCreate relies on; the config
        // map is stored but not read.
        super.attachBaseContext(ctx);
        map = address;
    }

    @Override
    public void onProxyCreate() {
        super.onCreate();
        Log.i(tag, "TestPluginApplication onCreate");
        Log.i(tag, "TestPluginApplication context=" + getApplicationContext().toString());
    }
}
