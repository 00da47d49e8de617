/*
 * Exposes the banner pager, the OnlineUserView and the two text views of the item_ad_anchor
 * layout, plus an int position variable for a list row. The setter is abstract: the concrete
 * subclass stores the value, flags it dirty and tells listeners. Static inflate and bind overloads
 * all use the item_ad_anchor layout id.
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

public abstract class ItemAdAnchorBinding extends ViewDataBinding {
    @NonNull
    public final com.zhpan.bannerview.BannerViewPager banner;

    @NonNull
    public final com.zalveren.miaolive.ui.view.OnlineUserView imageListView;

    @NonNull
    public final android.widget.TextView tvOnlineNum;

    @NonNull
    public final android.widget.TextView tvTabName;

    /**
     * Holds the position set through setPosition or setVariable; it stays 0 until one of them
     * runs, and getPosition reads it without any lock.
     */
    @Bindable
    protected int mPosition;

    protected ItemAdAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zhpan.bannerview.BannerViewPager banner
        , com.zalveren.miaolive.ui.view.OnlineUserView imageListView
        , android.widget.TextView tvOnlineNum
        , android.widget.TextView tvTabName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.imageListView = imageListView;
        this.tvOnlineNum = tvOnlineNum;
        this.tvTabName = tvTabName;
    }

    /**
     * Left abstract so the concrete subclass can record the dirty bit and fire the property change
     * along with the store.
     */
    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    @NonNull
    public static ItemAdAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAdAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a parent given, the parent only supplies layout parameters,
        // as is usual for list items.
        return ViewDataBinding.<ItemAdAnchorBinding>inflateInternal(inflater, R.layout.item_ad_anchor, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAdAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAdAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemAdAnchorBinding>inflateInternal(inflater, R.layout.item_ad_anchor, null, false, component);
    }

    public static ItemAdAnchorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an item_ad_anchor tree; the result is cast to this type.
     */
    @Deprecated
    public static ItemAdAnchorBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemAdAnchorBinding) bind(component, view, R.layout.item_ad_anchor);
    }

}
