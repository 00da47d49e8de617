/*
 * Gives typed access to the df_voice_room_game layout through one RecyclerView field and static
 * factories. Each factory either inflates the layout or wraps a tree that is already inflated, and
 * all of them end in ViewDataBinding helpers keyed by R.layout.df_voice_room_game.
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

public abstract class DfVoiceRoomGameBinding extends ViewDataBinding {
    /**
     * Final and assigned once in the constructor, so it keeps pointing at the same view for the
     * life of the binding.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * _localFieldCount is how many observable fields the subclass watches; the implementation here
     * passes 0.
     */
    protected DfVoiceRoomGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static DfVoiceRoomGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards whatever DataBindingUtil holds as its default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DfVoiceRoomGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root still supplies layout params when attachToRoot is false; with true the inflated
        // tree is also added to root.
        return ViewDataBinding.<DfVoiceRoomGameBinding>inflateInternal(inflater, R.layout.df_voice_room_game, root, attachToRoot, component);
    }

    @NonNull
    public static DfVoiceRoomGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DfVoiceRoomGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DfVoiceRoomGameBinding>inflateInternal(inflater, R.layout.df_voice_room_game, null, false, component);
    }

    public static DfVoiceRoomGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DfVoiceRoomGameBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing tree instead of inflating; view should be the root of
        // df_voice_room_game.
        return (DfVoiceRoomGameBinding) bind(component, view, R.layout.df_voice_room_game);
    }

}
