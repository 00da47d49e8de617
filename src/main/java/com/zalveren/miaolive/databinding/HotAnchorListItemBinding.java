/*
 * Declares typed handles for every id-bearing view of the hot anchor list item layout, plus the
 * static entry points that inflate or bind it. It has no bindable variables, so the class only
 * exposes views for code to fill in directly. The data binding runtime builds the concrete
 * subclass, which locates each view and passes it to the protected constructor. The overloads
 * without a component argument forward the default component to their deprecated siblings.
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

public abstract class HotAnchorListItemBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView c;

    @NonNull
    public final com.tg.base.view.PhotoView d;

    @NonNull
    public final android.view.View e;

    @NonNull
    public final com.tg.base.view.PhotoView f;

    @NonNull
    public final com.tg.base.view.PhotoView i;

    @NonNull
    public final com.tg.base.view.PhotoView ivCover;

    @NonNull
    public final com.tg.base.view.PhotoView ivGame;

    @NonNull
    public final com.tg.base.view.PhotoView ivIcon;

    @NonNull
    public final com.tg.base.view.PhotoView ivLabel;

    /**
     * Most image handles are PhotoView instances; ivLock is declared as a plain ImageView, so only
     * ImageView methods are reachable through it.
     */
    @NonNull
    public final android.widget.ImageView ivLock;

    @NonNull
    public final com.tg.base.view.PhotoView ivNationFlag;

    @NonNull
    public final android.widget.TextView j;

    @NonNull
    public final android.widget.TextView k;

    @NonNull
    public final android.widget.TextView l;

    /**
     * Declared as a plain View, so container or text methods need a cast by the caller.
     */
    @NonNull
    public final android.view.View layoutArea;

    @NonNull
    public final android.widget.TextView m;

    @NonNull
    public final android.widget.TextView tvAnchorName;

    @NonNull
    public final android.widget.TextView tvArea;

    @NonNull
    public final android.widget.TextView tvFamilyName;

    @NonNull
    public final android.widget.TextView tvTotalNum;

    /**
     * Receives each view already cast by the subclass; argument order must match the slot order
     * the subclass reads, because each argument comes from a fixed index of the mapped bindings
     * array.
     */
    protected HotAnchorListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView c
        , com.tg.base.view.PhotoView d
        , android.view.View e
        , com.tg.base.view.PhotoView f
        , com.tg.base.view.PhotoView i
        , com.tg.base.view.PhotoView ivCover
        , com.tg.base.view.PhotoView ivGame
        , com.tg.base.view.PhotoView ivIcon
        , com.tg.base.view.PhotoView ivLabel
        , android.widget.ImageView ivLock
        , com.tg.base.view.PhotoView ivNationFlag
        , android.widget.TextView j
        , android.widget.TextView k
        , android.widget.TextView l
        , android.view.View layoutArea
        , android.widget.TextView m
        , android.widget.TextView tvAnchorName
        , android.widget.TextView tvArea
        , android.widget.TextView tvFamilyName
        , android.widget.TextView tvTotalNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.i = i;
        this.ivCover = ivCover;
        this.ivGame = ivGame;
        this.ivIcon = ivIcon;
        this.ivLabel = ivLabel;
        this.ivLock = ivLock;
        this.ivNationFlag = ivNationFlag;
        this.j = j;
        this.k = k;
        this.l = l;
        this.layoutArea = layoutArea;
        this.m = m;
        this.tvAnchorName = tvAnchorName;
        this.tvArea = tvArea;
        this.tvFamilyName = tvFamilyName;
        this.tvTotalNum = tvTotalNum;
    }

    /**
     * attachToRoot true adds the new tree to root; false only uses root to build the layout
     * parameters of the new root view.
     */
    @NonNull
    public static HotAnchorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotAnchorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HotAnchorListItemBinding>inflateInternal(inflater, R.layout.hot_anchor_list_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and must be
     * attached by the caller.
     */
    @NonNull
    public static HotAnchorListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotAnchorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HotAnchorListItemBinding>inflateInternal(inflater, R.layout.hot_anchor_list_item, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from the list item layout, using the default component.
     */
    public static HotAnchorListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotAnchorListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (HotAnchorListItemBinding) bind(component, view, R.layout.hot_anchor_list_item);
    }

}
