/*
 * Three outcomes without arguments; each SDKHelper pay method calls one of them.
 */
package com.dorrivan.integrate.callback;

public interface GamePayCallBack {
    void payCancel();

    void payFail();

    void paySuccess();
}
