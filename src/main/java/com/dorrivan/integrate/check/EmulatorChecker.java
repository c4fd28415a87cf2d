/*
 * Asks a server whether the current device is an emulator and shows the blocking warning dialog if
 * it answers yes. init gathers system properties, the sensor count and two device identifiers into
 * a JSON string. It signs that string together with appId, the package name and the configured
 * logSecret using MD5, then posts everything asynchronously. The callback shows
 * DeviceCheckToolDialog on the UI thread only when the response code is 200 and data is true.
 * Network failures and parse errors are silently ignored.
 */
package com.dorrivan.integrate.check;

import android.app.Activity;

import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.network.HttpUrl;
import com.dorrivan.integrate.util.CryptogramUtil;
import com.dorrivan.integrate.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EmulatorChecker {
    private void showDialog(final Activity activity) {
        // A null or finishing activity cannot host a dialog, so the warning is skipped.
        if ((activity == null) || activity.isFinishing()) {
            return;
        }
        // Building and showing the dialog touches views, so the work is posted to the activity's
        // UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Device info is collected again here instead of reusing the string that init sent
                // to the server.
                String deviceInfo = getDeviceInfo(activity); // 模拟器信息
                DeviceCheckToolDialog dialog = new DeviceCheckToolDialog(activity, deviceInfo);
                dialog.show();
            }
        });
    }

    /**
     * Builds a JSON object with the keys hardware, sensorNumber, baseBand, board, id1 and id2, and
     * returns it as a string. Any exception during collection makes the method return null.
     */
    public String getDeviceInfo(Activity context) {
        try {
            JSONObject dataJSON = new JSONObject();
            String hardware = DeviceCheckTool.getInstance().getProperty("ro.hardware");
            dataJSON.put("hardware", hardware);

            int sensorNum = DeviceCheckTool.getInstance().getSensorNumber(context);
            dataJSON.put("sensorNumber", sensorNum);

            String baseband = DeviceCheckTool.getInstance().getProperty("gsm.version.baseband");
            dataJSON.put("baseBand", baseband);

            String board = DeviceCheckTool.getInstance().getProperty("ro.product.board");
            dataJSON.put("board", board);


            String id1 = DeviceUtil.getDeviceId(context);
            dataJSON.put("id1", id1);

            String id2 = DeviceUtil.getAndroidId(context);
            dataJSON.put("id2", id2);

            return dataJSON.toString();
        } catch (Exception e) {

        }
        return null;
    }

    public void init(final Activity activity, SDKConfigData dybSdkConfigData) {
        String host = HttpUrl.getInstance().getUrl();
        String pwd = dybSdkConfigData.getValue("logSecret");
        String appId = dybSdkConfigData.getValue("appId");
        // The path is appended with no separator, so the host returned by HttpUrl has to end with
        // a slash.
        StringBuffer url = new StringBuffer(host).append("api/emulatorCheck");
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("packageName", activity.getPackageName());

        String deviceInfo = getDeviceInfo(activity);
        params.put("deviceInfo", deviceInfo);

        // The signed string is appId, deviceInfo, package name and secret in that order. A null
        // deviceInfo contributes the four characters "null".
        String sign = CryptogramUtil.encryptMD5(appId + deviceInfo + activity.getPackageName() + pwd);
        params.put("sign", sign);

        HttpConnectionUtil.HttpConnectionCallback httpConnectionCallback = new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onComplete(String result, Object tag) {
                // The raw response body is printed to standard output before it is parsed.
                System.out.println("EmulatorChecker: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Any other code, a false data value, a missing key or a non-JSON body leads
                    // to no dialog, because errors fall into the empty catch.
                    if (code == 200) { // 成功
                        boolean isEmulator = jsonObject.getBoolean("data");
                        if (isEmulator) { // 是模拟器
                            showDialog(activity);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFault() {

            }
        };

        // 提交服务端
        HttpConnectionUtil.asyncConnect(url.toString(), params, HttpConnectionUtil.HttpMethod.POST, null, httpConnectionCallback);
    }
}
