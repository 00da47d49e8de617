/*
 * Holds typed references to the seven views of a call-video layout: a head image, a countdown area
 * with its progress bar and text, a gift list and two text views. A subclass finds these views in
 * the inflated tree and passes them to the protected constructor. The constructor stores each one
 * once in a final field, so callers reach a view directly instead of searching by id.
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

public abstract class CallVideoDFBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivHead;

    @NonNull
    public final android.view.View layoutCountdown;

    @NonNull
    public final android.widget.ProgressBar pbCountdown;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGift;

    @NonNull
    public final android.widget.TextView tvCountdown;

    @NonNull
    public final android.widget.TextView tvHint;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * A subclass must pass the views in exactly this order. The super call receives the binding
     * component, the root view and the number of observed local fields.
     */
    protected CallVideoDFBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivHead
        , android.view.View layoutCountdown
        , android.widget.ProgressBar pbCountdown
        , androidx.recyclerview.widget.RecyclerView rvGift
        , android.widget.TextView tvCountdown
        , android.widget.TextView tvHint
        , android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.layoutCountdown = layoutCountdown;
        this.pbCountdown = pbCountdown;
        this.rvGift = rvGift;
        this.tvCountdown = tvCountdown;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
    }

}
