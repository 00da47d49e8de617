/*
 * Gives typed access to the include_draw_lottery layout: three EditText inputs, three TextViews
 * and two nested bindings for included option layouts. The subclass resolves each view or child
 * binding and passes them to the constructor, which stores them in final fields. The static
 * inflate and bind overloads produce instances through ViewDataBinding with
 * R.layout.include_draw_lottery, using DataBindingUtil.getDefaultComponent() when no component is
 * given. Views inside an option are reached through its nested binding, for example
 * miaoOption.rbOption.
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

public abstract class IncludeDrawLotteryBinding extends ViewDataBinding {
    /**
     * This field and the other EditText and TextView fields are filled once in the constructor and
     * declared non-null, so callers need no checks.
     */
    @NonNull
    public final android.widget.EditText etLotteryName;

    @NonNull
    public final android.widget.EditText etRewardAmount;

    @NonNull
    public final android.widget.EditText etRewardCount;

    /**
     * Nested binding for the included include_lottery_type1 layout. Its own views, rbOption and
     * tvOption, are reached through it.
     */
    @NonNull
    public final IncludeLotteryType1Binding miaoOption;

    /**
     * Nested binding for the included include_lottery_type2 layout. The subclass keeps its
     * lifecycle in step with this binding.
     */
    @NonNull
    public final IncludeLotteryType2Binding moneyOption;

    @NonNull
    public final android.widget.TextView tvAvailableCash;

    @NonNull
    public final android.widget.TextView tvLotteryNameLabel;

    @NonNull
    public final android.widget.TextView tvRewardAmountLabel;

    /**
     * The argument order follows the slots the subclass reads: three EditTexts (1–3), two nested
     * bindings (4–5) and three TextViews (6–8).
     */
    protected IncludeDrawLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etLotteryName
        , android.widget.EditText etRewardAmount
        , android.widget.EditText etRewardCount
        , IncludeLotteryType1Binding miaoOption
        , IncludeLotteryType2Binding moneyOption
        , android.widget.TextView tvAvailableCash
        , android.widget.TextView tvLotteryNameLabel
        , android.widget.TextView tvRewardAmountLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etLotteryName = etLotteryName;
        this.etRewardAmount = etRewardAmount;
        this.etRewardCount = etRewardCount;
        this.miaoOption = miaoOption;
        this.moneyOption = moneyOption;
        this.tvAvailableCash = tvAvailableCash;
        this.tvLotteryNameLabel = tvLotteryNameLabel;
        this.tvRewardAmountLabel = tvRewardAmountLabel;
    }

    /**
     * With attachToRoot false, root only provides layout params and the returned view stays
     * detached.
     */
    @NonNull
    public static IncludeDrawLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards the given component unchanged with the layout id.
     */
    @NonNull
    @Deprecated
    public static IncludeDrawLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeDrawLotteryBinding>inflateInternal(inflater, R.layout.include_draw_lottery, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller attaches the root.
     */
    @NonNull
    public static IncludeDrawLotteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeDrawLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeDrawLotteryBinding>inflateInternal(inflater, R.layout.include_draw_lottery, null, false, component);
    }

    /**
     * Wraps an existing root of include_draw_lottery with the default component.
     */
    public static IncludeDrawLotteryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeDrawLotteryBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeDrawLotteryBinding) bind(component, view, R.layout.include_draw_lottery);
    }

}
