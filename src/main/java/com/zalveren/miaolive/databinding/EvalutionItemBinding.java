/*
 * Declares the binding for an evaluation row. It exposes the talk-time and time text views and
 * holds three bindable values: an AnchorEvaluate, a raw List and an int position. The setters are
 * abstract, so the implementing class decides which changes reach the views, and each getter
 * returns whatever was last stored.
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

public abstract class EvalutionItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTalkTime;

    @NonNull
    public final android.widget.TextView tvTime;

    @Bindable
    protected com.zalveren.miaolive.model.phone.AnchorEvaluate mEvaluate;

    @Bindable
    protected java.util.List mList;

    @Bindable
    protected int mPosition;

    /**
     * Keeps the two text views handed over by the subclass, which takes them from its mapped
     * views; _localFieldCount goes straight to ViewDataBinding.
     */
    protected EvalutionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTalkTime
        , android.widget.TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTalkTime = tvTalkTime;
        this.tvTime = tvTime;
    }

    public abstract void setEvaluate(@Nullable com.zalveren.miaolive.model.phone.AnchorEvaluate evaluate);

    @Nullable
    public com.zalveren.miaolive.model.phone.AnchorEvaluate getEvaluate() {
        return mEvaluate;
    }

    public abstract void setList(@Nullable java.util.List list);

    @Nullable
    public java.util.List getList() {
        return mList;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

}
