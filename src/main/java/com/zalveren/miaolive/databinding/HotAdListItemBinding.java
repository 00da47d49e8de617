/*
 * Holds typed references to the four content views of the hot_ad_list_item layout: an image view
 * and three text views. The subclass fills them from its id lookup. The inflate overloads create a
 * new item view from R.layout.hot_ad_list_item, with or without a parent, and the bind overloads
 * wrap a view already inflated from it. The forms without a component pass DataBindingUtil's
 * default component to the deprecated forms. No bindable variables exist, so callers set the text
 * and the image on the public fields themselves.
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

public abstract class HotAdListItemBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivAdPic;

    @NonNull
    public final android.widget.TextView tvAdContent;

    @NonNull
    public final android.widget.TextView tvAdTitle;

    @NonNull
    public final android.widget.TextView tvAdType;

    /**
     * Stores the views the subclass cast from its bindings array; the fields are final, so they
     * cannot be replaced after construction.
     */
    protected HotAdListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivAdPic
        , android.widget.TextView tvAdContent
        , android.widget.TextView tvAdTitle
        , android.widget.TextView tvAdType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdPic = ivAdPic;
        this.tvAdContent = tvAdContent;
        this.tvAdTitle = tvAdTitle;
        this.tvAdType = tvAdType;
    }

    @NonNull
    public static HotAdListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers, keeping one inflate path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotAdListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attach flag are passed straight through to inflateInternal with the item
        // layout id.
        return ViewDataBinding.<HotAdListItemBinding>inflateInternal(inflater, R.layout.hot_ad_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static HotAdListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotAdListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so an adapter or other caller decides where the item view goes.
        return ViewDataBinding.<HotAdListItemBinding>inflateInternal(inflater, R.layout.hot_ad_list_item, null, false, component);
    }

    public static HotAdListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotAdListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from hot_ad_list_item.
        return (HotAdListItemBinding) bind(component, view, R.layout.hot_ad_list_item);
    }

}
