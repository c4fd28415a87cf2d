/*
 * doSwitch runs on logout only when no logout callback is set.
 */
package com.dorrivan.integrate.callback;

public interface SDKSwitchCallBack {
    void doSwitch();
}
