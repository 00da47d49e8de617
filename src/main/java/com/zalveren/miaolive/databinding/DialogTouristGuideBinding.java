/*
 * Declares the binding type for the tourist guide dialog layout, with one bindable click listener
 * and static factories. Every inflate and bind overload ends in the library's inflateInternal or
 * bind with the dialog_tourist_guide layout id, using the default component when none is given.
 * The concrete subclass supplies setClick and does the view lookup.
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

public abstract class DialogTouristGuideBinding extends ViewDataBinding {
    /**
     * Written only by the subclass's setClick and read by getClick and the binding pass; it stays
     * null until a listener is set.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    protected DialogTouristGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the listener, mark it dirty and request a rebind so that the listener
     * reaches the views.
     */
    public abstract void setClick(@Nullable android.view.View.OnClickListener click);

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static DialogTouristGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogTouristGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogTouristGuideBinding>inflateInternal(inflater, R.layout.dialog_tourist_guide, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTouristGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogTouristGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view tree.
        return ViewDataBinding.<DialogTouristGuideBinding>inflateInternal(inflater, R.layout.dialog_tourist_guide, null, false, component);
    }

    public static DialogTouristGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTouristGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning a binding for the dialog_tourist_guide layout.
        return (DialogTouristGuideBinding) bind(component, view, R.layout.dialog_tourist_guide);
    }

}
