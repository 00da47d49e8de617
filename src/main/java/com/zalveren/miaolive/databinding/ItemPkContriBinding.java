/*
 * Gives typed access to the item_pk_contri layout, which holds two matching sets of views: one
 * plain and one whose names carry Other. Each set has a PhotoView, a GradeLevelView, an ImageView
 * and five TextViews. The layout has no bindable variables, so code that uses it writes to these
 * fields directly. The inflate and bind overloads all resolve to ViewDataBinding calls with
 * R.layout.item_pk_contri, and the shorter forms pass DataBindingUtil.getDefaultComponent() as the
 * component.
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

public abstract class ItemPkContriBinding extends ViewDataBinding {
    /**
     * Each view in the plain set pairs with the view in the Other set that carries the same
     * suffix: ivHead with ivOtherHead, levelView with otherLevelView, tvContribution with
     * tvOtherContribution, and so on down to vTopRankBg with vOtherTopRankBg.
     */
    @NonNull
    public final com.tg.base.view.PhotoView ivHead;

    @NonNull
    public final com.tg.base.view.PhotoView ivOtherHead;

    @NonNull
    public final com.tg.base.view.GradeLevelView levelView;

    @NonNull
    public final com.tg.base.view.GradeLevelView otherLevelView;

    /**
     * Ten fields share the TextView type, so a value placed in the wrong constructor slot would
     * compile and silently show text in the wrong view.
     */
    @NonNull
    public final android.widget.TextView tvContribution;

    @NonNull
    public final android.widget.TextView tvEmpty;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvOtherContribution;

    @NonNull
    public final android.widget.TextView tvOtherEmpty;

    @NonNull
    public final android.widget.TextView tvOtherName;

    @NonNull
    public final android.widget.TextView tvOtherRank;

    @NonNull
    public final android.widget.TextView tvOtherTopRank;

    @NonNull
    public final android.widget.TextView tvRank;

    @NonNull
    public final android.widget.TextView tvTopRank;

    /**
     * vOtherTopRankBg and vTopRankBg are ImageViews even though their names start with v.
     */
    @NonNull
    public final android.widget.ImageView vOtherTopRankBg;

    @NonNull
    public final android.widget.ImageView vTopRankBg;

    protected ItemPkContriBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivHead
        , com.tg.base.view.PhotoView ivOtherHead
        , com.tg.base.view.GradeLevelView levelView
        , com.tg.base.view.GradeLevelView otherLevelView
        , android.widget.TextView tvContribution
        , android.widget.TextView tvEmpty
        , android.widget.TextView tvName
        , android.widget.TextView tvOtherContribution
        , android.widget.TextView tvOtherEmpty
        , android.widget.TextView tvOtherName
        , android.widget.TextView tvOtherRank
        , android.widget.TextView tvOtherTopRank
        , android.widget.TextView tvRank
        , android.widget.TextView tvTopRank
        , android.widget.ImageView vOtherTopRankBg
        , android.widget.ImageView vTopRankBg) {
        // The assignments follow the parameter list one to one; a new field needs a parameter here
        // and a matching argument in the subclass constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.ivOtherHead = ivOtherHead;
        this.levelView = levelView;
        this.otherLevelView = otherLevelView;
        this.tvContribution = tvContribution;
        this.tvEmpty = tvEmpty;
        this.tvName = tvName;
        this.tvOtherContribution = tvOtherContribution;
        this.tvOtherEmpty = tvOtherEmpty;
        this.tvOtherName = tvOtherName;
        this.tvOtherRank = tvOtherRank;
        this.tvOtherTopRank = tvOtherTopRank;
        this.tvRank = tvRank;
        this.tvTopRank = tvTopRank;
        this.vOtherTopRankBg = vOtherTopRankBg;
        this.vTopRankBg = vTopRankBg;
    }

    @NonNull
    public static ItemPkContriBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPkContriBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is attached to root only when attachToRoot is true; otherwise root only
        // supplies the context.
        return ViewDataBinding.<ItemPkContriBinding>inflateInternal(inflater, R.layout.item_pk_contri, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPkContriBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPkContriBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false here mean the returned root is not in any container yet.
        return ViewDataBinding.<ItemPkContriBinding>inflateInternal(inflater, R.layout.item_pk_contri, null, false, component);
    }

    public static ItemPkContriBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPkContriBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an item_pk_contri layout.
        return (ItemPkContriBinding) bind(component, view, R.layout.item_pk_contri);
    }

}
