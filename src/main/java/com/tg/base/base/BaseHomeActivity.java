package com.tg.base.base;

import androidx.annotation.LayoutRes;

import com.app.ui.activity.MobileActivity;

/**
 * Base of the home screen: the screen names its layout and reports which bottom tab is showing
 * ("home", "follow", ...), so fragments and dialogs can ask the host where the user is.
 */
public abstract class BaseHomeActivity extends MobileActivity {

    @LayoutRes
    public abstract int getLayoutId();

    public abstract String getCurrentTab();
}
