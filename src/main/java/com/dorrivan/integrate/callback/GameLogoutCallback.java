/*
 * When set, SDKHelper.onLogout calls it instead of the switch callback.
 */
package com.dorrivan.integrate.callback;

public interface GameLogoutCallback {
    void onLogout();
}
