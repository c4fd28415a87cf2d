// Stand-in for the QuickSDK channel SDK's init, lifecycle and exit calls (channel SDK, which can't be
// had here): init succeeds, the lifecycle calls need nothing from a stand-in, exit is confirmed.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;

public class Sdk {
    private static Sdk instance;

    public static synchronized Sdk getInstance() {
        if (instance == null) instance = new Sdk();
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        final InitNotifier notifier = QuickSDK.getInstance().initNotifier;
        QuickSDK.answer(notifier, "init " + productCode, new Runnable() {
            @Override
            public void run() {
                notifier.onSuccess();
            }
        });
    }

    /**
     * The channel's exit dialog, confirmed.
     */
    public void exit(Activity activity) {
        final ExitNotifier notifier = QuickSDK.getInstance().exitNotifier;
        QuickSDK.answer(notifier, "exit", new Runnable() {
            @Override
            public void run() {
                notifier.onSuccess();
            }
        });
    }

    public void onCreate(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }
}
