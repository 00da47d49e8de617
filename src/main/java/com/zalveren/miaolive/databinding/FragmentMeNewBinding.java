/*
 * Gives typed access to the fragment_me_new layout through twenty-three public final fields, one
 * of them a nested InlandMeShopVipBinding for an included layout, plus a bindable click listener.
 * The concrete binding passes the views in slot order 1 to 23 at construction and implements
 * setClickListener, which hands the listener to a set of clickable views on the next binding pass.
 * The static inflate and bind overloads create or wrap the layout by id through the library, using
 * DataBindingUtil's default component unless one is passed. getClickListener returns the stored
 * listener without touching any view.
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

public abstract class FragmentMeNewBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.AnchorLevelView anchorLevelView;

    @NonNull
    public final android.view.View firstPayView;

    @NonNull
    public final android.view.View gradeLimitedView;

    @NonNull
    public final com.tg.base.view.CircleImageView guardAvatar1;

    @NonNull
    public final com.tg.base.view.CircleImageView guardAvatar2;

    @NonNull
    public final com.tg.base.view.CircleImageView guardAvatar3;

    @NonNull
    public final com.tg.base.view.PhotoView ivAvatar;

    @NonNull
    public final android.widget.ImageView ivGender;

    @NonNull
    public final android.widget.ImageView ivUserLabel;

    @NonNull
    public final android.view.View kidModeHiddenBar;

    @NonNull
    public final android.view.View kidModeHiddenCard;

    @NonNull
    public final android.view.View kidModeHiddenPanel;

    /**
     * A binding, not a View, so its views are reached through its own fields; the concrete binding
     * forwards invalidation, the lifecycle owner and pending checks to it.
     */
    @NonNull
    public final InlandMeShopVipBinding layoutVipLucky;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMenu;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvShop;

    @NonNull
    public final android.widget.TextView tvCash;

    @NonNull
    public final android.widget.TextView tvFansCount;

    @NonNull
    public final android.widget.TextView tvFollowCount;

    @NonNull
    public final android.widget.TextView tvGrade;

    @NonNull
    public final android.widget.TextView tvIdx;

    @NonNull
    public final android.widget.TextView tvNickname;

    @NonNull
    public final android.widget.TextView tvUserLabel;

    @NonNull
    public final com.tg.base.view.GradeLevelView userLevelView;

    /**
     * A null value is allowed; it removes the click handlers from every view the concrete binding
     * wires.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Parameters follow bindings-array slot order, 1 to 23, with layoutVipLucky in slot 13; any
     * change here must be mirrored in the concrete binding's constructor.
     */
    protected FragmentMeNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.AnchorLevelView anchorLevelView
        , android.view.View firstPayView
        , android.view.View gradeLimitedView
        , com.tg.base.view.CircleImageView guardAvatar1
        , com.tg.base.view.CircleImageView guardAvatar2
        , com.tg.base.view.CircleImageView guardAvatar3
        , com.tg.base.view.PhotoView ivAvatar
        , android.widget.ImageView ivGender
        , android.widget.ImageView ivUserLabel
        , android.view.View kidModeHiddenBar
        , android.view.View kidModeHiddenCard
        , android.view.View kidModeHiddenPanel
        , InlandMeShopVipBinding layoutVipLucky
        , androidx.recyclerview.widget.RecyclerView rvMenu
        , androidx.recyclerview.widget.RecyclerView rvShop
        , android.widget.TextView tvCash
        , android.widget.TextView tvFansCount
        , android.widget.TextView tvFollowCount
        , android.widget.TextView tvGrade
        , android.widget.TextView tvIdx
        , android.widget.TextView tvNickname
        , android.widget.TextView tvUserLabel
        , com.tg.base.view.GradeLevelView userLevelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorLevelView = anchorLevelView;
        this.firstPayView = firstPayView;
        this.gradeLimitedView = gradeLimitedView;
        this.guardAvatar1 = guardAvatar1;
        this.guardAvatar2 = guardAvatar2;
        this.guardAvatar3 = guardAvatar3;
        this.ivAvatar = ivAvatar;
        this.ivGender = ivGender;
        this.ivUserLabel = ivUserLabel;
        this.kidModeHiddenBar = kidModeHiddenBar;
        this.kidModeHiddenCard = kidModeHiddenCard;
        this.kidModeHiddenPanel = kidModeHiddenPanel;
        this.layoutVipLucky = layoutVipLucky;
        this.rvMenu = rvMenu;
        this.rvShop = rvShop;
        this.tvCash = tvCash;
        this.tvFansCount = tvFansCount;
        this.tvFollowCount = tvFollowCount;
        this.tvGrade = tvGrade;
        this.tvIdx = tvIdx;
        this.tvNickname = tvNickname;
        this.tvUserLabel = tvUserLabel;
        this.userLevelView = userLevelView;
    }

    /**
     * The implementation raises the dirty flag and schedules a rebind, so the views get the
     * listener only on the next pass.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static FragmentMeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With the default component, this overload leads to the one below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; when it is false, root
        // only supplies layout params.
        return ViewDataBinding.<FragmentMeNewBinding>inflateInternal(inflater, R.layout.fragment_me_new, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMeNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root comes back unattached and its layout_* attributes are
        // not resolved against a container.
        return ViewDataBinding.<FragmentMeNewBinding>inflateInternal(inflater, R.layout.fragment_me_new, null, false, component);
    }

    public static FragmentMeNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMeNewBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view; the cast assumes the view came from fragment_me_new.
        return (FragmentMeNewBinding) bind(component, view, R.layout.fragment_me_new);
    }

}
