package com.dorrivan.integrate.callback;

public interface DybInsertAdCallback {
    void onAdShow();

    void onAdClicked();

    void onAdClosed(int reason);

    void onAdFailed(String errorMsg);
}
