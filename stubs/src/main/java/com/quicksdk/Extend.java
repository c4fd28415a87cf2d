// Stand-in for the QuickSDK channel SDK's channel functions (channel SDK, which can't be had here):
// the channel type is 0 unless a test or the start (-Dchannel=N) sets another; only Huawei's (24) function 500 is offered.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class Extend {
    private static final int HUAWEI = 24;
    private static final int FUNC_HUAWEI_AD_DATA = 500;
    private static volatile int channelType;
    private static Extend instance;

    public static synchronized Extend getInstance() {
        if (instance == null) instance = new Extend();
        return instance;
    }

    /**
     * Tests and the start (AppStart, -Dchannel=N) call this; 0 is the default.
     */
    public static void setChannelType(int type) {
        channelType = type;
    }

    public int getChannelType() {
        return channelType;
    }

    public boolean isFunctionSupported(int id) {
        return id == FUNC_HUAWEI_AD_DATA && channelType == HUAWEI;
    }

    /**
     * Answers at once, on the caller's thread. Function 500 gives this install's channel info.
     */
    public void callFunctionWithParamsCallBack(Activity activity, int id, BaseCallBack callBack) {
        if (!isFunctionSupported(id)) {
            Log.d(QuickSDK.TAG, "function " + id + " not supported on channel " + channelType);
            callBack.onFailed("function " + id + " not supported");
            return;
        }
        String channelInfo = "ch" + channelType + "_" + User.installUid(activity);
        Log.d(QuickSDK.TAG, "function " + id + " channelInfo=" + channelInfo);
        callBack.onSuccess("{\"channelInfo\":\"" + channelInfo + "\"}");
    }
}
