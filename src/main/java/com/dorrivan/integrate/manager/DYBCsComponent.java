/*
 * Singleton whose init only writes a log line; getInstance creates it on first use and returns the
 * same object afterwards.
 */
package com.dorrivan.integrate.manager;

import com.dorrivan.integrate.util.LogUtil;

/**
 * Customer service runs through SDKDYB.callCustomerService; this channel needs no set-up for it.
 */
public class DYBCsComponent {
    private static DYBCsComponent mInstance;

    public static DYBCsComponent getInstance() {
        if (mInstance == null) {
            mInstance = new DYBCsComponent();
        }
        return mInstance;
    }

    public void init() {
        LogUtil.i("DYBCsComponent init");
    }
}
