/*
 * An empty interface with no methods for anyone to implement.
 */
package com.dorrivan.integrate.callback;

public interface GameRealNameInfoCallBack {
}
