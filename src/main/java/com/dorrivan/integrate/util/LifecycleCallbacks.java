/*
 * Keeps every activity from its create callback to its destroy callback in one shared list, so
 * closeAllActivity can finish them all at once. It sees activities only once the instance from
 * getInstance is registered as the application's lifecycle callbacks. The other lifecycle hooks do
 * nothing.
 */
package com.dorrivan.integrate.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities, so the SDK can close them all before it ends the process.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Created lazily by getInstance, so every caller shares this one instance and its list.
     */
    private static LifecycleCallbacks mInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    public static LifecycleCallbacks getInstance() {
        if (mInstance == null) {
            mInstance = new LifecycleCallbacks();
        }
        return mInstance;
    }

    public void closeAllActivity() {
        // Iterates over a copy, so that onActivityDestroyed removing an entry while the loop runs
        // cannot break the iteration. clear then drops any entries that remain.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }
}
