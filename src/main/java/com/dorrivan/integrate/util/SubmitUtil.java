/*
 * Builds a fresh map of the order's id, product id and money from PayParams and passes it to
 * UploadServer under the api/submitAd path.
 */
package com.dorrivan.integrate.util;

import android.app.Activity;

import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.helper.UploadServer;

import java.util.HashMap;
import java.util.Map;

public class SubmitUtil {

    /**
     * Tells the SDK's server of an order that goes to the web pay page.
     */
    public static void submitAd(Activity activity, PayParams params) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", params.getOrderId());
        map.put("productId", params.getProductId());
        map.put("money", params.getMoney());
        UploadServer.upload("api/submitAd", map);
    }
}
