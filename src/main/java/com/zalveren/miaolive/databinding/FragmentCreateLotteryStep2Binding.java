/*
 * Typed view references for the second lottery creation step: reward type rows with their check
 * boxes, amount and count inputs, hint and cash text, a further check box and the next button.
 * Every field is final and filled once by the protected constructor, which the subclass calls with
 * views cast from its mapped slots. No bindable variables are declared, so the binding is used
 * only for view access.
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

public abstract class FragmentCreateLotteryStep2Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnNext;

    @NonNull
    public final android.widget.CheckBox ck1;

    @NonNull
    public final android.widget.EditText etRewardAmount;

    @NonNull
    public final android.widget.EditText etRewardCount;

    @NonNull
    public final android.widget.CheckBox miaoCk;

    @NonNull
    public final android.view.View miaoLayout;

    @NonNull
    public final android.widget.CheckBox moneyCk;

    @NonNull
    public final android.view.View moneyLayout;

    @NonNull
    public final android.widget.TextView tvCash;

    @NonNull
    public final android.widget.TextView tvHint;

    @NonNull
    public final android.view.View typeMiao;

    @NonNull
    public final android.view.View typeMoney;

    /**
     * The twelve parameters must stay in the same order as the slot casts in the subclass, or
     * views land in the wrong fields.
     */
    protected FragmentCreateLotteryStep2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnNext
        , android.widget.CheckBox ck1
        , android.widget.EditText etRewardAmount
        , android.widget.EditText etRewardCount
        , android.widget.CheckBox miaoCk
        , android.view.View miaoLayout
        , android.widget.CheckBox moneyCk
        , android.view.View moneyLayout
        , android.widget.TextView tvCash
        , android.widget.TextView tvHint
        , android.view.View typeMiao
        , android.view.View typeMoney) {
        // Passes through the local field count, which the subclass sets to 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.ck1 = ck1;
        this.etRewardAmount = etRewardAmount;
        this.etRewardCount = etRewardCount;
        this.miaoCk = miaoCk;
        this.miaoLayout = miaoLayout;
        this.moneyCk = moneyCk;
        this.moneyLayout = moneyLayout;
        this.tvCash = tvCash;
        this.tvHint = tvHint;
        this.typeMiao = typeMiao;
        this.typeMoney = typeMoney;
    }

}
