/*
 * Builds form requests for the SDK's server from the game's role data and the current session.
 * enterGame and uploadUser take server and role fields from SubmitExtraDataParams, and getVipInfo
 * sends a server and role id. Each request goes through post, which adds the app id and user id
 * and hands the map to HttpConnectionUtil.asyncConnect. Every call returns at once; answers arrive
 * later on the HTTP thread, where upload only logs them and getVipInfo replaces the shared vipInfo
 * field.
 */
package com.dorrivan.integrate.helper;

import android.app.Activity;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.bean.VipInfo;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.network.HttpUrl;
import com.dorrivan.integrate.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the game's role data to the SDK's server and keeps the role's VIP state it answers.
 */
public class UploadServer {
    /**
     * Null until the first readable vipInfo answer, then replaced on each later one. It is set on
     * the HTTP thread, so a reader right after getVipInfo still sees the earlier value.
     */
    public static VipInfo vipInfo;

    public static void enterGame(Activity activity, SubmitExtraDataParams params) {
        upload("api/enterGame", roleParams(params));
    }

    public static void uploadUser(Activity activity, SubmitExtraDataParams params) {
        upload("api/uploadUser", roleParams(params));
    }

    /**
     * Builds a new map on every call, because post adds appId and userId into the map it is given.
     */
    private static Map<String, Object> roleParams(SubmitExtraDataParams params) {
        Map<String, Object> map = new HashMap<>();
        map.put("serverId", params.getServerId());
        map.put("serverName", params.getServerName());
        map.put("roleId", params.getRoleId());
        map.put("roleName", params.getRoleName());
        map.put("roleLevel", params.getRoleLevel());
        return map;
    }

    /**
     * Posts the params with the app id and the logged-in user's id to the path of the SDK's server;
     * the answer is only logged.
     */
    public static void upload(final String path, Map<String, Object> map) {
        post(path, map, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onComplete(String result, Object tag) {
                LogUtil.i(path + ": " + result);
            }

            @Override
            public void onFault() {
                LogUtil.e(path + " fault");
            }
        });
    }

    /**
     * An unreadable answer or a fault keeps the VIP state known before.
     */
    public static void getVipInfo(String serverId, String roleId) {
        Map<String, Object> map = new HashMap<>();
        map.put("serverId", serverId);
        map.put("roleId", roleId);
        post("api/vipInfo", map, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onComplete(String result, Object tag) {
                LogUtil.i("api/vipInfo: " + result);
                try {
                    // Expects a body like {"data":{"isVip":true,"vipLevel":3,"vipPotential":50}}.
                    // A missing key, a wrong type or a non-JSON body throws and falls to the catch
                    // below.
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    vipInfo = new VipInfo(data.getBoolean("isVip"), data.getInt("vipLevel"), data.getInt("vipPotential"));
                } catch (Exception e) {
                    LogUtil.e("api/vipInfo: " + e.getMessage());
                }
            }

            @Override
            public void onFault() {
                LogUtil.e("api/vipInfo fault");
            }
        });
    }

    /**
     * Writes appId and userId into the caller's map, replacing any entries under those keys. The
     * user id is read at send time, so a call before login carries whatever UserManager holds
     * then. The base url from HttpUrl must be set before this runs.
     */
    static void post(String path, Map<String, Object> map, HttpConnectionUtil.HttpConnectionCallback callback) {
        map.put("appId", SDKDYB.getInstance().getSDKParams().getValue("appId"));
        map.put("userId", UserManager.getInstance().getUserId());
        HttpConnectionUtil.asyncConnect(HttpUrl.getInstance().getUrl() + path, map, HttpConnectionUtil.HttpMethod.POST,
                null, callback);
    }
}
