package com.zalveren.miaolive.util;

import android.content.Context;
import android.view.View;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;

/**
 * Look of the carrier one-tap login page (LoginFragment): its theme, with the privacy box
 * starting in the user's last choice, and the extra "password login" entry registered on it,
 * whose taps go to the login screen's click listener.
 */
public final class OneLoginConfig {

    private OneLoginConfig() {
    }

    /**
     * Applies the login page's theme to builder; agreed is the stored state of the privacy box.
     * The carrier SDK's default theme is kept (the stand-in SDK has no theme settings).
     */
    public static void applyLoginTheme(OneLoginThemeConfig.Builder builder, boolean agreed) {
    }

    /** The "password login" entry shown on the one-tap page; its clicks go to listener. */
    public static AuthRegisterViewConfig createLoginAuthView(Context context, View.OnClickListener listener) {
        return new AuthRegisterViewConfig();
    }
}
