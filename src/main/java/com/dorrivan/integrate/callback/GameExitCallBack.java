/*
 * didExit when the exit goes ahead, cancelExit otherwise; SDKHelper.exitFail sends cancelExit.
 */
package com.dorrivan.integrate.callback;

public interface GameExitCallBack {
    void didExit();

    void cancelExit();
}
