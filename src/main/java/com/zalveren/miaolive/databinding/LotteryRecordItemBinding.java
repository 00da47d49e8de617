/*
 * Gives typed access to lottery_record_item rows. Three TextViews found by id (reward, status and
 * winner) are exposed as final fields. One bindable item of type LotteryRecordModel.ResultBean is
 * held in mItem, behind an abstract setter and a plain getter. The static inflate overloads build
 * the row from a LayoutInflater, and bind attaches to a view inflated from the same layout. Both
 * go through ViewDataBinding with the layout id.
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

public abstract class LotteryRecordItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvReward;

    @NonNull
    public final android.widget.TextView tvStatus;

    @NonNull
    public final android.widget.TextView tvWinner;

    /**
     * Null until setItem runs; getItem returns the last value set, null included.
     */
    @Bindable
    protected com.zalveren.miaolive.model.LotteryRecordModel.ResultBean mItem;

    /**
     * The views arrive in the order reward, status, winner, matching slots 1 to 3 of the
     * implementation's id map.
     */
    protected LotteryRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvReward
        , android.widget.TextView tvStatus
        , android.widget.TextView tvWinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvReward = tvReward;
        this.tvStatus = tvStatus;
        this.tvWinner = tvWinner;
    }

    /**
     * Implementations store the item, mark it dirty, announce BR.item and schedule a rebind.
     */
    public abstract void setItem(@Nullable com.zalveren.miaolive.model.LotteryRecordModel.ResultBean item);

    @Nullable
    public com.zalveren.miaolive.model.LotteryRecordModel.ResultBean getItem() {
        return mItem;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view
     * later.
     */
    @NonNull
    public static LotteryRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LotteryRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LotteryRecordItemBinding>inflateInternal(inflater, R.layout.lottery_record_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and the default component, so the new root carries no parent layout
     * parameters.
     */
    @NonNull
    public static LotteryRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LotteryRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LotteryRecordItemBinding>inflateInternal(inflater, R.layout.lottery_record_item, null, false, component);
    }

    /**
     * Wraps an existing row view with the default component.
     */
    public static LotteryRecordItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds for views from lottery_record_item; the layout id tells ViewDataBinding which
     * binding class to build.
     */
    @Deprecated
    public static LotteryRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LotteryRecordItemBinding) bind(component, view, R.layout.lottery_record_item);
    }

}
