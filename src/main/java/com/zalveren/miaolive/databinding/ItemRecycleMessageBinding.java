/*
 * Gives typed access to the item_recycle_message layout through 23 view fields: twelve ImageViews,
 * seven TextViews, two GradeLevelViews and two EmojiWebpViews. There are no bindable variables, so
 * callers fill these views directly. The subclass constructor must pass the views in the same
 * order as the parameter list. The static inflate and bind overloads each route to ViewDataBinding
 * with R.layout.item_recycle_message, and those without a component pass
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

public abstract class ItemRecycleMessageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView bgIcon;

    /**
     * emojiView and ivSvga are both EmojiWebpViews, so ivSvga does not take ImageView calls
     * despite its prefix.
     */
    @NonNull
    public final com.zalveren.miaolive.ui.voiceroom.view.EmojiWebpView emojiView;

    /**
     * giMessageLevel and levelView are the two GradeLevelViews in this layout; both have the same
     * type, so their order in the constructor decides which field gets which view.
     */
    @NonNull
    public final com.tg.base.view.GradeLevelView giMessageLevel;

    @NonNull
    public final android.widget.ImageView ivBadge;

    @NonNull
    public final android.widget.ImageView ivGuard;

    /**
     * From ivLevel through ivVideo most fields are plain ImageViews, all of the same type, so
     * nothing in the type system stops them being mixed up.
     */
    @NonNull
    public final android.widget.ImageView ivLevel;

    @NonNull
    public final android.widget.ImageView ivMother;

    @NonNull
    public final android.widget.ImageView ivMotherApp;

    @NonNull
    public final android.widget.ImageView ivNewUser;

    @NonNull
    public final android.widget.ImageView ivPotentialIcon;

    @NonNull
    public final android.widget.ImageView ivRare;

    @NonNull
    public final android.widget.ImageView ivRareIcon;

    @NonNull
    public final android.widget.ImageView ivRareIdx;

    @NonNull
    public final com.zalveren.miaolive.ui.voiceroom.view.EmojiWebpView ivSvga;

    @NonNull
    public final android.widget.ImageView ivVideo;

    @NonNull
    public final com.tg.base.view.GradeLevelView levelView;

    /**
     * The seven TextViews from tvContent to tvMsgContent also share one type, so a value placed in
     * the wrong constructor slot still compiles.
     */
    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvFansBadge;

    @NonNull
    public final android.widget.TextView tvFansBadgeIcon;

    @NonNull
    public final android.widget.TextView tvFlag;

    @NonNull
    public final android.widget.TextView tvGroupFans;

    @NonNull
    public final android.widget.TextView tvMessage;

    @NonNull
    public final android.widget.TextView tvMsgContent;

    protected ItemRecycleMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bgIcon
        , com.zalveren.miaolive.ui.voiceroom.view.EmojiWebpView emojiView
        , com.tg.base.view.GradeLevelView giMessageLevel
        , android.widget.ImageView ivBadge
        , android.widget.ImageView ivGuard
        , android.widget.ImageView ivLevel
        , android.widget.ImageView ivMother
        , android.widget.ImageView ivMotherApp
        , android.widget.ImageView ivNewUser
        , android.widget.ImageView ivPotentialIcon
        , android.widget.ImageView ivRare
        , android.widget.ImageView ivRareIcon
        , android.widget.ImageView ivRareIdx
        , com.zalveren.miaolive.ui.voiceroom.view.EmojiWebpView ivSvga
        , android.widget.ImageView ivVideo
        , com.tg.base.view.GradeLevelView levelView
        , android.widget.TextView tvContent
        , android.widget.TextView tvFansBadge
        , android.widget.TextView tvFansBadgeIcon
        , android.widget.TextView tvFlag
        , android.widget.TextView tvGroupFans
        , android.widget.TextView tvMessage
        , android.widget.TextView tvMsgContent) {
        // The fields are filled in parameter order; adding a view means adding a parameter, an
        // assignment and a matching argument in the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgIcon = bgIcon;
        this.emojiView = emojiView;
        this.giMessageLevel = giMessageLevel;
        this.ivBadge = ivBadge;
        this.ivGuard = ivGuard;
        this.ivLevel = ivLevel;
        this.ivMother = ivMother;
        this.ivMotherApp = ivMotherApp;
        this.ivNewUser = ivNewUser;
        this.ivPotentialIcon = ivPotentialIcon;
        this.ivRare = ivRare;
        this.ivRareIcon = ivRareIcon;
        this.ivRareIdx = ivRareIdx;
        this.ivSvga = ivSvga;
        this.ivVideo = ivVideo;
        this.levelView = levelView;
        this.tvContent = tvContent;
        this.tvFansBadge = tvFansBadge;
        this.tvFansBadgeIcon = tvFansBadgeIcon;
        this.tvFlag = tvFlag;
        this.tvGroupFans = tvGroupFans;
        this.tvMessage = tvMessage;
        this.tvMsgContent = tvMsgContent;
    }

    @NonNull
    public static ItemRecycleMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRecycleMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is attached to root only when attachToRoot is true; otherwise root serves only
        // as the context.
        return ViewDataBinding.<ItemRecycleMessageBinding>inflateInternal(inflater, R.layout.item_recycle_message, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRecycleMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRecycleMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The new root has no parent and is not attached, so the caller has to place it.
        return ViewDataBinding.<ItemRecycleMessageBinding>inflateInternal(inflater, R.layout.item_recycle_message, null, false, component);
    }

    public static ItemRecycleMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRecycleMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when view is the root of an item_recycle_message layout.
        return (ItemRecycleMessageBinding) bind(component, view, R.layout.item_recycle_message);
    }

}
