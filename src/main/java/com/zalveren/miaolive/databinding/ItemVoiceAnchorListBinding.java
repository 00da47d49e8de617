/*
 * Holds typed references to eight child views of the item_voice_anchor_list row. These are an
 * avatar, a level view, a ring animation view and five text views for charm, location, nickname,
 * room name and server id. No bindable variable is declared, so whoever holds the binding fills
 * these views directly. Instances come from inflating the layout, optionally into a parent, or
 * from wrapping a view already inflated from it, and every path passes through ViewDataBinding
 * with the item_voice_anchor_list layout id.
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

public abstract class ItemVoiceAnchorListBinding extends ViewDataBinding {
    /**
     * The eight fields are final and set once in the constructor, so a binding keeps pointing at
     * the views it was built with.
     */
    @NonNull
    public final com.tg.base.view.PhotoView ivAvatar;

    @NonNull
    public final com.tg.base.view.GradeLevelView levelView;

    @NonNull
    public final com.tg.base.view.PhotoView ringAnimView;

    @NonNull
    public final android.widget.TextView tvCharm;

    @NonNull
    public final android.widget.TextView tvLocation;

    @NonNull
    public final android.widget.TextView tvNickname;

    @NonNull
    public final android.widget.TextView tvRoomName;

    @NonNull
    public final android.widget.TextView tvServerId;

    /**
     * Parameters follow the field order; a subclass supplies the views it found by id.
     */
    protected ItemVoiceAnchorListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivAvatar
        , com.tg.base.view.GradeLevelView levelView
        , com.tg.base.view.PhotoView ringAnimView
        , android.widget.TextView tvCharm
        , android.widget.TextView tvLocation
        , android.widget.TextView tvNickname
        , android.widget.TextView tvRoomName
        , android.widget.TextView tvServerId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.levelView = levelView;
        this.ringAnimView = ringAnimView;
        this.tvCharm = tvCharm;
        this.tvLocation = tvLocation;
        this.tvNickname = tvNickname;
        this.tvRoomName = tvRoomName;
        this.tvServerId = tvServerId;
    }

    @NonNull
    public static ItemVoiceAnchorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the deprecated overload takes it explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceAnchorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated row to root. False uses root only to build the row's
        // layout params.
        return ViewDataBinding.<ItemVoiceAnchorListBinding>inflateInternal(inflater, R.layout.item_voice_anchor_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVoiceAnchorListBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceAnchorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemVoiceAnchorListBinding>inflateInternal(inflater, R.layout.item_voice_anchor_list, null, false, component);
    }

    public static ItemVoiceAnchorListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVoiceAnchorListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from item_voice_anchor_list.
        return (ItemVoiceAnchorListBinding) bind(component, view, R.layout.item_voice_anchor_list);
    }

}
