/*
 * Exposes the seven views of the campaign item layout as final fields. Static factories either
 * inflate that layout or wrap a view already inflated from it. Every factory uses the same layout
 * resource, so the result always matches campaign_item_fragment. The overloads differ only in the
 * parent, the attach flag and which binding component they pass.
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

public abstract class CampaignItemFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView b;

    @NonNull
    public final android.widget.TextView d;

    @NonNull
    public final android.widget.TextView f;

    @NonNull
    public final com.tg.base.view.PhotoView ivCover;

    @NonNull
    public final android.widget.TextView tvAction;

    @NonNull
    public final android.widget.TextView tvTime;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Views arrive in the order the subclass reads them from its slot array: b, d, f, ivCover,
     * tvAction, tvTime, tvTitle.
     */
    protected CampaignItemFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView b
        , android.widget.TextView d
        , android.widget.TextView f
        , com.tg.base.view.PhotoView ivCover
        , android.widget.TextView tvAction
        , android.widget.TextView tvTime
        , android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
        this.d = d;
        this.f = f;
        this.ivCover = ivCover;
        this.tvAction = tvAction;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CampaignItemFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CampaignItemFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CampaignItemFragmentBinding>inflateInternal(inflater, R.layout.campaign_item_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static CampaignItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CampaignItemFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CampaignItemFragmentBinding>inflateInternal(inflater, R.layout.campaign_item_fragment, null, false, component);
    }

    /**
     * Expects a view inflated from campaign_item_fragment; the cast assumes the binding found for
     * that view is of this type.
     */
    public static CampaignItemFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CampaignItemFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (CampaignItemFragmentBinding) bind(component, view, R.layout.campaign_item_fragment);
    }

}
