/*
 * Has no setters, so it is fixed once built. UserManager builds it from the server answer and it
 * reaches the game's loginSuccess unchanged.
 */
package com.dorrivan.integrate.bean;

/**
 * The SDK server's answer to a login: the SDK user id and its token.
 */
public class LoginResult {
    private String userId;
    private String token;

    public LoginResult(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
