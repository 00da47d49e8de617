/*
 * Gives typed access to the voice-room notice dialog layout and holds the RoomViewModel it shows,
 * while the concrete subclass does the binding work. The static inflate methods build the view
 * tree from R.layout.dialog_voice_room_notice. The bind methods wrap a view that was already
 * inflated from that layout. The overloads without a component argument pass DataBindingUtil's
 * default component.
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

public abstract class DialogVoiceRoomNoticeBinding extends ViewDataBinding {
    /**
     * Stays null until setViewModel is called, and the subclass reads it on each binding pass.
     */
    @Bindable
    protected com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel mViewModel;

    protected DialogVoiceRoomNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass stores the value, marks it dirty and requests a rebind, so the notice text is
     * refreshed on the next pass rather than at once.
     */
    public abstract void setViewModel(@Nullable com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel viewModel);

    @Nullable
    public com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogVoiceRoomNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVoiceRoomNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal adds the inflated layout to root only when attachToRoot is true; root
        // may also be null.
        return ViewDataBinding.<DialogVoiceRoomNoticeBinding>inflateInternal(inflater, R.layout.dialog_voice_room_notice, root, attachToRoot, component);
    }

    @NonNull
    public static DialogVoiceRoomNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVoiceRoomNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return ViewDataBinding.<DialogVoiceRoomNoticeBinding>inflateInternal(inflater, R.layout.dialog_voice_room_notice, null, false, component);
    }

    public static DialogVoiceRoomNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVoiceRoomNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view was inflated from dialog_voice_room_notice.
        return (DialogVoiceRoomNoticeBinding) bind(component, view, R.layout.dialog_voice_room_notice);
    }

}
