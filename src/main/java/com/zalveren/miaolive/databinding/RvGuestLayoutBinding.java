/*
 * Gives typed access to the rv_guest_layout layout, whose only id-bearing child is a VoiceTalkView
 * kept in a final field. New copies come from the inflate overloads, and existing views are
 * wrapped by bind. The overloads without a component pass DataBindingUtil's default component on
 * to the deprecated ones, which do the work through ViewDataBinding.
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

public abstract class RvGuestLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.zalveren.miaolive.ui.voiceroom.view.VoiceTalkView voiceTalkView;

    /**
     * The VoiceTalkView is taken from slot 1 of the subclass's mapped views and is never
     * reassigned.
     */
    protected RvGuestLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalveren.miaolive.ui.voiceroom.view.VoiceTalkView voiceTalkView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.voiceTalkView = voiceTalkView;
    }

    /**
     * When the view will live in a parent container, pass that parent as root so the view gets its
     * layout parameters. Pass false for attachToRoot when the parent adds the view itself.
     */
    @NonNull
    public static RvGuestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RvGuestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RvGuestLayoutBinding>inflateInternal(inflater, R.layout.rv_guest_layout, root, attachToRoot, component);
    }

    @NonNull
    public static RvGuestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RvGuestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RvGuestLayoutBinding>inflateInternal(inflater, R.layout.rv_guest_layout, null, false, component);
    }

    public static RvGuestLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RvGuestLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (RvGuestLayoutBinding) bind(component, view, R.layout.rv_guest_layout);
    }

}
