/*
 * Gives typed access to the dialog_blessing_bag_success layout, which has no named views or
 * variables. Only static factories exist, and each inflates that layout or wraps an existing root
 * through ViewDataBinding helpers keyed by R.layout.dialog_blessing_bag_success.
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

public abstract class DialogBlessingBagSuccessBinding extends ViewDataBinding {
    /**
     * The layout exposes no views, so the constructor forwards just the component, root and
     * observed-field count.
     */
    protected DialogBlessingBagSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogBlessingBagSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil's default component is passed through and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBlessingBagSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root gives layout params when attachToRoot is false and also becomes the parent when it
        // is true.
        return ViewDataBinding.<DialogBlessingBagSuccessBinding>inflateInternal(inflater, R.layout.dialog_blessing_bag_success, root, attachToRoot, component);
    }

    @NonNull
    public static DialogBlessingBagSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBlessingBagSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogBlessingBagSuccessBinding>inflateInternal(inflater, R.layout.dialog_blessing_bag_success, null, false, component);
    }

    public static DialogBlessingBagSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBlessingBagSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of dialog_blessing_bag_success, whose layout id is
        // passed along for the lookup.
        return (DialogBlessingBagSuccessBinding) bind(component, view, R.layout.dialog_blessing_bag_success);
    }

}
