/*
 * Binding type for the df_gift_room_anchor_select layout, with no exposed views and no bindable
 * variables. The static inflate overloads create the tree through ViewDataBinding.inflateInternal,
 * and the static bind overloads wrap an existing root. Each overload without a component argument
 * forwards DataBindingUtil.getDefaultComponent(). Beyond that, it offers only what ViewDataBinding
 * itself provides, such as getRoot().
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

public abstract class DfGiftRoomAnchorSelectBinding extends ViewDataBinding {
    /**
     * The subclass supplies the local field count and passes 0, since nothing is observed.
     */
    protected DfGiftRoomAnchorSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DfGiftRoomAnchorSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DfGiftRoomAnchorSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot controls whether the result is added to root. When it is false, root only
        // supplies layout parameters.
        return ViewDataBinding.<DfGiftRoomAnchorSelectBinding>inflateInternal(inflater, R.layout.df_gift_room_anchor_select, root, attachToRoot, component);
    }

    @NonNull
    public static DfGiftRoomAnchorSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DfGiftRoomAnchorSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root view gets no layout parameters
        // from a parent.
        return ViewDataBinding.<DfGiftRoomAnchorSelectBinding>inflateInternal(inflater, R.layout.df_gift_room_anchor_select, null, false, component);
    }

    public static DfGiftRoomAnchorSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DfGiftRoomAnchorSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of df_gift_room_anchor_select, so that the cast
        // holds.
        return (DfGiftRoomAnchorSelectBinding) bind(component, view, R.layout.df_gift_room_anchor_select);
    }

}
