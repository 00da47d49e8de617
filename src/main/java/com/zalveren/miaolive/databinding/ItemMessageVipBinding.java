/*
 * Holds typed references to the nineteen id-bearing views of the item_message_vip layout, a mix of
 * platform ImageView and TextView instances with custom EmojiWebpView, PhotoView and
 * GradeLevelView widgets, and provides static factories to inflate that layout or bind to an
 * existing view of it. Overloads that omit a component forward DataBindingUtil's default
 * component, so every route reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_message_vip. Callers receive this abstract type, while a concrete subclass
 * supplies the views through the protected constructor.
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

public abstract class ItemMessageVipBinding extends ViewDataBinding {
    /**
     * All view fields are final and assigned only in the constructor, so a caller may hold on to
     * any of them for as long as it keeps this binding.
     */
    @NonNull
    public final android.widget.ImageView bgIcon;

    @NonNull
    public final com.zalveren.miaolive.ui.voiceroom.view.EmojiWebpView emojiView;

    @NonNull
    public final com.tg.base.view.PhotoView enterAnimView;

    /**
     * giMessageLevel and levelView are two separate GradeLevelView fields backed by different view
     * ids, so updating one leaves the other untouched.
     */
    @NonNull
    public final com.tg.base.view.GradeLevelView giMessageLevel;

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
    public final com.tg.base.view.PhotoView ivVipAnim;

    @NonNull
    public final com.tg.base.view.PhotoView ivWebp;

    @NonNull
    public final com.tg.base.view.GradeLevelView levelView;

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

    /**
     * Arguments are positional and many share a type (seven TextViews, five ImageViews, three
     * PhotoViews, two EmojiWebpViews, two GradeLevelViews), so a reordered call still compiles but
     * wires the wrong view to a field.
     */
    protected ItemMessageVipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bgIcon
        , com.zalveren.miaolive.ui.voiceroom.view.EmojiWebpView emojiView
        , com.tg.base.view.PhotoView enterAnimView
        , com.tg.base.view.GradeLevelView giMessageLevel
        , android.widget.ImageView ivRare
        , android.widget.ImageView ivRareIcon
        , android.widget.ImageView ivRareIdx
        , com.zalveren.miaolive.ui.voiceroom.view.EmojiWebpView ivSvga
        , android.widget.ImageView ivVideo
        , com.tg.base.view.PhotoView ivVipAnim
        , com.tg.base.view.PhotoView ivWebp
        , com.tg.base.view.GradeLevelView levelView
        , android.widget.TextView tvContent
        , android.widget.TextView tvFansBadge
        , android.widget.TextView tvFansBadgeIcon
        , android.widget.TextView tvFlag
        , android.widget.TextView tvGroupFans
        , android.widget.TextView tvMessage
        , android.widget.TextView tvMsgContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgIcon = bgIcon;
        this.emojiView = emojiView;
        this.enterAnimView = enterAnimView;
        this.giMessageLevel = giMessageLevel;
        this.ivRare = ivRare;
        this.ivRareIcon = ivRareIcon;
        this.ivRareIdx = ivRareIdx;
        this.ivSvga = ivSvga;
        this.ivVideo = ivVideo;
        this.ivVipAnim = ivVipAnim;
        this.ivWebp = ivWebp;
        this.levelView = levelView;
        this.tvContent = tvContent;
        this.tvFansBadge = tvFansBadge;
        this.tvFansBadgeIcon = tvFansBadgeIcon;
        this.tvFlag = tvFlag;
        this.tvGroupFans = tvGroupFans;
        this.tvMessage = tvMessage;
        this.tvMsgContent = tvMsgContent;
    }

    /**
     * With attachToRoot false the root only supplies layout params for the inflated item; with
     * true the item is also added to root, and either way this binding is returned.
     */
    @NonNull
    public static ItemMessageVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMessageVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMessageVipBinding>inflateInternal(inflater, R.layout.item_message_vip, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMessageVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMessageVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMessageVipBinding>inflateInternal(inflater, R.layout.item_message_vip, null, false, component);
    }

    /**
     * Builds the binding over a view that already holds the item_message_vip hierarchy instead of
     * inflating a new copy.
     */
    public static ItemMessageVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageVipBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMessageVipBinding) bind(component, view, R.layout.item_message_vip);
    }

}
