// Stand-in for the ad network SDK that DYBAdComponent drives (an ad service, which can't be had
// here): init succeeds, and each ad is reported shown and then closed, a video also completed.
package com.adnet;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdSdk {
    private static final String TAG = "DYB_STUB";
    private static volatile boolean inited;

    public interface InitListener {
        void onSuccess();

        void onFail(String msg);
    }

    public interface AdListener {
        void onShow();

        void onClick();

        void onClose();

        void onComplete();

        void onError(String msg);
    }

    /**
     * Answers later on the main thread; shows work from then on.
     */
    public static void init(Context context, final InitListener listener) {
        Log.d(TAG, "ad init");
        post(new Runnable() {
            @Override
            public void run() {
                inited = true;
                Log.d(TAG, "ad init success");
                listener.onSuccess();
            }
        });
    }


    public static void showBanner(Activity activity, AdListener listener) {
        show("banner", false, listener);
    }

    public static void showInterstitial(Activity activity, AdListener listener) {
        show("interstitial", false, listener);
    }

    public static void showRewardVideo(Activity activity, AdListener listener) {
        show("reward video", true, listener);
    }

    /**
     * A show asked for before init has answered fails.
     */
    private static void show(final String kind, final boolean completes, final AdListener listener) {
        final boolean ready = inited;
        post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    Log.d(TAG, kind + " error: not initialised");
                    listener.onError("not initialised");
                    return;
                }
                Log.d(TAG, kind + " shown");
                listener.onShow();
                if (completes) {
                    Log.d(TAG, kind + " completed");
                    listener.onComplete();
                }
                Log.d(TAG, kind + " closed");
                listener.onClose();
            }
        });
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
