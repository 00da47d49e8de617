/*
 * Base binding for the item_banner_lottery layout, exposing the layoutLottery view and the
 * timeLottery TextView as final fields set once by the subclass constructor. Every static factory
 * funnels to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_banner_lottery. The short overloads just supply
 * DataBindingUtil.getDefaultComponent() as the component.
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

public abstract class ItemBannerLotteryBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View layoutLottery;

    @NonNull
    public final android.widget.TextView timeLottery;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * ItemBannerLotteryBindingImpl passes 0.
     */
    protected ItemBannerLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View layoutLottery
        , android.widget.TextView timeLottery) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutLottery = layoutLottery;
        this.timeLottery = timeLottery;
    }

    @NonNull
    public static ItemBannerLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBannerLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout parameters, and attachToRoot true also adds the inflated
        // view to it.
        return ViewDataBinding.<ItemBannerLotteryBinding>inflateInternal(inflater, R.layout.item_banner_lottery, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBannerLotteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBannerLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false leave the inflated view without a parent, for the caller to attach.
        return ViewDataBinding.<ItemBannerLotteryBinding>inflateInternal(inflater, R.layout.item_banner_lottery, null, false, component);
    }

    public static ItemBannerLotteryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBannerLotteryBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout rather than inflating a new one, and
        // casts the result to this type.
        return (ItemBannerLotteryBinding) bind(component, view, R.layout.item_banner_lottery);
    }

}
