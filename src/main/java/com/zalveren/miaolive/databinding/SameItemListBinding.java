/*
 * Gives typed access to the same_item_list layout through thirteen final fields, all set once in
 * the constructor. Twelve are id-bearing views: four icon views, two ImageViews, two plain Views
 * and four TextViews. The thirteenth, anchorInfo, is the binding of an included
 * public_anchor_preview_view layout. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones, which inflate or wrap the view through ViewDataBinding
 * and return it typed as this class.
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

public abstract class SameItemListBinding extends ViewDataBinding {
    /**
     * Holds a nested binding rather than a view. Its own fields reach the included layout's
     * children, and its root sits inside this layout.
     */
    @NonNull
    public final PublicAnchorPreviewViewBinding anchorInfo;

    @NonNull
    public final com.tg.base.view.PhotoView ivRankCover;

    @NonNull
    public final com.tg.base.view.PhotoView ivRankFlag;

    @NonNull
    public final com.tg.base.view.PhotoView ivRankGame;

    @NonNull
    public final com.tg.base.view.PhotoView ivRankLabel;

    @NonNull
    public final android.widget.ImageView ivRankMark;

    @NonNull
    public final android.widget.ImageView ivRankNew;

    @NonNull
    public final android.view.View layoutRank;

    @NonNull
    public final android.view.View layoutRankArea;

    @NonNull
    public final android.widget.TextView tvRankCount;

    @NonNull
    public final android.widget.TextView tvRankDistance;

    @NonNull
    public final android.widget.TextView tvRankFamily;

    @NonNull
    public final android.widget.TextView tvRankName;

    /**
     * The subclass supplies these arguments in slot order 1 to 13. Several neighbours share a
     * type, so a swapped argument would compile and quietly wire the wrong view.
     */
    protected SameItemListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PublicAnchorPreviewViewBinding anchorInfo
        , com.tg.base.view.PhotoView ivRankCover
        , com.tg.base.view.PhotoView ivRankFlag
        , com.tg.base.view.PhotoView ivRankGame
        , com.tg.base.view.PhotoView ivRankLabel
        , android.widget.ImageView ivRankMark
        , android.widget.ImageView ivRankNew
        , android.view.View layoutRank
        , android.view.View layoutRankArea
        , android.widget.TextView tvRankCount
        , android.widget.TextView tvRankDistance
        , android.widget.TextView tvRankFamily
        , android.widget.TextView tvRankName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorInfo = anchorInfo;
        this.ivRankCover = ivRankCover;
        this.ivRankFlag = ivRankFlag;
        this.ivRankGame = ivRankGame;
        this.ivRankLabel = ivRankLabel;
        this.ivRankMark = ivRankMark;
        this.ivRankNew = ivRankNew;
        this.layoutRank = layoutRank;
        this.layoutRankArea = layoutRankArea;
        this.tvRankCount = tvRankCount;
        this.tvRankDistance = tvRankDistance;
        this.tvRankFamily = tvRankFamily;
        this.tvRankName = tvRankName;
    }

    /**
     * When root is non-null and attachToRoot is false, root only supplies layout parameters. With
     * true, the new view is also added to root.
     */
    @NonNull
    public static SameItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SameItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SameItemListBinding>inflateInternal(inflater, R.layout.same_item_list, root, attachToRoot, component);
    }

    @NonNull
    public static SameItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SameItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SameItemListBinding>inflateInternal(inflater, R.layout.same_item_list, null, false, component);
    }

    /**
     * The view must come from same_item_list; the included anchor preview is bound along with it.
     */
    public static SameItemListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SameItemListBinding bind(@NonNull View view, @Nullable Object component) {
        return (SameItemListBinding) bind(component, view, R.layout.same_item_list);
    }

}
