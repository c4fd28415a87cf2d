/*
 * Adds onAdComplete to the banner events, so implementers supply five methods.
 */
package com.dorrivan.integrate.callback;

/**
 * A video ad answers as a banner does, and also when it has played to the end.
 */
public interface DybVideoAdCallback extends DybBannerAdCallback {
    void onAdComplete();
}
