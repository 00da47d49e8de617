/*
 * Gives typed access to lottery_center_item rows. Three TextViews found by id are exposed as final
 * fields. Four bindable variables (activity, item, listener and position) are held in protected
 * fields. Their setters are left to the subclass, which marks them dirty and schedules a rebind.
 * The getters only read those fields. The static inflate and bind overloads create or attach a
 * binding for the same layout.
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

public abstract class LotteryCenterItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvLimit;

    @NonNull
    public final android.widget.TextView tvReward;

    @NonNull
    public final android.widget.TextView tvWinner;

    /**
     * Stays null until setActivity runs; getActivity returns the last value set, null included.
     */
    @Bindable
    protected com.zalveren.miaolive.ui.activity.LotteryCenterActivity mActivity;

    @Bindable
    protected com.zalveren.miaolive.model.LotteryCenterModel.ResultBean mItem;

    /**
     * Typed as Object so the implementation can accept any of several click-callback types and
     * test which one it holds when a click happens.
     */
    @Bindable
    protected java.lang.Object mListener;

    /**
     * A primitive int, so it reads 0 before any position is set.
     */
    @Bindable
    protected int mPosition;

    /**
     * The views arrive already located by the subclass's id map, in the order limit, reward,
     * winner.
     */
    protected LotteryCenterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvLimit
        , android.widget.TextView tvReward
        , android.widget.TextView tvWinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLimit = tvLimit;
        this.tvReward = tvReward;
        this.tvWinner = tvWinner;
    }

    public abstract void setActivity(@Nullable com.zalveren.miaolive.ui.activity.LotteryCenterActivity activity);

    @Nullable
    public com.zalveren.miaolive.ui.activity.LotteryCenterActivity getActivity() {
        return mActivity;
    }

    /**
     * Implementations store the item, mark it dirty, announce BR.item and request a rebind.
     */
    public abstract void setItem(@Nullable com.zalveren.miaolive.model.LotteryCenterModel.ResultBean item);

    @Nullable
    public com.zalveren.miaolive.model.LotteryCenterModel.ResultBean getItem() {
        return mItem;
    }

    /**
     * Implementations store the listener and request a rebind, so the row's click handler is
     * rebuilt with it.
     */
    public abstract void setListener(@Nullable java.lang.Object listener);

    @Nullable
    public java.lang.Object getListener() {
        return mListener;
    }

    /**
     * Implementations mark the position dirty, which also rebuilds the click handler so it reports
     * the new value.
     */
    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    /**
     * Same as the four-argument form, with the default component filled in.
     */
    @NonNull
    public static LotteryCenterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LotteryCenterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LotteryCenterItemBinding>inflateInternal(inflater, R.layout.lottery_center_item, root, attachToRoot, component);
    }

    @NonNull
    public static LotteryCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, null and false are passed, so the row root has no parent layout parameters
     * until it is added somewhere.
     */
    @NonNull
    @Deprecated
    public static LotteryCenterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LotteryCenterItemBinding>inflateInternal(inflater, R.layout.lottery_center_item, null, false, component);
    }

    /**
     * Attaches to a row view inflated from lottery_center_item, using the default component.
     */
    public static LotteryCenterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LotteryCenterItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LotteryCenterItemBinding) bind(component, view, R.layout.lottery_center_item);
    }

}
