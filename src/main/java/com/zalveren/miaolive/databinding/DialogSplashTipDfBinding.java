/*
 * Abstract binding for the dialog_splash_tip_df layout, holding four views: an HtmlTextView and
 * three TextViews, in constructor order tvHtml, tvLeft, tvRight, tvTitle. It declares no
 * variables, so callers set text and listeners on these fields directly. Static factories inflate
 * the layout or bind an existing root through ViewDataBinding.
 */
package com.zalveren.miaolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.R;

public abstract class DialogSplashTipDfBinding extends ViewDataBinding {
    /**
     * com.zalveren.miaolive.ui.view.HtmlTextView, so the subclass casts slot 1 to that type.
     */
    @NonNull
    public final com.zalveren.miaolive.ui.view.HtmlTextView tvHtml;

    @NonNull
    public final android.widget.TextView tvLeft;

    @NonNull
    public final android.widget.TextView tvRight;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * DialogSplashTipDfBindingImpl supplies the views from slots 1 to 4 in this same order, with a
     * local field count of 0.
     */
    protected DialogSplashTipDfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalveren.miaolive.ui.view.HtmlTextView tvHtml
        , android.widget.TextView tvLeft
        , android.widget.TextView tvRight
        , android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHtml = tvHtml;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogSplashTipDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSplashTipDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Adds the inflated root to root only when attachToRoot is true.
        return ViewDataBinding.<DialogSplashTipDfBinding>inflateInternal(inflater, R.layout.dialog_splash_tip_df, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSplashTipDfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSplashTipDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root gets no parent LayoutParams.
        return ViewDataBinding.<DialogSplashTipDfBinding>inflateInternal(inflater, R.layout.dialog_splash_tip_df, null, false, component);
    }

    public static DialogSplashTipDfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSplashTipDfBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires view to be the root of a dialog_splash_tip_df layout.
        return (DialogSplashTipDfBinding) bind(component, view, R.layout.dialog_splash_tip_df);
    }

}
