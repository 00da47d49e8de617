/*
 * Wraps the vip_df layout in a binding object that exposes two buttons and a text view as final
 * fields. The static inflate methods build the layout and its binding in one step. The bind
 * methods attach a binding to a view that was already inflated from this layout. Each plain
 * overload passes the default binding component on to its deprecated counterpart, which does the
 * work.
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

public abstract class VipDfBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnClose;

    @NonNull
    public final android.widget.Button btnLevel;

    @NonNull
    public final android.widget.TextView tvContent;

    /**
     * The subclass looks up the views and hands them in here, and the fields never change after
     * construction.
     */
    protected VipDfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnClose
        , android.widget.Button btnLevel
        , android.widget.TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnLevel = btnLevel;
        this.tvContent = tvContent;
    }

    @NonNull
    public static VipDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root only supplies layout parameters, and the caller
        // must add the returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VipDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VipDfBinding>inflateInternal(inflater, R.layout.vip_df, root, attachToRoot, component);
    }

    @NonNull
    public static VipDfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VipDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the root view of vip_df gets no parent layout parameters and is
        // not attached anywhere.
        return ViewDataBinding.<VipDfBinding>inflateInternal(inflater, R.layout.vip_df, null, false, component);
    }

    public static VipDfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VipDfBinding bind(@NonNull View view, @Nullable Object component) {
        // The library lookup returns a general ViewDataBinding, so the cast narrows it to this
        // layout's type.
        return (VipDfBinding) bind(component, view, R.layout.vip_df);
    }

}
