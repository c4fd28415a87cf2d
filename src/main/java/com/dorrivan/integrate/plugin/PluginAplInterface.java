/*
 * Two hooks for a plugin: one given a context and a string map, one taking nothing.
 */
package com.dorrivan.integrate.plugin;

import android.content.Context;

import java.util.Map;

public interface PluginAplInterface {
    void onProxyAttachBaseContext(Context ctx, Map<String, String> address);

    void onProxyCreate();
}
