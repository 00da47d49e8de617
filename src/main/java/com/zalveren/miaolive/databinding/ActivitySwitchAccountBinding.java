/*
 * Exposes the switch account layout's LinearLayout, RecyclerView and TextView as final fields,
 * with static factories that inflate activity_switch_account or bind an existing view. The
 * protected constructor hands component, root and observed-field count to ViewDataBinding and then
 * stores the three views a subclass passes in. The inflate and bind overloads without a component
 * forward DataBindingUtil's default component to the deprecated overloads carrying the layout id.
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

public abstract class ActivitySwitchAccountBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutNum;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAccount;

    @NonNull
    public final android.widget.TextView tvAddAccount;

    /**
     * Arguments are stored by position, so a subclass must pass layoutNum, rvAccount and
     * tvAddAccount in exactly this order.
     */
    protected ActivitySwitchAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutNum
        , androidx.recyclerview.widget.RecyclerView rvAccount
        , android.widget.TextView tvAddAccount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutNum = layoutNum;
        this.rvAccount = rvAccount;
        this.tvAddAccount = tvAddAccount;
    }

    @NonNull
    public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; when attachToRoot is false it only supplies layout params and the view
        // is left unattached.
        return ViewDataBinding.<ActivitySwitchAccountBinding>inflateInternal(inflater, R.layout.activity_switch_account, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the returned root is detached and gets no parent layout
        // params.
        return ViewDataBinding.<ActivitySwitchAccountBinding>inflateInternal(inflater, R.layout.activity_switch_account, null, false, component);
    }

    public static ActivitySwitchAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySwitchAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the binding for activity_switch_account on the view; the cast is valid only for
        // views inflated from that layout.
        return (ActivitySwitchAccountBinding) bind(component, view, R.layout.activity_switch_account);
    }
}
