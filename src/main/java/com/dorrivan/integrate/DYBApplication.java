/*
 * Forwards the Application's own start-up to the plugin Application first and the channel proxy
 * second, at both attachBaseContext and onCreate. It then registers activity tracking and hands
 * the Application to SDKDYB.
 */
package com.dorrivan.integrate;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.dorrivan.integrate.api.IApplicationListener;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.plugin.PluginApplication;
import com.dorrivan.integrate.sdk.GameApplication;
import com.dorrivan.integrate.util.LifecycleCallbacks;

/**
 * The app's Application: starts the plugin Applications and the channel's Application proxy, and
 * tracks the live activities.
 */
public class DYBApplication extends Application {
    /**
     * Created along with the Application object itself, so the proxy already exists when
     * attachBaseContext runs.
     */
    private final IApplicationListener mProxy = new GameApplication();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        PluginApplication.getInstance().attachBaseContext(base);
        mProxy.onProxyAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PluginApplication.getInstance().onCreate();
        mProxy.onProxyCreate();
        // Registered in onCreate, so only activities started from this point on pass through the
        // tracking callbacks.
        registerActivityLifecycleCallbacks(LifecycleCallbacks.getInstance());
        SDKDYB.getInstance().setApplication(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mProxy.onProxyConfigurationChanged(newConfig);
    }
}
