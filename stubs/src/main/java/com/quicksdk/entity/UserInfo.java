// Stand-in for the QuickSDK channel SDK's signed-in user (sign-in SDK, which can't be had here):
// the channel uid and session token that User.login hands to LoginNotifier.
package com.quicksdk.entity;

public class UserInfo {
    private String uid;
    private String token;

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
