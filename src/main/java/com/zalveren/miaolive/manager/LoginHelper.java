package com.zalveren.miaolive.manager;

import android.content.Context;

/**
 * Starts the login from a room; the flow is the one of {@link LoginManager}.
 */
public class LoginHelper {

    private static LoginHelper instance;

    private final LoginManager loginManager;

    public static synchronized LoginHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LoginHelper(LoginManager.getInstance(context));
        }
        return instance;
    }

    private LoginHelper(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    /**
     * Opens the login screen.
     */
    public void login() {
        loginManager.startLogin();
    }
}
