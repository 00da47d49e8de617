/*
 * Types the binding for the item_square_video layout, which exposes no views with ids and declares
 * no variables, so only the root is reachable. The static factories inflate that layout or wrap a
 * tree that already exists. Overloads without a component argument add DataBindingUtil's default
 * component before delegating. The protected constructor passes its arguments straight to
 * ViewDataBinding, and there are no fields to set.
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

public abstract class ItemSquareVideoBinding extends ViewDataBinding {
    /**
     * Nothing is stored here. The root is reached through ViewDataBinding's getRoot.
     */
    protected ItemSquareVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemSquareVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSquareVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params for the new tree.
        return ViewDataBinding.<ItemSquareVideoBinding>inflateInternal(inflater, R.layout.item_square_video, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSquareVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSquareVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the root.
        return ViewDataBinding.<ItemSquareVideoBinding>inflateInternal(inflater, R.layout.item_square_video, null, false, component);
    }

    public static ItemSquareVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSquareVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an item_square_video tree, because the cast relies on the
        // layout id matching.
        return (ItemSquareVideoBinding) bind(component, view, R.layout.item_square_video);
    }

}
