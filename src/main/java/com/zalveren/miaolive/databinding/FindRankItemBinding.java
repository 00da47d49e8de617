/*
 * Base binding for the find_rank_item layout, holding one bindable FindRank that the implementing
 * class pushes into the views. Every static factory ends in ViewDataBinding.inflateInternal or
 * bind with that layout id. The overloads without a component fill in DataBindingUtil's default
 * component and delegate to the deprecated ones.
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

public abstract class FindRankItemBinding extends ViewDataBinding {
    @Bindable
    protected com.zalveren.miaolive.model.FindRank mRank;

    protected FindRankItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setRank(@Nullable com.zalveren.miaolive.model.FindRank rank);

    @Nullable
    public com.zalveren.miaolive.model.FindRank getRank() {
        return mRank;
    }

    @NonNull
    public static FindRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FindRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FindRankItemBinding>inflateInternal(inflater, R.layout.find_rank_item, root, attachToRoot, component);
    }

    @NonNull
    public static FindRankItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FindRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FindRankItemBinding>inflateInternal(inflater, R.layout.find_rank_item, null, false, component);
    }

    /**
     * Builds the binding around a view that was already inflated from find_rank_item, rather than
     * inflating a new one.
     */
    public static FindRankItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FindRankItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (FindRankItemBinding) bind(component, view, R.layout.find_rank_item);
    }

}
