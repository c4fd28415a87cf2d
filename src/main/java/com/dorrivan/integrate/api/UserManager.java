/*
 * Sends the channel's login data to the SDK server's api/login. On a code-200 answer it keeps the
 * user id and extension, stores a LoginResult in SDKDYB, tells the plugins and UserAuthManage, and
 * finally reports success through SDKHelper. Every other outcome, including a network fault or a
 * missing field, ends in SDKHelper.loginFail. The request is asynchronous, so getUserId and
 * getExtension return their old values until the answer arrives.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;

import com.dorrivan.integrate.auth.UserAuthManage;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.network.HttpUrl;
import com.dorrivan.integrate.plugin.PluginManager;
import com.dorrivan.integrate.util.CryptogramUtil;
import com.dorrivan.integrate.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Turns the channel's login into an SDK login at the SDK's server and keeps what it answers.
 */
public class UserManager {
    private static UserManager mInstance;
    /**
     * Set only when a login answer succeeds; nothing in this class clears it.
     */
    private String mUserId;
    private String mExtension;

    public static UserManager getInstance() {
        if (mInstance == null) {
            mInstance = new UserManager();
        }
        return mInstance;
    }

    /**
     * data is the channel's login as JSON (uid, token, sdk). The sign is the MD5 of appId, data and
     * the secret.
     */
    public void login(String data, Activity activity) {
        // Both appId and logSecret come from the developer config; a key the config lacks reads as
        // null.
        SDKConfigData config = SDKDYB.getInstance().getSDKParams();
        String appId = config.getValue("appId");
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("data", data);
        // The parts are joined with no separator and in this order. For example, appId "10", data
        // "{}" and secret "s" give the MD5 of the string "10{}s", so the server has to rebuild the
        // string the same way.
        map.put("sign", CryptogramUtil.encryptMD5(appId + data + config.getValue("logSecret")));
        // The path is appended to the base URL with no slash added in between.
        HttpConnectionUtil.asyncConnect(HttpUrl.getInstance().getUrl() + "api/login", map,
                HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
                    @Override
                    public void onComplete(String result, Object tag) {
                        LogUtil.i("login: " + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Any code other than 200 fails the login even when data is present.
                            // If code is missing, getInt throws and the catch also turns that into
                            // loginFail.
                            if (jsonObject.getInt("code") != 200) {
                                SDKHelper.loginFail();
                                return;
                            }
                            JSONObject userData = jsonObject.getJSONObject("data");
                            mUserId = userData.getString("userId");
                            // optString gives an empty string when extension is absent. userId and
                            // token are required: getString throws without them and the login
                            // fails.
                            mExtension = userData.optString("extension");
                            LoginResult loginResult = new LoginResult(mUserId, userData.getString("token"));
                            // Stored before the game hears of the success, so SDKDYB already holds
                            // the result when loginSuccess runs.
                            SDKDYB.getInstance().setLoginResult(loginResult);
                            PluginManager manager = SDKDYB.getInstance().getPluginManager();
                            if (manager != null) {
                                manager.onLoginSuccess(mUserId);
                                // optBoolean is false when isNew is absent, so onRegister fires
                                // only for an explicit true, and always after onLoginSuccess.
                                if (userData.optBoolean("isNew")) {
                                    manager.onRegister();
                                }
                            }
                            // A missing userType gives 0. This call also starts counting the
                            // online time.
                            UserAuthManage.onLoginSuccess(userData.optInt("userType"));
                            SDKHelper.loginSuccess(loginResult);
                        } catch (Exception e) {
                            LogUtil.e("login: " + e.getMessage());
                            SDKHelper.loginFail();
                        }
                    }

                    @Override
                    public void onFault() {
                        // A network fault is reported the same way as a refused login, and there
                        // is no retry.
                        SDKHelper.loginFail();
                    }
                });
    }

    public String getUserId() {
        return mUserId;
    }

    public String getExtension() {
        return mExtension;
    }
}
