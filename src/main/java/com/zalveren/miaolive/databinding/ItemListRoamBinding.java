/*
 * Provides typed access to the item_list_roam layout through two TextView fields, nameText and
 * numText, which a subclass supplies. Each inflate overload resolves a DataBindingComponent, the
 * default one when none is passed, and calls inflateInternal with the item_list_roam layout id.
 * The bind overloads wrap an already inflated root and cast the result to this type.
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

public abstract class ItemListRoamBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final android.widget.TextView numText;

    /**
     * Keeps the two text views and lets ViewDataBinding record the component, root and
     * observed-field count.
     */
    protected ItemListRoamBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView nameText
        , android.widget.TextView numText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.numText = numText;
    }

    @NonNull
    public static ItemListRoamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListRoamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Takes an explicit component instead of the default and inflates item_list_roam.
        return ViewDataBinding.<ItemListRoamBinding>inflateInternal(inflater, R.layout.item_list_roam, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListRoamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListRoamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemListRoamBinding>inflateInternal(inflater, R.layout.item_list_roam, null, false, component);
    }

    /**
     * The view passed in has to be the root of an item_list_roam layout.
     */
    public static ItemListRoamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListRoamBinding bind(@NonNull View view, @Nullable Object component) {
        // Casting is valid only because the item_list_roam layout id resolves to an
        // ItemListRoamBinding subclass.
        return (ItemListRoamBinding) bind(component, view, R.layout.item_list_roam);
    }

}
