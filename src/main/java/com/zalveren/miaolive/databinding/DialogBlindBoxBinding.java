/*
 * Gives typed access to the dialog_blind_box layout through seven view fields, ivHelp through
 * webviewHelp, and a bindable click listener. The subclass hands that listener to five further
 * views of the layout when it rebinds. Static factories inflate the layout or wrap an existing
 * root through ViewDataBinding helpers keyed by R.layout.dialog_blind_box.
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

public abstract class DialogBlindBoxBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivHelp;

    @NonNull
    public final android.view.View layoutBox;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGift;

    @NonNull
    public final android.widget.TextView tvCardNum;

    @NonNull
    public final android.widget.TextView tvCardTime;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.webkit.WebView webviewHelp;

    /**
     * Holds the last listener passed to setClickListener; getClickListener returns it unchanged
     * and gives null before any call.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * The views arrive already resolved from the subclass's binding slots, in order from ivHelp to
     * webviewHelp.
     */
    protected DialogBlindBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivHelp
        , android.view.View layoutBox
        , androidx.recyclerview.widget.RecyclerView rvGift
        , android.widget.TextView tvCardNum
        , android.widget.TextView tvCardTime
        , android.widget.TextView tvTitle
        , android.webkit.WebView webviewHelp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHelp = ivHelp;
        this.layoutBox = layoutBox;
        this.rvGift = rvGift;
        this.tvCardNum = tvCardNum;
        this.tvCardTime = tvCardTime;
        this.tvTitle = tvTitle;
        this.webviewHelp = webviewHelp;
    }

    /**
     * Implemented by the subclass, which stores the listener and schedules the rebind that
     * attaches it.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static DialogBlindBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component from DataBindingUtil, possibly null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBlindBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params when attachToRoot is false and is also the parent when it is
        // true.
        return ViewDataBinding.<DialogBlindBoxBinding>inflateInternal(inflater, R.layout.dialog_blind_box, root, attachToRoot, component);
    }

    @NonNull
    public static DialogBlindBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBlindBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so layout params on the root element have nothing to resolve
        // against.
        return ViewDataBinding.<DialogBlindBoxBinding>inflateInternal(inflater, R.layout.dialog_blind_box, null, false, component);
    }

    public static DialogBlindBoxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBlindBoxBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of dialog_blind_box; this binds it instead of inflating.
        return (DialogBlindBoxBinding) bind(component, view, R.layout.dialog_blind_box);
    }

}
