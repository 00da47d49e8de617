/*
 * Declares the binding type for the dialog_voice_invite_audio layout, with a PhotoView avatar and
 * a title TextView plus one bindable click listener. The constructor sets the two view fields
 * once. The subclass's setClick sets the listener and applies it to two other views in the layout,
 * not to these fields. Every inflate and bind overload reaches the library's inflateInternal or
 * bind with this layout id, using the default component when none is given.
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

public abstract class DialogVoiceInviteAudioBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView avatar;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Null until setClick runs; getClick returns it.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * The views arrive in binding slot order: the avatar from slot one, the title from slot two.
     */
    protected DialogVoiceInviteAudioBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView avatar
        , android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass stores the listener and requests a rebind so that the views pick it up.
     */
    public abstract void setClick(@Nullable android.view.View.OnClickListener click);

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static DialogVoiceInviteAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVoiceInviteAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogVoiceInviteAudioBinding>inflateInternal(inflater, R.layout.dialog_voice_invite_audio, root, attachToRoot, component);
    }

    @NonNull
    public static DialogVoiceInviteAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVoiceInviteAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching.
        return ViewDataBinding.<DialogVoiceInviteAudioBinding>inflateInternal(inflater, R.layout.dialog_voice_invite_audio, null, false, component);
    }

    public static DialogVoiceInviteAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVoiceInviteAudioBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from dialog_voice_invite_audio.
        return (DialogVoiceInviteAudioBinding) bind(component, view, R.layout.dialog_voice_invite_audio);
    }

}
