/*
 * Binding for the voice_empty layout, exposing one header view and a click listener variable. The
 * concrete binding implements the abstract setter: it records the listener and schedules a rebind,
 * and the getter reads the stored field back. The static inflate and bind methods build the
 * binding or attach it to an existing view, and the plain overloads supply the default binding
 * component.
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

public abstract class VoiceEmptyBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View headerView;

    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected VoiceEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View headerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind. Null is accepted.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        // Returns null until a listener has been set.
        return mClickListener;
    }

    @NonNull
    public static VoiceEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VoiceEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the caller is responsible for adding the returned root view to
        // the parent.
        return ViewDataBinding.<VoiceEmptyBinding>inflateInternal(inflater, R.layout.voice_empty, root, attachToRoot, component);
    }

    @NonNull
    public static VoiceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VoiceEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root carries no parent layout parameters.
        return ViewDataBinding.<VoiceEmptyBinding>inflateInternal(inflater, R.layout.voice_empty, null, false, component);
    }

    public static VoiceEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoiceEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the general binding returned by the library lookup to this layout's type.
        return (VoiceEmptyBinding) bind(component, view, R.layout.voice_empty);
    }

}
