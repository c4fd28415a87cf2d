/*
 * Reads device and app identity: a device id that falls back to the Android id, the app's display
 * label, and a stored ip.
 */
package com.dorrivan.integrate.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceUtil {
    private static String ip;

    /**
     * The phone's device id where READ_PHONE_STATE is granted and the system still gives it, else
     * the Android id.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceId(Context context) {
        String deviceId = null;
        // The device id is tried only when READ_PHONE_STATE is granted. If the system refuses, the
        // call throws and is logged, leaving deviceId null.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
            } catch (Exception e) {
                LogUtil.e("getDeviceId: " + e.getMessage());
            }
        }
        // An empty string counts like null here, so both lead to the Android id.
        return TextUtils.isEmpty(deviceId) ? getAndroidId(context) : deviceId;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppName(Context context) {
        // Returns the app's label from the manifest, resolved through the package manager, which
        // may be a localized string resource.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static void setIp(String ip) {
        DeviceUtil.ip = ip;
    }
}
