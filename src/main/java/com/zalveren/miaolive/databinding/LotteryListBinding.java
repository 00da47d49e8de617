/*
 * Gives typed access to a lottery list layout. Seven views found by id are exposed as final
 * fields: two containers, a RecyclerView and four TextViews. One bindable flag, hasLottery, is
 * kept in mHasLottery, and its setter is left to the subclass.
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

public abstract class LotteryListBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View layoutRoom;

    @NonNull
    public final android.view.View layoutStation;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRoom;

    @NonNull
    public final android.widget.TextView tvCondition;

    @NonNull
    public final android.widget.TextView tvCountdown;

    @NonNull
    public final android.widget.TextView tvLotteryName;

    @NonNull
    public final android.widget.TextView tvReward;

    /**
     * Defaults to false until it is set, which the implementation shows as a visible empty state.
     */
    @Bindable
    protected boolean mHasLottery;

    /**
     * The seven views arrive in slot order, from layoutRoom to tvReward, as located by the
     * subclass.
     */
    protected LotteryListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View layoutRoom
        , android.view.View layoutStation
        , androidx.recyclerview.widget.RecyclerView rvRoom
        , android.widget.TextView tvCondition
        , android.widget.TextView tvCountdown
        , android.widget.TextView tvLotteryName
        , android.widget.TextView tvReward) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoom = layoutRoom;
        this.layoutStation = layoutStation;
        this.rvRoom = rvRoom;
        this.tvCondition = tvCondition;
        this.tvCountdown = tvCountdown;
        this.tvLotteryName = tvLotteryName;
        this.tvReward = tvReward;
    }

    /**
     * Implementations store the flag and schedule a rebind that updates the empty view's
     * visibility.
     */
    public abstract void setHasLottery(boolean hasLottery);

    public boolean getHasLottery() {
        return mHasLottery;
    }

}
