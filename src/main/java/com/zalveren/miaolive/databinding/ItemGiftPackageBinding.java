/*
 * Declares the typed handle for the item_gift_package layout: six public view references that a
 * subclass fills from the inflated tree, plus static factories. Each inflate overload ends in
 * inflateInternal with the item_gift_package layout id, and the overloads without a component
 * first pick up the default DataBindingComponent. The bind overloads do the same for a view that
 * is already inflated and cast the result. Callers reach child views through the final fields
 * rather than looking them up by id.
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

public abstract class ItemGiftPackageBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivGift;

    @NonNull
    public final android.widget.TextView tvCount;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvNum;

    @NonNull
    public final android.view.View viewSelected;

    @NonNull
    public final android.widget.TextView viewTip;

    /**
     * Stores the views a subclass hands over. The base constructor records the component, the root
     * and the number of observed local fields.
     */
    protected ItemGiftPackageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivGift
        , android.widget.TextView tvCount
        , android.widget.TextView tvName
        , android.widget.TextView tvNum
        , android.view.View viewSelected
        , android.widget.TextView viewTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGift = ivGift;
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.viewSelected = viewSelected;
        this.viewTip = viewTip;
    }

    @NonNull
    public static ItemGiftPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGiftPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the given component to inflateInternal, which builds the concrete binding for
        // item_gift_package.
        return ViewDataBinding.<ItemGiftPackageBinding>inflateInternal(inflater, R.layout.item_gift_package, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGiftPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGiftPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemGiftPackageBinding>inflateInternal(inflater, R.layout.item_gift_package, null, false, component);
    }

    /**
     * The view must be the root of an item_gift_package layout; the default component is used for
     * the lookup.
     */
    public static ItemGiftPackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGiftPackageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the item_gift_package layout id resolving to an
        // ItemGiftPackageBinding subclass.
        return (ItemGiftPackageBinding) bind(component, view, R.layout.item_gift_package);
    }

}
