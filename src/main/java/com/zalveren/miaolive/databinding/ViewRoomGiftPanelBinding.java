/*
 * Exposes the thirteen views with ids in view_room_gift_panel as final, non-null fields. They are
 * five TextViews, two ImageViews, three LinearLayouts, a GiftTabViewPager, a PhotoView and a
 * RecyclerView. An instance comes from one of the inflate overloads, which build the layout, or
 * from bind, which wraps an existing view. Both routes go through ViewDataBinding, which creates
 * the concrete subclass. That subclass passes the views into this constructor, which stores each
 * one once, so every field is ready when inflate or bind returns.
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

public abstract class ViewRoomGiftPanelBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnBatchSend;

    @NonNull
    public final android.widget.TextView btnFollow;

    @NonNull
    public final android.widget.TextView btnGive;

    @NonNull
    public final android.widget.ImageView btnMic;

    @NonNull
    public final android.widget.TextView btnSendGift;

    @NonNull
    public final android.widget.LinearLayout giftControlLayout;

    /**
     * The field type matches the class named in the layout. The subclass casts slot 7 of its
     * bindings array to this type.
     */
    @NonNull
    public final com.zalveren.miaolive.ui.gift.GiftTabViewPager giftViewPager;

    @NonNull
    public final android.widget.ImageView ivAllmic;

    @NonNull
    public final com.tg.base.view.PhotoView ivAvatar;

    @NonNull
    public final android.widget.LinearLayout layoutSend;

    @NonNull
    public final android.widget.LinearLayout microphoneIcon;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAnchor;

    @NonNull
    public final android.widget.TextView tvNickname;

    /**
     * Parameter order matches slots 1 to 13 that the subclass reads from its bindings array.
     * Reordering one side without the other hands a view to the wrong field or makes a cast fail.
     */
    protected ViewRoomGiftPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnBatchSend
        , android.widget.TextView btnFollow
        , android.widget.TextView btnGive
        , android.widget.ImageView btnMic
        , android.widget.TextView btnSendGift
        , android.widget.LinearLayout giftControlLayout
        , com.zalveren.miaolive.ui.gift.GiftTabViewPager giftViewPager
        , android.widget.ImageView ivAllmic
        , com.tg.base.view.PhotoView ivAvatar
        , android.widget.LinearLayout layoutSend
        , android.widget.LinearLayout microphoneIcon
        , androidx.recyclerview.widget.RecyclerView rvAnchor
        , android.widget.TextView tvNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBatchSend = btnBatchSend;
        this.btnFollow = btnFollow;
        this.btnGive = btnGive;
        this.btnMic = btnMic;
        this.btnSendGift = btnSendGift;
        this.giftControlLayout = giftControlLayout;
        this.giftViewPager = giftViewPager;
        this.ivAllmic = ivAllmic;
        this.ivAvatar = ivAvatar;
        this.layoutSend = layoutSend;
        this.microphoneIcon = microphoneIcon;
        this.rvAnchor = rvAnchor;
        this.tvNickname = tvNickname;
    }

    @NonNull
    public static ViewRoomGiftPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot true, the inflated root is added
        // to the given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewRoomGiftPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads let a caller pass a specific DataBindingComponent instead of
        // the default one.
        return ViewDataBinding.<ViewRoomGiftPanelBinding>inflateInternal(inflater, R.layout.view_room_gift_panel, root, attachToRoot, component);
    }

    @NonNull
    public static ViewRoomGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewRoomGiftPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root is not attached and gets no parent layout params.
        // The caller must add it to a container.
        return ViewDataBinding.<ViewRoomGiftPanelBinding>inflateInternal(inflater, R.layout.view_room_gift_panel, null, false, component);
    }

    public static ViewRoomGiftPanelBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewRoomGiftPanelBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view that was inflated from view_room_gift_panel.
        return (ViewRoomGiftPanelBinding) bind(component, view, R.layout.view_room_gift_panel);
    }

}
