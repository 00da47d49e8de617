/*
 * Exposes the three id-bearing views of item_search_anchor: an ImageView, a PhotoView and a
 * TextView. It provides inflate and bind factories that route through ViewDataBinding using that
 * layout's resource id. The two-argument and four-argument inflate calls and the one-argument bind
 * call fill in DataBindingUtil's default component. They then delegate to the deprecated overloads
 * that accept an explicit component. The concrete subclass finds the views and hands them to the
 * protected constructor in a fixed order.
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

public abstract class ItemSearchAnchorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivLocation;

    @NonNull
    public final com.tg.base.view.PhotoView ivPhoto;

    @NonNull
    public final android.widget.TextView tvPosition;

    /**
     * The parameter order must match the order in which the subclass passes bindings[1] to
     * bindings[3].
     */
    protected ItemSearchAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivLocation
        , com.tg.base.view.PhotoView ivPhoto
        , android.widget.TextView tvPosition) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLocation = ivLocation;
        this.ivPhoto = ivPhoto;
        this.tvPosition = tvPosition;
    }

    @NonNull
    public static ItemSearchAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSearchAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false and root is non-null, root is used only to compute layout
        // params for the new view.
        return ViewDataBinding.<ItemSearchAnchorBinding>inflateInternal(inflater, R.layout.item_search_anchor, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSearchAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSearchAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment. The caller must add the returned root view
        // somewhere itself.
        return ViewDataBinding.<ItemSearchAnchorBinding>inflateInternal(inflater, R.layout.item_search_anchor, null, false, component);
    }

    public static ItemSearchAnchorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchAnchorBinding bind(@NonNull View view, @Nullable Object component) {
        // The view has to be the root of an item_search_anchor tree, because the lookup uses that
        // layout id and the cast relies on it.
        return (ItemSearchAnchorBinding) bind(component, view, R.layout.item_search_anchor);
    }

}
