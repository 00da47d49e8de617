/*
 * Base binding for the fragment_login_verify_code layout. It exposes seven of that layout's views
 * (a Button, two EditTexts, a plain View and three TextViews) as public final fields and declares
 * no bindable variables. The inflate overloads go through ViewDataBinding.inflateInternal with
 * that layout id, and the bind overloads wrap a view already inflated from it. The overloads
 * without a component use DataBindingUtil's default component.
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

public abstract class FragmentLoginVerifyCodeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnLogin;

    @NonNull
    public final android.widget.EditText etCode;

    @NonNull
    public final android.widget.EditText etPhone;

    @NonNull
    public final android.view.View titleBar;

    @NonNull
    public final android.widget.TextView tvCountryCode;

    @NonNull
    public final android.widget.TextView tvPasswordLogin;

    @NonNull
    public final android.widget.TextView tvSendCode;

    /**
     * Only stores the views the subclass casts from its bindings array; the parameter order must
     * match the order in which the subclass passes them.
     */
    protected FragmentLoginVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnLogin
        , android.widget.EditText etCode
        , android.widget.EditText etPhone
        , android.view.View titleBar
        , android.widget.TextView tvCountryCode
        , android.widget.TextView tvPasswordLogin
        , android.widget.TextView tvSendCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.titleBar = titleBar;
        this.tvCountryCode = tvCountryCode;
        this.tvPasswordLogin = tvPasswordLogin;
        this.tvSendCode = tvSendCode;
    }

    /**
     * root, when given, supplies layout parameters for the inflated root view; with attachToRoot
     * true the view is also added to root.
     */
    @NonNull
    public static FragmentLoginVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginVerifyCodeBinding>inflateInternal(inflater, R.layout.fragment_login_verify_code, root, attachToRoot, component);
    }

    /**
     * Same as the three-argument form with a null parent and no attachment.
     */
    @NonNull
    public static FragmentLoginVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginVerifyCodeBinding>inflateInternal(inflater, R.layout.fragment_login_verify_code, null, false, component);
    }

    /**
     * For a view already inflated from fragment_login_verify_code; the result is cast to this
     * type.
     */
    public static FragmentLoginVerifyCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is passed through untouched; the cast succeeds only if the returned binding is
     * for this layout.
     */
    @Deprecated
    public static FragmentLoginVerifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLoginVerifyCodeBinding) bind(component, view, R.layout.fragment_login_verify_code);
    }

}
