package com.dorrivan.integrate.callback;

/**
 * An insert ad answers as a banner does.
 */
public interface DybInsertAdCallback extends DybBannerAdCallback {
}
