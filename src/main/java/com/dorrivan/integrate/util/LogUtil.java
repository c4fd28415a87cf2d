/*
 * Sends info and error lines to the Android log under one fixed tag, and shows short toasts. Every
 * method is static and keeps no state.
 */
package com.dorrivan.integrate.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * The SDK's log, under the tag DYB_SDK.
 */
public class LogUtil {
    private static final String TAG = "DYB_SDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
