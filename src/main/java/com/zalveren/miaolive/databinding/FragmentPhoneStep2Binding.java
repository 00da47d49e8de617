/*
 * Exposes the six views of the fragment_phone_step2 layout as final public fields: a submit
 * button, two edit texts and three text views. It builds the binding either by inflating that
 * layout or by attaching to a view already inflated from it. Each public factory passes
 * DataBindingUtil's default component to its deprecated twin, which calls ViewDataBinding with the
 * fixed layout id. The subclass finds the views and passes them to the protected constructor in a
 * fixed order.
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

public abstract class FragmentPhoneStep2Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnSubmit;

    @NonNull
    public final android.widget.EditText etCaptcha;

    @NonNull
    public final android.widget.EditText etPassword;

    @NonNull
    public final android.widget.TextView passwordLabel;

    @NonNull
    public final android.widget.TextView tvCountdown;

    @NonNull
    public final android.widget.TextView tvPhone;

    /**
     * The argument order must match the subclass's cast order; swapping two views of the same
     * type, such as the two edit texts, would still compile but wire the wrong widget to each
     * field.
     */
    protected FragmentPhoneStep2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnSubmit
        , android.widget.EditText etCaptcha
        , android.widget.EditText etPassword
        , android.widget.TextView passwordLabel
        , android.widget.TextView tvCountdown
        , android.widget.TextView tvPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etCaptcha = etCaptcha;
        this.etPassword = etPassword;
        this.passwordLabel = passwordLabel;
        this.tvCountdown = tvCountdown;
        this.tvPhone = tvPhone;
    }

    @NonNull
    public static FragmentPhoneStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only lends layout parameters and the caller adds the
        // root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhoneStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPhoneStep2Binding>inflateInternal(inflater, R.layout.fragment_phone_step2, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPhoneStep2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhoneStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the layout is inflated detached from any container.
        return ViewDataBinding.<FragmentPhoneStep2Binding>inflateInternal(inflater, R.layout.fragment_phone_step2, null, false, component);
    }

    public static FragmentPhoneStep2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPhoneStep2Binding bind(@NonNull View view, @Nullable Object component) {
        // Only a view inflated from fragment_phone_step2 yields this type; the cast relies on
        // that.
        return (FragmentPhoneStep2Binding) bind(component, view, R.layout.fragment_phone_step2);
    }

}
