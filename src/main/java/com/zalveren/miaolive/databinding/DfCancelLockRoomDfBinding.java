/*
 * Declares the binding type for the df_cancel_lock_room_df layout, which holds one bindable click
 * listener. The static inflate and bind methods resolve that layout resource and let
 * ViewDataBinding build the concrete subclass. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so both kinds of call reach the same path. Callers obtain
 * an instance first and then call setClickListener. The subclass stores the listener in
 * mClickListener and attaches it to views on the next binding pass.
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

public abstract class DfCancelLockRoomDfBinding extends ViewDataBinding {
    /**
     * Shared with the subclass, which writes it in setClickListener and reads it during each
     * binding pass; it is null until a listener is set.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected DfCancelLockRoomDfBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass stores the value, marks it dirty and requests a rebind, so the listener reaches
     * the views on the next binding pass rather than during this call.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static DfCancelLockRoomDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the default component so that this overload and the component overload end in
        // the same inflateInternal call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DfCancelLockRoomDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DfCancelLockRoomDfBinding>inflateInternal(inflater, R.layout.df_cancel_lock_room_df, root, attachToRoot, component);
    }

    @NonNull
    public static DfCancelLockRoomDfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DfCancelLockRoomDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DfCancelLockRoomDfBinding>inflateInternal(inflater, R.layout.df_cancel_lock_room_df, null, false, component);
    }

    public static DfCancelLockRoomDfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DfCancelLockRoomDfBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of df_cancel_lock_room_df, so that the cast to this
        // type holds.
        return (DfCancelLockRoomDfBinding) bind(component, view, R.layout.df_cancel_lock_room_df);
    }

}
