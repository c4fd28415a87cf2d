/*
 * Singleton that lets plugin Application classes run inside the host Application.
 * attachBaseContext loads the plugin list from XMLParser, creates each plugin's applicationName
 * class by reflection and hands it the context and config map. onCreate then forwards the create
 * step to every loaded one. attachBaseContext must run first, since it creates the listener list.
 */
package com.dorrivan.integrate.plugin;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PluginApplication {
    private static final String TAG = "DYB_SDK";
    private List<PluginBean> mPlugins;
    private static PluginApplication mInstance;
    private List<PluginAplInterface> mListeners;

    private PluginApplication() {
    }

    public static PluginApplication getInstance() {
        if (mInstance == null) {
            mInstance = new PluginApplication();
        }
        return mInstance;
    }

    /**
     * Application should attach context
     *
     * @param ctx Application Context
     */
    public void attachBaseContext(Context ctx) {
        Log.i(TAG, "PluginApplication attachBaseContext");
        mPlugins = XMLParser.getPluginConfig(ctx);
        mListeners = new ArrayList<>();
        for (int i = 0; i < mPlugins.size(); i++) {
            PluginBean plugin = mPlugins.get(i);
            PluginAplInterface listener = null;
            try {
                // The class needs a public no-argument constructor and must implement
                // PluginAplInterface, or the error is printed and that plugin is skipped. A
                // listener is listed before its attach call, so it still gets onProxyCreate if the
                // attach throws.
                listener = (PluginAplInterface) Class.forName(plugin.getApplicationName()).newInstance();
                mListeners.add(listener);
                listener.onProxyAttachBaseContext(ctx, plugin.getMaps());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Application on create callback
     */
    public void onCreate() {
        Log.i(TAG, "PluginApplication onCreate");
        for (PluginAplInterface appl :
                mListeners) {
            if (null != appl) {
                appl.onProxyCreate();
            }
        }
    }
}
