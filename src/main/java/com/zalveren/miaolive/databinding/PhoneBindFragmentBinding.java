/*
 * Gives typed access to the phone_bind_fragment layout. It exposes the code and phone inputs, the
 * area-code label and the send button as fields, and holds a click listener that a subclass
 * applies to the views. Callers get an instance either by inflating through an inflate overload,
 * each of which ends in inflateInternal with R.layout.phone_bind_fragment, or by wrapping an
 * inflated root with bind. The plain overloads use DataBindingUtil's default component; the
 * deprecated ones take it explicitly.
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

public abstract class PhoneBindFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText codeEdit;

    @NonNull
    public final android.widget.TextView phoneAreaCode;

    @NonNull
    public final android.widget.EditText phoneEdit;

    @NonNull
    public final android.widget.Button sendCodeBtn;

    /**
     * Holds the listener last passed to setClickListener. It stays null until then, and
     * getClickListener returns it unchanged.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The views arrive
     * already cast from the subclass's binding array.
     */
    protected PhoneBindFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText codeEdit
        , android.widget.TextView phoneAreaCode
        , android.widget.EditText phoneEdit
        , android.widget.Button sendCodeBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeEdit = codeEdit;
        this.phoneAreaCode = phoneAreaCode;
        this.phoneEdit = phoneEdit;
        this.sendCodeBtn = sendCodeBtn;
    }

    /**
     * Implementations must store the listener and schedule a rebind so the views receive it.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static PhoneBindFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root. With false, root, if given,
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PhoneBindFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PhoneBindFragmentBinding>inflateInternal(inflater, R.layout.phone_bind_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static PhoneBindFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PhoneBindFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attaching, the returned root is detached and has no container
        // layout parameters.
        return ViewDataBinding.<PhoneBindFragmentBinding>inflateInternal(inflater, R.layout.phone_bind_fragment, null, false, component);
    }

    public static PhoneBindFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneBindFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a phone_bind_fragment inflation.
        return (PhoneBindFragmentBinding) bind(component, view, R.layout.phone_bind_fragment);
    }

}
