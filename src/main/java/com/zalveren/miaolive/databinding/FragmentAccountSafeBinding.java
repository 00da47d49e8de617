/*
 * Typed binding for the account safety fragment layout: it exposes the password button, the
 * phone-binding and real-name rows and two text views as final fields, plus one bindable click
 * listener. Inflate overloads without a component fill in DataBindingUtil's default and reach
 * ViewDataBinding with R.layout.fragment_account_safe; the bind overloads wrap an existing view
 * the same way. The subclass supplies the views in its constructor and implements setOnClick,
 * which pushes the listener onto the views when bindings execute.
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

public abstract class FragmentAccountSafeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnUpdatePassword;

    @NonNull
    public final android.view.View layoutBindPhone;

    @NonNull
    public final android.view.View realnameAuthItem;

    @NonNull
    public final android.widget.TextView tvPhoneNum;

    @NonNull
    public final android.widget.TextView tvRealNameStatus;

    @Bindable
    protected android.view.View.OnClickListener mOnClick;

    protected FragmentAccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnUpdatePassword
        , android.view.View layoutBindPhone
        , android.view.View realnameAuthItem
        , android.widget.TextView tvPhoneNum
        , android.widget.TextView tvRealNameStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUpdatePassword = btnUpdatePassword;
        this.layoutBindPhone = layoutBindPhone;
        this.realnameAuthItem = realnameAuthItem;
        this.tvPhoneNum = tvPhoneNum;
        this.tvRealNameStatus = tvRealNameStatus;
    }

    /**
     * Implemented by the subclass, which also flags the binding dirty and schedules a rebind so
     * the listener reaches the views.
     */
    public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        // Returns the last listener set, or null before any is set; reading it does not trigger a
        // rebind.
        return mOnClick;
    }

    @NonNull
    public static FragmentAccountSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccountSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAccountSafeBinding>inflateInternal(inflater, R.layout.fragment_account_safe, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccountSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the view comes back unattached.
        return ViewDataBinding.<FragmentAccountSafeBinding>inflateInternal(inflater, R.layout.fragment_account_safe, null, false, component);
    }

    public static FragmentAccountSafeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountSafeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAccountSafeBinding) bind(component, view, R.layout.fragment_account_safe);
    }

}
