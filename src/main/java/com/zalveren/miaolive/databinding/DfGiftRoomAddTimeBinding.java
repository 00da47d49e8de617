/*
 * Binding type for the df_gift_room_add_time layout. It exposes the spinner view and holds a
 * bindable click listener, which the subclass applies to two other views in the layout. Instances
 * come from the static inflate or bind methods, which resolve the layout resource and let
 * ViewDataBinding construct the concrete subclass. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). Callers then assign the listener through setListener and
 * can read it back with getListener.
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

public abstract class DfGiftRoomAddTimeBinding extends ViewDataBinding {
    /**
     * Assigned once from slot 1 of the mapped views in the subclass constructor.
     */
    @NonNull
    public final android.widget.Spinner spinner;

    /**
     * Written by setListener in the subclass and read during its binding pass; it is null until
     * set.
     */
    @Bindable
    protected android.view.View.OnClickListener mListener;

    protected DfGiftRoomAddTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Spinner spinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
    }

    /**
     * The subclass stores the value, marks it dirty and requests a rebind, so the listener reaches
     * the views on the next binding pass rather than during this call.
     */
    public abstract void setListener(@Nullable android.view.View.OnClickListener listener);

    @Nullable
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }

    @NonNull
    public static DfGiftRoomAddTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DfGiftRoomAddTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the tree joins root. When it is false, a non-null root
        // supplies only layout parameters.
        return ViewDataBinding.<DfGiftRoomAddTimeBinding>inflateInternal(inflater, R.layout.df_gift_room_add_time, root, attachToRoot, component);
    }

    @NonNull
    public static DfGiftRoomAddTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DfGiftRoomAddTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DfGiftRoomAddTimeBinding>inflateInternal(inflater, R.layout.df_gift_room_add_time, null, false, component);
    }

    public static DfGiftRoomAddTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DfGiftRoomAddTimeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of df_gift_room_add_time, so that the cast holds.
        return (DfGiftRoomAddTimeBinding) bind(component, view, R.layout.df_gift_room_add_time);
    }

}
