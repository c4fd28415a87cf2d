/*
 * Ad setup outcome: onSuccess, or onFail with an error message.
 */
package com.dorrivan.integrate.callback;

public interface DybAdInitCallback {
    void onSuccess();

    void onFail(String errorMsg);
}
