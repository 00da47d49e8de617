/*
 * Exposes seven views of the item_multiplayer_video layout, among them ivRoomPic, tvRoomName,
 * tvAllNum, an OnlineUserView and three fields named d, e and f, and supplies static inflate and
 * bind factories for that layout. Every factory without a component argument fetches
 * DataBindingUtil's default component and forwards to its counterpart, which hands
 * R.layout.item_multiplayer_video to ViewDataBinding. Concrete subclasses find the views and pass
 * them into the protected constructor.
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

public abstract class ItemMultiplayerVideoBinding extends ViewDataBinding {
    /**
     * The field names match the view ids R.id.d, R.id.e and R.id.f that the concrete binding maps
     * to slots 1 to 3.
     */
    @NonNull
    public final com.tg.base.view.PhotoView d;

    @NonNull
    public final android.widget.TextView e;

    @NonNull
    public final android.widget.TextView f;

    @NonNull
    public final com.tg.base.view.PhotoView ivRoomPic;

    @NonNull
    public final com.zalveren.miaolive.ui.view.OnlineUserView onlineUserView;

    @NonNull
    public final android.widget.TextView tvAllNum;

    @NonNull
    public final android.widget.TextView tvRoomName;

    /**
     * Two PhotoView and four TextView parameters share types, so their order alone decides which
     * view lands in which field.
     */
    protected ItemMultiplayerVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView d
        , android.widget.TextView e
        , android.widget.TextView f
        , com.tg.base.view.PhotoView ivRoomPic
        , com.zalveren.miaolive.ui.view.OnlineUserView onlineUserView
        , android.widget.TextView tvAllNum
        , android.widget.TextView tvRoomName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.d = d;
        this.e = e;
        this.f = f;
        this.ivRoomPic = ivRoomPic;
        this.onlineUserView = onlineUserView;
        this.tvAllNum = tvAllNum;
        this.tvRoomName = tvRoomName;
    }

    @NonNull
    public static ItemMultiplayerVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMultiplayerVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMultiplayerVideoBinding>inflateInternal(inflater, R.layout.item_multiplayer_video, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMultiplayerVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMultiplayerVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMultiplayerVideoBinding>inflateInternal(inflater, R.layout.item_multiplayer_video, null, false, component);
    }

    /**
     * Builds the binding over a view that already contains this layout instead of inflating a
     * fresh copy.
     */
    public static ItemMultiplayerVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMultiplayerVideoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMultiplayerVideoBinding) bind(component, view, R.layout.item_multiplayer_video);
    }

}
