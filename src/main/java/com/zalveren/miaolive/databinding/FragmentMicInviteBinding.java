/*
 * Gives typed access to the three views of the fragment_mic_invite layout, two buttons and a text
 * view, and builds the binding either by inflating that layout or by binding a view already
 * inflated from it. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with the fixed layout id. Overloads without a component pass DataBindingUtil's default
 * component. A concrete subclass finds the views and hands them in through the protected
 * constructor.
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

public abstract class FragmentMicInviteBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnVideoMic;

    @NonNull
    public final android.widget.Button btnVoiceMic;

    @NonNull
    public final android.widget.TextView tvInvite;

    /**
     * Stores the views a subclass has already found in the inflated tree; the fields are final, so
     * they stay fixed for the binding's lifetime.
     */
    protected FragmentMicInviteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnVideoMic
        , android.widget.Button btnVoiceMic
        , android.widget.TextView tvInvite) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVideoMic = btnVideoMic;
        this.btnVoiceMic = btnVoiceMic;
        this.tvInvite = tvInvite;
    }

    @NonNull
    public static FragmentMicInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters and the caller adds the returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMicInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMicInviteBinding>inflateInternal(inflater, R.layout.fragment_mic_invite, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMicInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters from a container
        // until it is added to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMicInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMicInviteBinding>inflateInternal(inflater, R.layout.fragment_mic_invite, null, false, component);
    }

    public static FragmentMicInviteBinding bind(@NonNull View view) {
        // The view must be the root of an inflated fragment_mic_invite layout, since the generic
        // bind result is cast to this class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMicInviteBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMicInviteBinding) bind(component, view, R.layout.fragment_mic_invite);
    }

}
