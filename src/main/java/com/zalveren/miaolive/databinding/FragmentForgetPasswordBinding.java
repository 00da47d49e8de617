/*
 * Binds the fragment_forget_password layout to typed references for two EditText inputs, a
 * country-code TextView, a LoginEditView, two buttons and a title bar, plus one boolean variable,
 * titleVisible. The static inflate and bind methods look up the concrete subclass by layout id,
 * with DataBindingUtil's default component filled in by the short overloads. The flag is stored in
 * mTitleVisible, is read through getTitleVisible, and is written by the subclass's
 * setTitleVisible, while the view references are final and set once in the constructor.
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

public abstract class FragmentForgetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText captchaInput;

    @NonNull
    public final android.widget.TextView countryCodeView;

    /**
     * Typed as the app's LoginEditView, so callers reach its own API directly rather than a plain
     * EditText.
     */
    @NonNull
    public final com.zalveren.miaolive.ui.view.LoginEditView passwordInput;

    @NonNull
    public final android.widget.EditText phoneInput;

    @NonNull
    public final android.widget.Button sendCodeButton;

    @NonNull
    public final android.widget.Button submitButton;

    @NonNull
    public final android.view.View titleBar;

    /**
     * Observable under the titleVisible property. As a primitive boolean it reads false until
     * setTitleVisible is called.
     */
    @Bindable
    protected boolean mTitleVisible;

    /**
     * Views arrive already resolved by the subclass, and _localFieldCount is forwarded to
     * ViewDataBinding unchanged.
     */
    protected FragmentForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText captchaInput
        , android.widget.TextView countryCodeView
        , com.zalveren.miaolive.ui.view.LoginEditView passwordInput
        , android.widget.EditText phoneInput
        , android.widget.Button sendCodeButton
        , android.widget.Button submitButton
        , android.view.View titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captchaInput = captchaInput;
        this.countryCodeView = countryCodeView;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.sendCodeButton = sendCodeButton;
        this.submitButton = submitButton;
        this.titleBar = titleBar;
    }

    /**
     * Abstract, leaving it to the implementing class to store the value and react to it.
     */
    public abstract void setTitleVisible(boolean titleVisible);

    public boolean getTitleVisible() {
        return mTitleVisible;
    }

    @NonNull
    public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentForgetPasswordBinding>inflateInternal(inflater, R.layout.fragment_forget_password, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentForgetPasswordBinding>inflateInternal(inflater, R.layout.fragment_forget_password, null, false, component);
    }

    public static FragmentForgetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentForgetPasswordBinding) bind(component, view, R.layout.fragment_forget_password);
    }

}
