/*
 * Base binding for the five_hundred_lottery_fragment layout. It declares no views or variables of
 * its own, so it serves only to inflate or wrap that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, and the overloads without a
 * component pass DataBindingUtil's default component on to the deprecated ones.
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

public abstract class FiveHundredLotteryFragmentBinding extends ViewDataBinding {
    protected FiveHundredLotteryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FiveHundredLotteryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FiveHundredLotteryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FiveHundredLotteryFragmentBinding>inflateInternal(inflater, R.layout.five_hundred_lottery_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static FiveHundredLotteryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FiveHundredLotteryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FiveHundredLotteryFragmentBinding>inflateInternal(inflater, R.layout.five_hundred_lottery_fragment, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of creating a new one.
     */
    public static FiveHundredLotteryFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FiveHundredLotteryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (FiveHundredLotteryFragmentBinding) bind(component, view, R.layout.five_hundred_lottery_fragment);
    }

}
