/*
 * Abstract binding for the lottery list item layout. It exposes the join button and two text views
 * as final fields and holds the LotteryRoomModel bound to the row. Callers get an instance from an
 * inflate overload, which inflates R.layout.item_lottery_list, or from bind on an existing view.
 * Either route yields a concrete subclass that implements setModel. getModel returns whatever
 * setModel last stored, so it is null until a model is assigned.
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

public abstract class ItemLotteryListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnJoin;

    @NonNull
    public final android.widget.TextView tvEndingSoon;

    @NonNull
    public final android.widget.TextView tvHint;

    /**
     * Written by the subclass's setModel and read back both by getModel and when the subclass
     * copies texts into its views.
     */
    @Bindable
    protected com.zalveren.miaolive.model.LotteryRoomModel mModel;

    /**
     * The subclass finds these views in the inflated tree and passes them in; the fields are
     * final, so they cannot be swapped later.
     */
    protected ItemLotteryListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnJoin
        , android.widget.TextView tvEndingSoon
        , android.widget.TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnJoin = btnJoin;
        this.tvEndingSoon = tvEndingSoon;
        this.tvHint = tvHint;
    }

    public abstract void setModel(@Nullable com.zalveren.miaolive.model.LotteryRoomModel model);

    @Nullable
    public com.zalveren.miaolive.model.LotteryRoomModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemLotteryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component from DataBindingUtil, which may be null when none
        // has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLotteryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLotteryListBinding>inflateInternal(inflater, R.layout.item_lottery_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLotteryListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so a parent's layout params are not
        // applied to the row's root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLotteryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemLotteryListBinding>inflateInternal(inflater, R.layout.item_lottery_list, null, false, component);
    }

    public static ItemLotteryListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLotteryListBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for this view against the item_lottery_list layout id and casts it
        // to this type.
        return (ItemLotteryListBinding) bind(component, view, R.layout.item_lottery_list);
    }

}
