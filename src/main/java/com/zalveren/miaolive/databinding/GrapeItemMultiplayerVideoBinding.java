/*
 * Exposes the four views of the grape_item_multiplayer_video layout as public final fields: a
 * PhotoView, an OnlineUserView and two TextViews. Static inflate and bind overloads resolve to
 * ViewDataBinding with R.layout.grape_item_multiplayer_video and cast the result. The subclass
 * supplies the views from its mapped array. This class only stores them and declares no bindable
 * variables, so callers fill the views directly.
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

public abstract class GrapeItemMultiplayerVideoBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivRoomPic;

    /**
     * OnlineUserView is one of this app's own view classes, taken from slot 2 of the mapped
     * bindings.
     */
    @NonNull
    public final com.zalveren.miaolive.ui.view.OnlineUserView onlineUserView;

    @NonNull
    public final android.widget.TextView tvAllNum;

    @NonNull
    public final android.widget.TextView tvRoomName;

    /**
     * Arguments are stored in order. tvAllNum and tvRoomName are both TextViews, so swapping them
     * in a caller would compile and give each field the other's view.
     */
    protected GrapeItemMultiplayerVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivRoomPic
        , com.zalveren.miaolive.ui.view.OnlineUserView onlineUserView
        , android.widget.TextView tvAllNum
        , android.widget.TextView tvRoomName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRoomPic = ivRoomPic;
        this.onlineUserView = onlineUserView;
        this.tvAllNum = tvAllNum;
        this.tvRoomName = tvRoomName;
    }

    @NonNull
    public static GrapeItemMultiplayerVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component; the overload that takes a component
        // is deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GrapeItemMultiplayerVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GrapeItemMultiplayerVideoBinding>inflateInternal(inflater, R.layout.grape_item_multiplayer_video, root, attachToRoot, component);
    }

    @NonNull
    public static GrapeItemMultiplayerVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the root is detached and gets no parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GrapeItemMultiplayerVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<GrapeItemMultiplayerVideoBinding>inflateInternal(inflater, R.layout.grape_item_multiplayer_video, null, false, component);
    }

    public static GrapeItemMultiplayerVideoBinding bind(@NonNull View view) {
        // The cast in the deprecated overload relies on the layout id resolving to this binding
        // type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GrapeItemMultiplayerVideoBinding bind(@NonNull View view, @Nullable Object component) {
        return (GrapeItemMultiplayerVideoBinding) bind(component, view, R.layout.grape_item_multiplayer_video);
    }

}
