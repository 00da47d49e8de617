/*
 * Exposes the three views of the room function item layout, a PhotoView, a TextView and a plain
 * View, along with the inflate and bind factories for R.layout.item_room_function.
 * ItemRoomFunctionBindingImpl maps the layout and feeds the three views to the constructor in slot
 * order.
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

public abstract class ItemRoomFunctionBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivFunction;

    @NonNull
    public final android.widget.TextView tvFunction;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View viewDot;

    /**
     * The order must stay ivFunction, tvFunction, viewDot to match slots 1 to 3.
     */
    protected ItemRoomFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivFunction
        , android.widget.TextView tvFunction
        , android.view.View viewDot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFunction = ivFunction;
        this.tvFunction = tvFunction;
        this.viewDot = viewDot;
    }

    @NonNull
    public static ItemRoomFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRoomFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRoomFunctionBinding>inflateInternal(inflater, R.layout.item_room_function, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRoomFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRoomFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemRoomFunctionBinding>inflateInternal(inflater, R.layout.item_room_function, null, false, component);
    }

    public static ItemRoomFunctionBinding bind(@NonNull View view) {
        // Attaches to an already inflated item_room_function root instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRoomFunctionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRoomFunctionBinding) bind(component, view, R.layout.item_room_function);
    }

}
