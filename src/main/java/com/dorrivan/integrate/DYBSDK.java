/*
 * A static facade the game calls: every method forwards its arguments unchanged to the SDKDYB
 * singleton, so the game never holds an SDKDYB reference. The only logic is in initSDK, which may
 * hold init back behind the agreement dialog. The lifecycle methods take no Activity and nothing
 * here calls them, so the game must call each one from the matching override of its own activity.
 */
package com.dorrivan.integrate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivan.achive.AgreementPromptDialog;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameLogoutCallback;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.PrivacyAgreementListener;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;

/**
 * The game's entry to the SDK. Every call is handed on to SDKDYB.
 */
public class DYBSDK {

    /**
     * While the agreement is not yet accepted, init waits for the user to accept it and the
     * permission prompt that follows.
     */
    public static void initSDK(final Activity activity, final GameInitCallBack initCallBack) {
        // canShow decides from the activity whether the dialog is needed. When the dialog is
        // shown, init runs only from onAgree, so if the user never agrees, initCallBack is never
        // handed on and never fires.
        if (AgreementPromptDialog.canShow(activity)) {
            new AgreementPromptDialog(activity, new PrivacyAgreementListener() {
                @Override
                public void onAgree() {
                    // Both branches pass the same empty string and the same callback, so the game
                    // sees one init path whether or not the dialog was shown.
                    SDKDYB.getInstance().initSDK(activity, "", initCallBack);
                }
            }).show();
        } else {
            SDKDYB.getInstance().initSDK(activity, "", initCallBack);
        }
    }

    /**
     * partnerId is passed on as given, with no check here.
     */
    public static void login(Activity activity, String partnerId, GameLoginCallBack loginCallBack) {
        SDKDYB.getInstance().login(activity, partnerId, loginCallBack);
    }

    public static void logout(Activity activity, GameLogoutCallback logoutCallback) {
        SDKDYB.getInstance().logout(activity, logoutCallback);
    }

    public static void switchAccount(Activity activity, GameLoginCallBack loginCallBack) {
        SDKDYB.getInstance().switchAccount(activity, loginCallBack);
    }

    public static void switchListener(Activity activity, SDKSwitchCallBack switchCallBack) {
        SDKDYB.getInstance().switchListener(activity, switchCallBack);
    }

    /**
     * The outcome comes back on payCallBack; GameNewPayCallBack adds payTransactionId to the
     * cancel, fail and success calls of GamePayCallBack.
     */
    public static void startPay(Activity activity, PayParams params, GameNewPayCallBack payCallBack) {
        SDKDYB.getInstance().startPay(activity, params, payCallBack);
    }

    public static void setData(Activity activity, SubmitExtraDataParams params, GameSetDataBack setDataBack) {
        SDKDYB.getInstance().setData(activity, params, setDataBack);
    }

    /**
     * cancelExit is what SDKHelper.exitFail sends to the exit callback that SDKDYB holds.
     */
    public static void exit(Activity activity, GameExitCallBack exitCallBack) {
        SDKDYB.getInstance().exit(activity, exitCallBack);
    }

    /**
     * These take only the platform's own arguments, so the game can forward them straight from its
     * activity overrides.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKDYB.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onBackPressed() {
        SDKDYB.getInstance().onBackPressed();
    }

    /**
     * Like the other lifecycle calls below, this reaches SDKDYB only if the game's activity calls
     * it.
     */
    public static void onCreate(Bundle savedInstanceState) {
        SDKDYB.getInstance().onCreate(savedInstanceState);
    }

    public static void onStart() {
        SDKDYB.getInstance().onStart();
    }

    public static void onRestart() {
        SDKDYB.getInstance().onRestart();
    }

    public static void onResume() {
        SDKDYB.getInstance().onResume();
    }

    public static void onPause() {
        SDKDYB.getInstance().onPause();
    }

    public static void onStop() {
        SDKDYB.getInstance().onStop();
    }

    public static void onDestroy() {
        SDKDYB.getInstance().onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        SDKDYB.getInstance().onNewIntent(intent);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SDKDYB.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
