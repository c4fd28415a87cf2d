/*
 * A static bridge that channel and server code call with outcomes. Each method logs the event,
 * reads the matching game callback from SDKDYB at call time and calls it, so a callback registered
 * later still gets later results. Init success also marks SDKDYB inited, logout clears the login
 * result and tells the plugins, and pay success also gives the plugins a PluginPayParams.
 */
package com.dorrivan.integrate.helper;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameLogoutCallback;
import com.dorrivan.integrate.callback.GamePayCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;
import com.dorrivan.integrate.plugin.PluginManager;
import com.dorrivan.integrate.plugin.PluginPayParams;
import com.dorrivan.integrate.util.LogUtil;

/**
 * Hands the channel's answers on to the game's callbacks and the plugins. A callback the game has
 * not set is skipped.
 */
public class SDKHelper {

    public static void initSuccess() {
        LogUtil.i("init success");
        // Set before the game's callback runs, so the flag already reads true inside the game's
        // initSuccess.
        SDKDYB.getInstance().setInited(true);
        GameInitCallBack callBack = SDKDYB.getInstance().getInitCallBack();
        if (callBack != null) {
            callBack.initSuccess();
        }
    }

    /**
     * Unlike initSuccess, a failure leaves the inited flag untouched.
     */
    public static void initFail() {
        LogUtil.e("init fail");
        GameInitCallBack callBack = SDKDYB.getInstance().getInitCallBack();
        if (callBack != null) {
            callBack.initFail();
        }
    }

    public static void loginSuccess(LoginResult result) {
        // result must not be null, because its user id is read for the log before the callback
        // runs.
        LogUtil.i("login success " + result.getUserId());
        GameLoginCallBack callBack = SDKDYB.getInstance().getLoginCallBack();
        if (callBack != null) {
            callBack.loginSuccess(result);
        }
    }

    public static void loginFail() {
        LogUtil.e("login fail");
        GameLoginCallBack callBack = SDKDYB.getInstance().getLoginCallBack();
        if (callBack != null) {
            callBack.loginFail();
        }
    }

    /**
     * A cancelled login has no signal of its own; the game sees it as loginFail.
     */
    public static void loginCancel() {
        loginFail();
    }

    /**
     * With no logout callback set (switchAccount removes it), the logout reaches the game as an
     * account switch.
     */
    public static void onLogout() {
        LogUtil.i("logout");
        // The plugins hear of the logout first, then the login result is cleared, and only then is
        // the game told, so the game's handler already finds no login result.
        PluginManager manager = SDKDYB.getInstance().getPluginManager();
        if (manager != null) {
            manager.onLogoutSuccess();
        }
        SDKDYB.getInstance().setLoginResult(null);
        GameLogoutCallback logoutCallback = SDKDYB.getInstance().getLogoutCallBack();
        SDKSwitchCallBack switchCallBack = SDKDYB.getInstance().getSDKSwitchCallBack();
        // Only one of the two callbacks is called: logout wins when both are set, and with neither
        // set the game hears nothing.
        if (logoutCallback != null) {
            logoutCallback.onLogout();
        } else if (switchCallBack != null) {
            switchCallBack.doSwitch();
        }
    }

    /**
     * An exit failure reaches the game as cancelExit; nothing here calls didExit.
     */
    public static void exitFail() {
        GameExitCallBack callBack = SDKDYB.getInstance().getExitCallBack();
        if (callBack != null) {
            callBack.cancelExit();
        }
    }

    public static void payCancel() {
        LogUtil.i("pay cancel");
        GamePayCallBack callBack = SDKDYB.getInstance().getPayCallBack();
        if (callBack != null) {
            callBack.payCancel();
        }
    }

    public static void payFail() {
        LogUtil.e("pay fail");
        GamePayCallBack callBack = SDKDYB.getInstance().getPayCallBack();
        if (callBack != null) {
            callBack.payFail();
        }
    }

    public static void paySuccess(PayParams params) {
        // params must not be null, because its order id is logged first.
        LogUtil.i("pay success " + params.getOrderId());
        GamePayCallBack callBack = SDKDYB.getInstance().getPayCallBack();
        if (callBack != null) {
            // The game is told before the plugins, and both hear of the same order.
            callBack.paySuccess();
        }
        PluginManager manager = SDKDYB.getInstance().getPluginManager();
        if (manager != null) {
            // Only the order id, money and product name reach the plugins; money stays a string
            // and becomes the product money.
            PluginPayParams payParams = new PluginPayParams();
            payParams.setOrderId(params.getOrderId());
            payParams.setProductMoney(params.getMoney());
            payParams.setProductName(params.getProductName());
            manager.onPaySuccess(payParams);
        }
    }

    public static void setDataSuccess(SubmitExtraDataParams params) {
        // Only the submit type is logged; the callback gets no details of what was submitted.
        LogUtil.i("setData success " + params.getSubmitType());
        GameSetDataBack callBack = SDKDYB.getInstance().getSetDataCallBack();
        if (callBack != null) {
            callBack.setDataSuccess();
        }
    }
}
