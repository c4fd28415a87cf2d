// Stand-in for a QuickSDK channel SDK notifier (sign-in and billing SDK, which can't be had here);
// written from how SDKImpl uses it.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
