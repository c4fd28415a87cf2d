package com.dorrivan.integrate.callback;

public interface DybVideoAdCallback {
    void onAdShow();

    void onAdClicked();

    void onAdComplete();

    void onAdClosed(int reason);

    void onAdFailed(String errorMsg);
}
