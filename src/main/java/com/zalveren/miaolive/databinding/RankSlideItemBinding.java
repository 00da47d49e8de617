/*
 * Exposes three child views of the rank_slide_item layout as final public fields: an icon
 * PhotoView, a plain item View and a title TextView. The protected constructor stores views
 * already resolved by a subclass. The inflate and bind overloads route through ViewDataBinding
 * with this layout id, and those without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class RankSlideItemBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivIcon;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View layoutItem;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The parameter order must match the order in which the subclass reads its bindings array.
     */
    protected RankSlideItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivIcon
        , android.view.View layoutItem
        , android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.layoutItem = layoutItem;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static RankSlideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout params and the inflated view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RankSlideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RankSlideItemBinding>inflateInternal(inflater, R.layout.rank_slide_item, root, attachToRoot, component);
    }

    @NonNull
    public static RankSlideItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RankSlideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached and gets no parent
        // layout params.
        return ViewDataBinding.<RankSlideItemBinding>inflateInternal(inflater, R.layout.rank_slide_item, null, false, component);
    }

    public static RankSlideItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RankSlideItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view already inflated from this layout; the cast expects bind to return a
        // binding for this layout id.
        return (RankSlideItemBinding) bind(component, view, R.layout.rank_slide_item);
    }

}
