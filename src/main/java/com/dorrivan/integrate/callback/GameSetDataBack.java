/*
 * setDataSuccess is called by SDKHelper; neither method takes any details.
 */
package com.dorrivan.integrate.callback;

public interface GameSetDataBack {
    void setDataSuccess();

    void setDataFail();
}
