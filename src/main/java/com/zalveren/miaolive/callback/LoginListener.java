/*
 * Reports a login outcome as a boolean and an account freeze as an int.
 */
package com.zalveren.miaolive.callback;

public interface LoginListener {
    void loginResult(boolean result);

    void accountFreeze(int accountFreeze);
}
