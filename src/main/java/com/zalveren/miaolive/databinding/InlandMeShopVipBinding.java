/*
 * Exposes nine views of the inland_me_shop_vip layout, split into a VIP group (next-level image,
 * amount, content and time texts, and vipLayout) and a lucky group (luckyLayout and its amount,
 * content and time texts). Static inflate overloads create the layout and bind overloads wrap an
 * existing tree; both return this type with every view field filled. The layout has no variables,
 * so callers set the text of these views directly.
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

public abstract class InlandMeShopVipBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivVipNextLevel;

    /**
     * Typed as plain View, so only View methods such as visibility are available without a cast;
     * vipLayout is typed the same way.
     */
    @NonNull
    public final android.view.View luckyLayout;

    @NonNull
    public final android.widget.TextView tvLuckyAmount;

    @NonNull
    public final android.widget.TextView tvLuckyContent;

    @NonNull
    public final android.widget.TextView tvLuckyTime;

    @NonNull
    public final android.widget.TextView tvVipAmount;

    @NonNull
    public final android.widget.TextView tvVipContent;

    @NonNull
    public final android.widget.TextView tvVipTime;

    @NonNull
    public final android.view.View vipLayout;

    /**
     * Parameters follow the order in which the subclass passes slots 1 to 9; swapping two TextView
     * arguments would still compile but would put a view in the wrong field.
     */
    protected InlandMeShopVipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivVipNextLevel
        , android.view.View luckyLayout
        , android.widget.TextView tvLuckyAmount
        , android.widget.TextView tvLuckyContent
        , android.widget.TextView tvLuckyTime
        , android.widget.TextView tvVipAmount
        , android.widget.TextView tvVipContent
        , android.widget.TextView tvVipTime
        , android.view.View vipLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVipNextLevel = ivVipNextLevel;
        this.luckyLayout = luckyLayout;
        this.tvLuckyAmount = tvLuckyAmount;
        this.tvLuckyContent = tvLuckyContent;
        this.tvLuckyTime = tvLuckyTime;
        this.tvVipAmount = tvVipAmount;
        this.tvVipContent = tvVipContent;
        this.tvVipTime = tvVipTime;
        this.vipLayout = vipLayout;
    }

    /**
     * Uses the default component; the deprecated overload with a component parameter does the
     * actual inflation.
     */
    @NonNull
    public static InlandMeShopVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InlandMeShopVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<InlandMeShopVipBinding>inflateInternal(inflater, R.layout.inland_me_shop_vip, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so layout parameters from the layout's root are not applied until
     * the caller adds the view to a container.
     */
    @NonNull
    public static InlandMeShopVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InlandMeShopVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<InlandMeShopVipBinding>inflateInternal(inflater, R.layout.inland_me_shop_vip, null, false, component);
    }

    /**
     * The view must be the root of an inland_me_shop_vip tree; the result is cast to this type.
     */
    public static InlandMeShopVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InlandMeShopVipBinding bind(@NonNull View view, @Nullable Object component) {
        return (InlandMeShopVipBinding) bind(component, view, R.layout.inland_me_shop_vip);
    }

}
