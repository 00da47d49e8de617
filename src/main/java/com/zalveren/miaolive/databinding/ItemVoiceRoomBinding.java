/*
 * Gives typed access to the views of R.layout.item_voice_room through nine public view fields,
 * which the constructor fills once. Static factories either inflate that layout or bind an
 * existing view, and return this type. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and casts the result.
 * ItemVoiceRoomBindingImpl supplies the actual views through the protected constructor.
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

public abstract class ItemVoiceRoomBinding extends ViewDataBinding {
    /**
     * The view fields are final and set only in the constructor, so they keep pointing at the same
     * views for the whole life of the binding.
     */
    @NonNull
    public final com.tg.base.view.PhotoView c;

    @NonNull
    public final android.widget.TextView d;

    @NonNull
    public final android.widget.TextView e;

    @NonNull
    public final com.tg.base.view.PhotoView ivRoomCover;

    @NonNull
    public final com.tg.base.view.PhotoView ivRoomPic;

    @NonNull
    public final android.view.View localOnlyView;

    @NonNull
    public final android.widget.TextView tvAllNum;

    @NonNull
    public final android.widget.TextView tvOnlineCount;

    @NonNull
    public final android.widget.TextView tvRoomName;

    /**
     * The view arguments must arrive in this exact order. Three share PhotoView and five share
     * TextView, so swapping two of the same type still compiles but wires the wrong view.
     */
    protected ItemVoiceRoomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView c
        , android.widget.TextView d
        , android.widget.TextView e
        , com.tg.base.view.PhotoView ivRoomCover
        , com.tg.base.view.PhotoView ivRoomPic
        , android.view.View localOnlyView
        , android.widget.TextView tvAllNum
        , android.widget.TextView tvOnlineCount
        , android.widget.TextView tvRoomName) {
        // _localFieldCount is passed up unchanged; ItemVoiceRoomBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.c = c;
        this.d = d;
        this.e = e;
        this.ivRoomCover = ivRoomCover;
        this.ivRoomPic = ivRoomPic;
        this.localOnlyView = localOnlyView;
        this.tvAllNum = tvAllNum;
        this.tvOnlineCount = tvOnlineCount;
        this.tvRoomName = tvRoomName;
    }

    @NonNull
    public static ItemVoiceRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is typed as Object here and is handed to inflateInternal as is.
        return ViewDataBinding.<ItemVoiceRoomBinding>inflateInternal(inflater, R.layout.item_voice_room, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVoiceRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemVoiceRoomBinding>inflateInternal(inflater, R.layout.item_voice_room, null, false, component);
    }

    /**
     * Wraps a view that already holds this layout instead of inflating a new one.
     */
    public static ItemVoiceRoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVoiceRoomBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general binding returned for R.layout.item_voice_room to this type.
        return (ItemVoiceRoomBinding) bind(component, view, R.layout.item_voice_room);
    }

}
