/*
 * Adds payTransactionId, a string for the game, to the pay outcomes.
 */
package com.dorrivan.integrate.callback;

public interface GameNewPayCallBack extends GamePayCallBack {
    void payTransactionId(String payTransactionId);
}
