/*
 * Wraps AdSdk for the game's banner, interstitial and reward video ads. init(activity, callback)
 * starts AdSdk and marks the component ready only on success. Every show first passes through
 * ready, then hands AdSdk a listener that turns AdSdk's events into the game's callback methods.
 * The no-argument init only logs and does not make shows possible.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;

import com.adnet.AdSdk;
import com.dorrivan.integrate.callback.DybAdInitCallback;
import com.dorrivan.integrate.callback.DybBannerAdCallback;
import com.dorrivan.integrate.callback.DybInsertAdCallback;
import com.dorrivan.integrate.callback.DybVideoAdCallback;
import com.dorrivan.integrate.util.LogUtil;

/**
 * Ads through the ad network. A show before init answers onAdFailed.
 */
public class DYBAdComponent {
    private static final int CLOSE_REASON_USER = 0;
    private static DYBAdComponent mInstance;
    /**
     * Set once AdSdk reports success and never cleared. After a failed init it stays false, so
     * every show answers onAdFailed until an init succeeds.
     */
    private boolean mInited;

    public static DYBAdComponent getInstance() {
        if (mInstance == null) {
            mInstance = new DYBAdComponent();
        }
        return mInstance;
    }

    public void init() {
        LogUtil.i("DYBAdComponent init");
    }

    public void init(Activity activity, final DybAdInitCallback callback) {
        AdSdk.init(activity, new AdSdk.InitListener() {
            @Override
            public void onSuccess() {
                mInited = true;
                callback.onSuccess();
            }

            @Override
            public void onFail(String msg) {
                callback.onFail(msg);
            }
        });
    }

    public void showBannerAd(Activity activity, DybBannerAdCallback callback) {
        if (ready(callback)) {
            AdSdk.showBanner(activity, listener(callback));
        }
    }

    public void showInsertAd(Activity activity, DybInsertAdCallback callback) {
        if (ready(callback)) {
            AdSdk.showInterstitial(activity, listener(callback));
        }
    }

    public void showVideoAd(Activity activity, DybVideoAdCallback callback) {
        if (ready(callback)) {
            AdSdk.showRewardVideo(activity, listener(callback));
        }
    }

    /**
     * Takes the base callback type so the insert and video callbacks can share it. The failure is
     * reported here, so a show that returns early still gives the game one answer.
     */
    private boolean ready(DybBannerAdCallback callback) {
        if (!mInited) {
            callback.onAdFailed("ad not initialised");
        }
        return mInited;
    }

    private static AdSdk.AdListener listener(final DybBannerAdCallback callback) {
        return new AdSdk.AdListener() {
            @Override
            public void onShow() {
                callback.onAdShow();
            }

            @Override
            public void onClick() {
                callback.onAdClicked();
            }

            @Override
            public void onClose() {
                // AdSdk's close carries no reason, so every close is reported with
                // CLOSE_REASON_USER, which is 0.
                callback.onAdClosed(CLOSE_REASON_USER);
            }

            @Override
            public void onComplete() {
                // Only reward video callbacks hear of completion; for banner and interstitial
                // callbacks the event is dropped.
                if (callback instanceof DybVideoAdCallback) {
                    ((DybVideoAdCallback) callback).onAdComplete();
                }
            }

            @Override
            public void onError(String msg) {
                callback.onAdFailed(msg);
            }
        };
    }
}
