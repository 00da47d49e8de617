/*
 * Gives typed access to R.layout.item_voice_room_game through one bindable NewGame item rather
 * than public view fields. getItem reads the protected mItem. setItem is left to
 * ItemVoiceRoomGameBindingImpl, which stores the item and schedules a rebind. The static inflate
 * and bind overloads default the component and forward to ViewDataBinding.inflateInternal or bind
 * with the same layout, then cast to this type.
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

public abstract class ItemVoiceRoomGameBinding extends ViewDataBinding {
    /**
     * Written only by setItem in the subclass. It may be null, in which case both bound views
     * receive null.
     */
    @Bindable
    protected com.zalveren.miaolive.model.NewGame mItem;

    protected ItemVoiceRoomGameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass stores the item, marks it dirty and requests a rebind, so this is the route by
     * which new game data reaches the views.
     */
    public abstract void setItem(@Nullable com.zalveren.miaolive.model.NewGame item);

    @Nullable
    public com.zalveren.miaolive.model.NewGame getItem() {
        // Returns the last value passed to setItem, or null before the first call.
        return mItem;
    }

    @NonNull
    public static ItemVoiceRoomGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceRoomGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemVoiceRoomGameBinding>inflateInternal(inflater, R.layout.item_voice_room_game, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVoiceRoomGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceRoomGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemVoiceRoomGameBinding>inflateInternal(inflater, R.layout.item_voice_room_game, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout.
     */
    public static ItemVoiceRoomGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVoiceRoomGameBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemVoiceRoomGameBinding) bind(component, view, R.layout.item_voice_room_game);
    }

}
