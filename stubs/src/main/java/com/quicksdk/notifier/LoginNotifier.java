// Stand-in for a QuickSDK channel SDK notifier (sign-in and billing SDK, which can't be had here);
// written from how SDKImpl uses it.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String code, String msg);
}
