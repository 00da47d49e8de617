package com.app.ui.activity;

import androidx.annotation.StringRes;

/**
 * Title bar settings that a screen returns from BaseActivity.initTitle(): the title text, and
 * whether the bar shows the back arrow (on by default).
 */
public class TitleConfig {

    @StringRes
    private final int titleRes;
    private boolean showBack = true;

    public TitleConfig(@StringRes int titleRes) {
        this.titleRes = titleRes;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public TitleConfig setShowBack(boolean showBack) {
        this.showBack = showBack;
        return this;
    }
}
