/*
 * Gives callers a typed handle on the pk_user_contribution_activity layout, which exposes no child
 * views and no bindable variables. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout id, and every bind overload ends in ViewDataBinding.bind with the same id. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent().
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

public abstract class PkUserContributionActivityBinding extends ViewDataBinding {
    /**
     * _localFieldCount is how many observable fields the subclass watches; the subclass passes 0.
     */
    protected PkUserContributionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PkUserContributionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout params and the inflated view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PkUserContributionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PkUserContributionActivityBinding>inflateInternal(inflater, R.layout.pk_user_contribution_activity, root, attachToRoot, component);
    }

    @NonNull
    public static PkUserContributionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PkUserContributionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached and gets no parent
        // layout params.
        return ViewDataBinding.<PkUserContributionActivityBinding>inflateInternal(inflater, R.layout.pk_user_contribution_activity, null, false, component);
    }

    public static PkUserContributionActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PkUserContributionActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view already inflated from this layout; the cast expects bind to return a
        // binding for this layout id.
        return (PkUserContributionActivityBinding) bind(component, view, R.layout.pk_user_contribution_activity);
    }

}
