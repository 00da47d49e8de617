/*
 * Gives typed access to the room_task_item_sign layout, holding its Button and RecyclerView as
 * final fields assigned once in the constructor. Callers inflate a new copy through the inflate
 * overloads or wrap an existing one through bind. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which call into
 * ViewDataBinding.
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

public abstract class RoomTaskItemSignBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnSign;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSign;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the subclass
     * passes 0.
     */
    protected RoomTaskItemSignBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnSign
        , androidx.recyclerview.widget.RecyclerView rvSign) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSign = btnSign;
        this.rvSign = rvSign;
    }

    @NonNull
    public static RoomTaskItemSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RoomTaskItemSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RoomTaskItemSignBinding>inflateInternal(inflater, R.layout.room_task_item_sign, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view takes no layout parameters from a container and is
     * not attached to one.
     */
    @NonNull
    public static RoomTaskItemSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RoomTaskItemSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RoomTaskItemSignBinding>inflateInternal(inflater, R.layout.room_task_item_sign, null, false, component);
    }

    /**
     * The view must be the root of a room_task_item_sign inflation, since the layout id is what
     * selects this binding type.
     */
    public static RoomTaskItemSignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RoomTaskItemSignBinding bind(@NonNull View view, @Nullable Object component) {
        return (RoomTaskItemSignBinding) bind(component, view, R.layout.room_task_item_sign);
    }

}
