/*
 * Dispatches SDK events to plugin classes named in the plugin config. The constructor reads the
 * config through XMLParser and creates one PluginInterface per className entry. Every public
 * method then walks the plugin-to-instance map and calls the matching method on each instance.
 * Dispatch follows HashMap key order, not the order in the config file. An exception from one
 * plugin's callback is not caught, so the plugins after it in that loop miss the event.
 */
package com.dorrivan.integrate.plugin;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginManager {
    private List<PluginBean> mPlugins;
    private List<PluginInterface> mListeners;
    /**
     * Holds only the plugins whose classes loaded; dispatch reads this map rather than mListeners.
     */
    private Map<PluginBean, PluginInterface> map;

    public PluginManager(Activity context) {
        mPlugins = XMLParser.getPluginConfig(context);
        initInterface();
    }

    private void initInterface() {
        mListeners = new ArrayList<>();
        map = new HashMap<>();
        for (int i = 0; i < mPlugins.size(); i++) {
            PluginBean plugin = mPlugins.get(i);
            PluginInterface listener = null;
            try {
                // The class must exist, have a public no-argument constructor and implement
                // PluginInterface; otherwise the error is printed and that plugin never receives
                // events.
                listener = (PluginInterface) Class.forName(plugin.getClassName()).newInstance();
                mListeners.add(listener);
                map.put(plugin, listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * init plugin
     *
     * @param context Context
     */
    public void init(Activity context) {
        if (mPlugins == null) {
            return;
        }
        for (PluginBean plugin :
                map.keySet()) {
            // Each plugin gets its own config map, built by XMLParser from that plugin's configs
            // element.
            map.get(plugin).onInit(context, plugin.getMaps());
        }
    }

    /**
     * plugin create order callback
     *
     * @param bean order info
     */
    public void onCreateOrder(PluginPayParams bean) {
        if (mPlugins == null) {
            return;
        }
        for (PluginBean plugin :
                map.keySet()) {
            // Every plugin receives the same PluginPayParams object, so a change one plugin makes
            // is seen by the plugins called after it.
            map.get(plugin).onCreateOrder(bean);
        }
    }

    /**
     * plugin enter game callback
     *
     * @param bean info
     */
    public void onEnterGame(PluginRoleParams bean) {
        if (mPlugins == null) {
            return;
        }
        for (PluginBean plugin :
                map.keySet()) {
            map.get(plugin).onEnterGame(bean);
        }
    }

    /**
     * plugin exit app callback
     */
    public void onExitApp() {
        if (mPlugins == null) {
            return;
        }
        for (PluginBean plugin :
                map.keySet()) {
            map.get(plugin).onExitApp();
        }
    }

    /**
     * plugin login success callback
     *
     * @param userId user id
     */
    public void onLoginSuccess(String userId) {
        if (mPlugins == null) {
            return;
        }
        for (PluginBean plugin :
                map.keySet()) {
            map.get(plugin).onLoginSuccess(userId);
        }
    }

    /**
     * plugin logout success
     */
    public void onLogoutSuccess() {
        if (mPlugins == null) {
            return;
        }
        for (PluginBean plugin :
                map.keySet()) {
            map.get(plugin).onLogoutSuccess();
        }
    }

    /**
     * plugin on pause callback
     */
    public void onPause() {
        if (mPlugins == null) {
            return;
        }
        for (PluginBean plugin :
                map.keySet()) {
            // onPause and onResume are plain forwards; this class keeps no lifecycle state of its
            // own.
            map.get(plugin).onPause();
        }
    }

    /**
     * plugin pay success callback
     *
     * @param bean PluginPayParams
     */
    public void onPaySuccess(PluginPayParams bean) {
        if (mPlugins == null) {
            return;
        }
        for (PluginBean plugin :
                map.keySet()) {
            // Forwards to the interface method spelled onPaySucess.
            map.get(plugin).onPaySucess(bean);
        }
    }

    /**
     * plugin register success callback
     */
    public void onRegister() {
        if (mPlugins == null) {
            return;
        }
        for (PluginBean plugin :
                map.keySet()) {
            map.get(plugin).onRegister();
        }
    }

    /**
     * plugin on resume callback
     */
    public void onResume() {
        if (mPlugins == null) {
            return;
        }
        for (PluginBean plugin :
                map.keySet()) {
            map.get(plugin).onResume();
        }
    }

    /**
     * role create callback
     *
     * @param bean PluginRoleParams
     */
    public void onRoleCreate(PluginRoleParams bean) {
        if (mPlugins == null) {
            return;
        }
        for (PluginBean plugin :
                map.keySet()) {
            map.get(plugin).onRoleCreate(bean);
        }
    }

    /**
     * role upgrade callback
     *
     * @param bean PluginRoleParams
     */
    public void onRoleUpgrade(PluginRoleParams bean) {
        if (mPlugins == null) {
            return;
        }
        for (PluginBean plugin :
                map.keySet()) {
            // As with the other role events, the same PluginRoleParams instance goes to every
            // plugin.
            map.get(plugin).onRoleUpgrade(bean);
        }
    }

}
