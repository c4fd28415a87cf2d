/*
 * Forwards each proxy lifecycle callback from IApplicationListener to the matching
 * QuickSdkApplication method, so whatever drives the listener runs the base application's attach,
 * configuration-change and create steps.
 */
package com.dorrivan.integrate.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.dorrivan.integrate.api.IApplicationListener;
import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication implements IApplicationListener {

    @Override
    public void onProxyAttachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onProxyCreate() {
        super.onCreate();
    }
}
