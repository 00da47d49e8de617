/*
 * Offers typed inflation and binding for the room_task_item_title layout, whose one id-bearing
 * child, a TextView, is kept in a final field. The overloads without a component forward
 * DataBindingUtil's default component to the deprecated overloads. Those call ViewDataBinding to
 * inflate or wrap the view and return it typed as this class.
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

public abstract class RoomTaskItemTitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The TextView comes from slot 1 of the subclass's mapped views and stays fixed for the life
     * of the binding.
     */
    protected RoomTaskItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static RoomTaskItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every other inflate overload that takes a root ends here; the root-less ones end in the
     * overload below.
     */
    @NonNull
    @Deprecated
    public static RoomTaskItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RoomTaskItemTitleBinding>inflateInternal(inflater, R.layout.room_task_item_title, root, attachToRoot, component);
    }

    @NonNull
    public static RoomTaskItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RoomTaskItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RoomTaskItemTitleBinding>inflateInternal(inflater, R.layout.room_task_item_title, null, false, component);
    }

    public static RoomTaskItemTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component may be null and is handed to ViewDataBinding's bind together with the
     * room_task_item_title layout id.
     */
    @Deprecated
    public static RoomTaskItemTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (RoomTaskItemTitleBinding) bind(component, view, R.layout.room_task_item_title);
    }

}
