/*
 * Routes the game's pay request either to SDKImpl or, in simulate mode, straight to
 * SDKHelper.payFail. qzonePay and expandablePay are only logged.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.sdk.SDKImpl;

import java.util.HashMap;

/**
 * Channel pay, handed on to SDKImpl. Without a channel SDK packaged the SDK runs in simulate mode,
 * where a pay fails at once.
 */
public class DYBPyComponent {
    private static DYBPyComponent mInstance;
    /**
     * Stays false until init runs, so a py call before init goes to SDKImpl even when no channel
     * SDK is packed.
     */
    private boolean mSimulate;

    public static DYBPyComponent getInstance() {
        if (mInstance == null) {
            mInstance = new DYBPyComponent();
        }
        return mInstance;
    }

    public void init() {
        mSimulate = !ComponentFactory.getInstance().isChannelPacked();
    }

    public boolean isSimulate() {
        return mSimulate;
    }

    /**
     * In simulate mode nothing reaches SDKImpl and params are ignored; payFail is called at once
     * on the calling thread.
     */
    public void py(Activity activity, PayParams params) {
        if (mSimulate) {
            SDKHelper.payFail();
            return;
        }
        SDKImpl.getInstance().pay(activity, params);
    }

    public void qzonePay(Activity activity, String payApiId, String payItem) {
        DYBUserComponent.notOffered("qzonePay");
    }

    public void expandablePay(Activity activity, HashMap<String, String> map) {
        DYBUserComponent.notOffered("expandablePay");
    }
}
