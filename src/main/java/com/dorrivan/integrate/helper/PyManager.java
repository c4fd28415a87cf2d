/*
 * Posts an order's id, product id and amount to api/payWays and reports back only through the
 * given Handler. The caller therefore handles the answer on the Handler's own thread and never
 * inside the network callback.
 */
package com.dorrivan.integrate.helper;

import android.os.Handler;
import android.os.Message;

import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the SDK's server how an order is to be paid. The answer reaches the handler as message 0
 * (arg1 1, obj the answer) for code 200, 1 for another code or an unreadable answer, 2 for a
 * network fault.
 */
public class PyManager {
    private static PyManager mInstance;

    public static PyManager getInstance() {
        if (mInstance == null) {
            mInstance = new PyManager();
        }
        return mInstance;
    }

    public void getPayWays(final Handler handler, PayParams params) {
        Map<String, Object> map = new HashMap<>();
        // The game's orderId is sent under the name transactionId.
        map.put("transactionId", params.getOrderId());
        map.put("productId", params.getProductId());
        map.put("money", params.getMoney());
        UploadServer.post("api/payWays", map, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onComplete(String result, Object tag) {
                LogUtil.i("payWays: " + result);
                // Starts as the failure message and is replaced only on code 200, so a missing
                // code or malformed JSON still sends message 1.
                Message msg = handler.obtainMessage(1);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        // arg1 is set to 1 and arg2 to 0; the parsed JSONObject itself travels as
                        // obj for the receiver to read.
                        msg = handler.obtainMessage(0, 1, 0, jsonObject);
                    }
                } catch (JSONException e) {
                    LogUtil.e("payWays: " + e.getMessage());
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFault() {
                handler.sendEmptyMessage(2);
            }
        });
    }
}
