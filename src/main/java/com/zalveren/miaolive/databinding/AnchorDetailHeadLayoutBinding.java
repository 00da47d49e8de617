/*
 * Exposes the nine views of the anchor_detail_head_layout layout as typed final fields: a
 * BannerViewPager, a PhotoView, three ImageViews, a LinearLayout and three TextViews. An instance
 * comes from inflate, which builds a fresh tree from that layout, or from bind, which wraps a tree
 * already inflated from it. Either way ViewDataBinding creates the concrete subclass, whose
 * constructor passes every view in once. Because the fields are final and set only in the
 * constructor, callers can hold the references for as long as they keep the binding.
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

public abstract class AnchorDetailHeadLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.zhpan.bannerview.BannerViewPager banner;

    @NonNull
    public final android.widget.ImageView ivArea;

    @NonNull
    public final com.tg.base.view.PhotoView ivAvatar;

    @NonNull
    public final android.widget.ImageView ivLabel;

    @NonNull
    public final android.widget.ImageView ivLiving;

    @NonNull
    public final android.widget.LinearLayout llOnline;

    @NonNull
    public final android.widget.TextView tvFollow;

    @NonNull
    public final android.widget.TextView tvLabel;

    @NonNull
    public final android.widget.TextView tvName;

    /**
     * Parameters run in alphabetical field order, and the subclass feeds them from its slots 1 to
     * 9 in that same order, so adding a view means keeping both lists aligned.
     */
    protected AnchorDetailHeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zhpan.bannerview.BannerViewPager banner
        , android.widget.ImageView ivArea
        , com.tg.base.view.PhotoView ivAvatar
        , android.widget.ImageView ivLabel
        , android.widget.ImageView ivLiving
        , android.widget.LinearLayout llOnline
        , android.widget.TextView tvFollow
        , android.widget.TextView tvLabel
        , android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.ivArea = ivArea;
        this.ivAvatar = ivAvatar;
        this.ivLabel = ivLabel;
        this.ivLiving = ivLiving;
        this.llOnline = llOnline;
        this.tvFollow = tvFollow;
        this.tvLabel = tvLabel;
        this.tvName = tvName;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller must add
     * getRoot() itself.
     */
    @NonNull
    public static AnchorDetailHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AnchorDetailHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AnchorDetailHeadLayoutBinding>inflateInternal(inflater, R.layout.anchor_detail_head_layout, root, attachToRoot, component);
    }

    @NonNull
    public static AnchorDetailHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AnchorDetailHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AnchorDetailHeadLayoutBinding>inflateInternal(inflater, R.layout.anchor_detail_head_layout, null, false, component);
    }

    /**
     * The view must have been inflated from anchor_detail_head_layout, because the result is cast
     * to this type.
     */
    public static AnchorDetailHeadLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AnchorDetailHeadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (AnchorDetailHeadLayoutBinding) bind(component, view, R.layout.anchor_detail_head_layout);
    }

}
