/*
 * Compares the installed version code with the one the SDK's server reports. check reads the
 * package's versionCode and posts it with the app id and package name to api/update. If the answer
 * names a higher code, it shows a dialog on the UI thread whose download button opens the given
 * url in a viewer. A failure at any step only logs and shows nothing.
 */
package com.dorrivan.integrate.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.network.HttpUrl;
import com.dorrivan.integrate.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the SDK's server for a newer version of the game and offers its download.
 */
public class CheckUpdate {

    public void check(final Activity activity) {
        final int versionCode;
        try {
            // If the package manager cannot find this app's own package, the check ends quietly
            // and sends no request.
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("appId", SDKDYB.getInstance().getSDKParams().getValue("appId"));
        map.put("packageName", activity.getPackageName());
        map.put("versionCode", versionCode);
        HttpConnectionUtil.asyncConnect(HttpUrl.getInstance().getUrl() + "api/update", map,
                HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
                    @Override
                    public void onComplete(String result, Object tag) {
                        LogUtil.i("update: " + result);
                        try {
                            JSONObject data = new JSONObject(result).getJSONObject("data");
                            // Only a strictly higher code prompts: with 10 installed, an answer of
                            // 11 shows the dialog and 10 does not. A missing data, versionCode or
                            // url key throws into the catch.
                            if (data.getInt("versionCode") > versionCode) {
                                showDialog(activity, data.getString("url"));
                            }
                        } catch (Exception e) {
                            LogUtil.e("update: " + e.getMessage());
                        }
                    }

                    @Override
                    public void onFault() {
                        LogUtil.e("update fault");
                    }
                });
    }

    private void showDialog(final Activity activity, final String url) {
        // The HTTP callback runs on a background thread, so the dialog is built and shown on the
        // activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity).setTitle("版本更新").setMessage("发现新版本，是否前往下载？")
                        .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        }).setNegativeButton("取消", null).show();
            }
        });
    }
}
