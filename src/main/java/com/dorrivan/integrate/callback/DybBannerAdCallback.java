/*
 * Banner ad events; onAdClosed carries an int reason, onAdFailed a message.
 */
package com.dorrivan.integrate.callback;

public interface DybBannerAdCallback {
    void onAdShow();

    void onAdClicked();

    void onAdClosed(int reason);

    void onAdFailed(String errorMsg);
}
