/*
 * Binding type for the df_chat_room_set_time layout. It exposes the confirm button and the linear
 * layout of time options as final fields. The inflate overloads create the tree through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an already inflated root. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). It declares
 * no bindable variables, so callers use the two views directly once they have an instance.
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

public abstract class DfChatRoomSetTimeBinding extends ViewDataBinding {
    /**
     * Filled by the subclass constructor from slot 1 of the mapped views and never reassigned.
     */
    @NonNull
    public final android.widget.Button btnConfirm;

    /**
     * Taken from slot 2 of the mapped views; nothing in this binding writes to it after
     * construction.
     */
    @NonNull
    public final android.widget.LinearLayout layoutTimeOptions;

    protected DfChatRoomSetTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnConfirm
        , android.widget.LinearLayout layoutTimeOptions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.layoutTimeOptions = layoutTimeOptions;
    }

    @NonNull
    public static DfChatRoomSetTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the default component so that this overload ends in the same inflateInternal
        // call as the component overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DfChatRoomSetTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root. When it is false and
        // root is non-null, root supplies only layout parameters.
        return ViewDataBinding.<DfChatRoomSetTimeBinding>inflateInternal(inflater, R.layout.df_chat_room_set_time, root, attachToRoot, component);
    }

    @NonNull
    public static DfChatRoomSetTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DfChatRoomSetTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DfChatRoomSetTimeBinding>inflateInternal(inflater, R.layout.df_chat_room_set_time, null, false, component);
    }

    public static DfChatRoomSetTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DfChatRoomSetTimeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of df_chat_room_set_time, so that the cast holds.
        return (DfChatRoomSetTimeBinding) bind(component, view, R.layout.df_chat_room_set_time);
    }

}
