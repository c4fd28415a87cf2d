/*
 * SDKHelper calls initSuccess after marking the SDK inited, or initFail.
 */
package com.dorrivan.integrate.callback;

public interface GameInitCallBack {
    void initSuccess();

    void initFail();
}
