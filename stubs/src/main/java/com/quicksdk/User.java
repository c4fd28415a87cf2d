// Stand-in for the QuickSDK channel SDK's account calls (sign-in SDK, which can't be had here):
// sign-in gives this install's own channel uid, kept in the app's preferences, and a fresh token.
package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;

import java.util.UUID;

public class User {
    private static final String PREFS = "quicksdk_stub";
    private static User instance;

    public static synchronized User getInstance() {
        if (instance == null) instance = new User();
        return instance;
    }

    /**
     * The channel uid of this install: made once, then read back from the app's preferences.
     */
    static synchronized String installUid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    public void login(Activity activity) {
        final UserInfo user = new UserInfo();
        user.setUID(installUid(activity));
        user.setToken(UUID.randomUUID().toString());
        final LoginNotifier notifier = QuickSDK.getInstance().loginNotifier;
        QuickSDK.answer(notifier, "login uid=" + user.getUID(), new Runnable() {
            @Override
            public void run() {
                notifier.onSuccess(user);
            }
        });
    }

    public void logout(Activity activity) {
        final LogoutNotifier notifier = QuickSDK.getInstance().logoutNotifier;
        QuickSDK.answer(notifier, "logout", new Runnable() {
            @Override
            public void run() {
                notifier.onSuccess();
            }
        });
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.d(QuickSDK.TAG, (isCreate ? "role created: " : "role entered: ") + roleInfo);
    }
}
