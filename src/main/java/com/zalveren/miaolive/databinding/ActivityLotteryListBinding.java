/*
 * Gives typed access to the views of the activity_lottery_list layout: three linear layouts, a
 * recycler view and four text views. Instances come from inflating that layout or from attaching
 * to a root already inflated from it. Each inflate and bind overload passes the layout id to the
 * library's inflateInternal or bind helper, and those without a component supply DataBindingUtil's
 * default component. The concrete subclass fills the eight final fields once, in its constructor.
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

public abstract class ActivityLotteryListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llEmpty;

    @NonNull
    public final android.widget.LinearLayout llRooms;

    @NonNull
    public final android.widget.LinearLayout llStation;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRooms;

    @NonNull
    public final android.widget.TextView tvCondition;

    @NonNull
    public final android.widget.TextView tvCountdown;

    @NonNull
    public final android.widget.TextView tvLotName;

    @NonNull
    public final android.widget.TextView tvReward;

    /**
     * Parameter order matches the subclass's mapped array: llEmpty comes from slot 1 and tvReward
     * from slot 8. Reordering parameters here requires the same change in the subclass call.
     */
    protected ActivityLotteryListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llEmpty
        , android.widget.LinearLayout llRooms
        , android.widget.LinearLayout llStation
        , androidx.recyclerview.widget.RecyclerView rvRooms
        , android.widget.TextView tvCondition
        , android.widget.TextView tvCountdown
        , android.widget.TextView tvLotName
        , android.widget.TextView tvReward) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llEmpty = llEmpty;
        this.llRooms = llRooms;
        this.llStation = llStation;
        this.rvRooms = rvRooms;
        this.tvCondition = tvCondition;
        this.tvCountdown = tvCountdown;
        this.tvLotName = tvLotName;
        this.tvReward = tvReward;
    }

    @NonNull
    public static ActivityLotteryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLotteryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLotteryListBinding>inflateInternal(inflater, R.layout.activity_lottery_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLotteryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated. Inflates with no parent, so the caller attaches the returned root itself.
     */
    @NonNull
    @Deprecated
    public static ActivityLotteryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLotteryListBinding>inflateInternal(inflater, R.layout.activity_lottery_list, null, false, component);
    }

    public static ActivityLotteryListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the library's result to this type; the view should be the root inflated from
     * activity_lottery_list.
     */
    @Deprecated
    public static ActivityLotteryListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLotteryListBinding) bind(component, view, R.layout.activity_lottery_list);
    }

}
