/*
 * Called once the user confirms; DYBSDK starts init from it.
 */
package com.dorrivan.integrate.callback;

public interface PrivacyAgreementListener {
    void onAgree();
}
