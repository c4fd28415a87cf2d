// Stand-in for the QuickSDK channel SDK's function callback (channel SDK, which can't be had here):
// Extend.callFunctionWithParamsCallBack answers through it.
package com.quicksdk;

public abstract class BaseCallBack {
    public abstract void onSuccess(Object... results);

    public abstract void onFailed(Object... msg);
}
