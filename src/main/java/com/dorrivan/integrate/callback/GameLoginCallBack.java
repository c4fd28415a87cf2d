/*
 * loginSuccess gets the LoginResult; a cancelled login also arrives as loginFail.
 */
package com.dorrivan.integrate.callback;

import com.dorrivan.integrate.bean.LoginResult;

public interface GameLoginCallBack {
    void loginSuccess(LoginResult loginResult);

    void loginFail();
}
