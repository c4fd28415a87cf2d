// Stand-in for a QuickSDK channel SDK notifier (sign-in and billing SDK, which can't be had here);
// written from how SDKImpl uses it.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);

    void onCancel(String cpOrderId);

    void onFailed(String cpOrderId, String message, String trace);
}
