/*
 * Static state for the current login: the user type from the login answer and the moment the
 * online time started counting. UserManager sets both on login. cancelTimerAndSubmit reports the
 * elapsed seconds to the server, and payAuth shows a refusal for the pay limit.
 */
package com.dorrivan.integrate.auth;

import android.app.Activity;
import android.app.AlertDialog;

import com.dorrivan.integrate.helper.UploadServer;

import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in user's type and online time, and the server's refusals of an order.
 */
public class UserAuthManage {
    public static final int CODE_PAY_LIMIT = 1025;
    private static int sUserType;
    /**
     * Milliseconds since the epoch when counting started; 0 means nobody is being counted.
     */
    private static long sOnlineSince;

    /**
     * Keeps the user type the login answer gave and starts counting the time online.
     */
    public static void onLoginSuccess(int userType) {
        sUserType = userType;
        sOnlineSince = System.currentTimeMillis();
    }

    public static int getUserType(Activity activity) {
        return sUserType;
    }

    /**
     * An order refused with code 1025 gets the server's message in a dialog; startPay shows no
     * toast for it.
     */
    public static void payAuth(final Activity activity, int code, final String msg) {
        // Other codes and a null activity are ignored. The dialog is posted to the UI thread so
        // that payAuth can be called from any thread; its only button just closes it.
        if (code != CODE_PAY_LIMIT || activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity).setTitle("提示").setMessage(msg)
                        .setPositiveButton("确定", null).show();
            }
        });
    }

    /**
     * Sends the seconds online since login, then stops counting, or counts again from now when
     * restart is set. Does nothing while no user is logged in.
     */
    public static void cancelTimerAndSubmit(boolean restart) {
        // A zero start time also stops a second call made without restart from sending the time
        // again.
        if (sOnlineSince == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        // Whole seconds, truncated: 90,500 ms after login sends 90.
        map.put("onlineTime", (now - sOnlineSince) / 1000);
        sOnlineSince = restart ? now : 0;
        UploadServer.upload("api/online", map);
    }
}
