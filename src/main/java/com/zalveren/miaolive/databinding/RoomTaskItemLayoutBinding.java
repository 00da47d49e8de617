/*
 * Exposes the four id-bearing child views of room_task_item_layout as final fields: an icon view
 * and three TextViews for state, content and name. The subclass constructor sets each field once.
 * The static inflate and bind overloads are the entry points. The short ones supply
 * DataBindingUtil's default component and delegate to the deprecated ones, which inflate or wrap
 * through ViewDataBinding and return the binding typed to this class.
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

public abstract class RoomTaskItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivTaskIcon;

    @NonNull
    public final android.widget.TextView tvState;

    @NonNull
    public final android.widget.TextView tvTaskContent;

    @NonNull
    public final android.widget.TextView tvTaskName;

    /**
     * Fields follow the parameter order, which the subclass fills from binding slots 1 to 4.
     * Swapping two of the TextView arguments would compile but wire the wrong view to a field.
     */
    protected RoomTaskItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivTaskIcon
        , android.widget.TextView tvState
        , android.widget.TextView tvTaskContent
        , android.widget.TextView tvTaskName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTaskIcon = ivTaskIcon;
        this.tvState = tvState;
        this.tvTaskContent = tvTaskContent;
        this.tvTaskName = tvTaskName;
    }

    /**
     * A null root with attachToRoot true leaves nothing to attach to. A non-null root with false
     * only lends layout parameters.
     */
    @NonNull
    public static RoomTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RoomTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RoomTaskItemLayoutBinding>inflateInternal(inflater, R.layout.room_task_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static RoomTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RoomTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RoomTaskItemLayoutBinding>inflateInternal(inflater, R.layout.room_task_item_layout, null, false, component);
    }

    public static RoomTaskItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RoomTaskItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (RoomTaskItemLayoutBinding) bind(component, view, R.layout.room_task_item_layout);
    }

}
