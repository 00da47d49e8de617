/*
 * Exposes the single image view of the hot game list item layout, plus the static entry points
 * that inflate or bind it. The data binding runtime builds the concrete subclass, which finds the
 * view by id and passes it to the protected constructor. Overloads without a component argument
 * forward the default component to their deprecated siblings.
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

public abstract class HotGameListItemBinding extends ViewDataBinding {
    /**
     * Typed handle to the layout's one id-bearing view; callers fill it directly, since the
     * binding has no variables.
     */
    @NonNull
    public final com.tg.base.view.PhotoView ivGame;

    /**
     * Receives the view already cast by the subclass from slot 1 of the mapped array.
     */
    protected HotGameListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivGame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGame = ivGame;
    }

    /**
     * attachToRoot decides whether root becomes the parent or only supplies layout parameters.
     */
    @NonNull
    public static HotGameListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotGameListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HotGameListItemBinding>inflateInternal(inflater, R.layout.hot_game_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static HotGameListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotGameListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HotGameListItemBinding>inflateInternal(inflater, R.layout.hot_game_list_item, null, false, component);
    }

    /**
     * Wraps a tree already inflated from the game list item layout, using the default component.
     */
    public static HotGameListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotGameListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (HotGameListItemBinding) bind(component, view, R.layout.hot_game_list_item);
    }

}
