/*
 * Account front for the game. init, login, logout, switch, role data, exit and real-name calls
 * pass straight to the SDKImpl singleton, while the rest only log through notOffered, which the
 * pay and share components also use. isSupportForum, isSupportRealName and isLoginByQQ always
 * return false.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.sdk.SDKImpl;
import com.dorrivan.integrate.util.LogUtil;

import java.util.LinkedHashMap;

/**
 * Account calls, handed on to the channel bridge SDKImpl. What this channel has no call for is
 * only logged.
 */
public class DYBUserComponent {
    private static DYBUserComponent mInstance;

    public static DYBUserComponent getInstance() {
        if (mInstance == null) {
            mInstance = new DYBUserComponent();
        }
        return mInstance;
    }

    public void init() {
        LogUtil.i("DYBUserComponent init");
    }

    public void init(Activity activity) {
        // Fetches the channel config from ComponentFactory on each call rather than keeping it
        // here.
        SDKImpl.getInstance().initSDK(activity, ComponentFactory.getInstance().getSDKConfigData(activity));
    }

    public void login(Activity activity, String partnerId) {
        SDKImpl.getInstance().login(activity);
    }

    public void logout(Activity activity) {
        SDKImpl.getInstance().logout(activity);
    }

    /**
     * Without a logout callback, the channel's logout reaches the game as an account switch.
     */
    public void switchAccount(Activity activity) {
        // Nothing in this method sets the logout callback back after the switch.
        SDKDYB.getInstance().removeLogoutCallBack();
        SDKImpl.getInstance().switchAccount(activity);
    }

    public void setData(Activity activity, SubmitExtraDataParams params) {
        SDKImpl.getInstance().setData(activity, params);
    }

    public void exit(Activity activity) {
        SDKImpl.getInstance().exit(activity);
    }

    public void getRealNameInfo(Activity activity) {
        SDKImpl.getInstance().getRealNameInfo(activity);
    }

    public void registerRealName(Activity activity) {
        SDKImpl.getInstance().registerRealName(activity);
    }

    public void doAntiAddiction(Activity activity) {
        notOffered("doAntiAddiction");
    }

    public void checkWxAuth() {
        notOffered("checkWxAuth");
    }

    public void openForum(Activity activity) {
        notOffered("openForum");
    }

    public void reportCustomEvent(Activity activity, String event, LinkedHashMap<String, String> map) {
        notOffered("reportCustomEvent");
    }

    public void setFloatVisible(boolean isVisible) {
        notOffered("setFloatVisible");
    }

    public boolean isSupportForum() {
        return false;
    }

    public boolean isSupportRealName() {
        return false;
    }

    public boolean isLoginByQQ() {
        return false;
    }

    /**
     * Package-private so the pay and share components can log their own unoffered calls. It only
     * logs at info level, so the game's callback for that call never runs from here.
     */
    static void notOffered(String call) {
        LogUtil.i(call + " is not offered by this channel");
    }
}
