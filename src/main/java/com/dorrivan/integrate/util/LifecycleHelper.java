/*
 * Records lifecycle events as two parallel lists, one of names and one of bundles. notifyActions
 * replays them in recorded order to the activity listener held by SDKDYB, then empties both lists.
 * The listener is read when notifyActions is called, so that call belongs after the listener has
 * been set. Events added after a replay wait for the next notifyActions.
 */
package com.dorrivan.integrate.util;

import android.os.Bundle;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.callback.IActivityListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers the lifecycle calls made before the channel's activity callback is set, and replays them
 * to it, in order, once it is.
 */
public class LifecycleHelper {
    private static LifecycleHelper mInstance;
    /**
     * mActions and mBundles stay index-aligned: entry i of each belongs to the same call, so
     * addAction must always add to both.
     */
    private final List<String> mActions = new ArrayList<>();
    private final List<Bundle> mBundles = new ArrayList<>();

    public static LifecycleHelper getInstance() {
        if (mInstance == null) {
            mInstance = new LifecycleHelper();
        }
        return mInstance;
    }

    public void addAction(String name, Bundle bundle) {
        mActions.add(name);
        mBundles.add(bundle);
    }

    public void notifyActions() {
        IActivityListener callback = SDKDYB.getInstance().getActivityCallback();
        for (int i = 0; i < mActions.size(); i++) {
            String name = mActions.get(i);
            LogUtil.i("replay lifecycle " + name);
            // Only onCreate uses its bundle. A name not listed here is skipped without error but
            // is still cleared below.
            switch (name) {
                case "onCreate":
                    callback.onCreate(mBundles.get(i));
                    break;
                case "onStart":
                    callback.onStart();
                    break;
                case "onResume":
                    callback.onResume();
                    break;
                case "onPause":
                    callback.onPause();
                    break;
                case "onStop":
                    callback.onStop();
                    break;
            }
        }
        mActions.clear();
        mBundles.clear();
    }
}
