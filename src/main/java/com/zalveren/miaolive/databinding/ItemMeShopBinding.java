/*
 * Abstract binding for the item_me_shop layout that exposes three view fields, a background view,
 * an icon image and a title text, and declares no bindable variables. An instance comes from an
 * inflate overload, which inflates that layout, or from bind on an existing view. The concrete
 * subclass finds the three views and passes them in.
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

public abstract class ItemMeShopBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View itemBackground;

    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The views arrive already cast by the subclass; the constructor only stores them in the final
     * fields.
     */
    protected ItemMeShopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View itemBackground
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemBackground = itemBackground;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemMeShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, which may be null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMeShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMeShopBinding>inflateInternal(inflater, R.layout.item_me_shop, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMeShopBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root view is returned detached and without parent
        // layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMeShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach flag mean the caller must add the returned root to a
        // hierarchy itself.
        return ViewDataBinding.<ItemMeShopBinding>inflateInternal(inflater, R.layout.item_me_shop, null, false, component);
    }

    public static ItemMeShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMeShopBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds against the item_me_shop layout id and casts the resulting binding to this type.
        return (ItemMeShopBinding) bind(component, view, R.layout.item_me_shop);
    }

}
