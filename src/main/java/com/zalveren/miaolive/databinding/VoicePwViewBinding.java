/*
 * Binding for the voice_pw_view layout, which has no views with ids and no variables. It offers
 * only the static inflate and bind methods, and the plain overloads pass the default binding
 * component to the deprecated ones, which build the binding for this layout.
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

public abstract class VoicePwViewBinding extends ViewDataBinding {
    /**
     * With no exposed views, the constructor only forwards the component, the root and the count
     * of observed fields.
     */
    protected VoicePwViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static VoicePwViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the caller must add the returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VoicePwViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here or in the parentless variant below, both tied to
        // voice_pw_view.
        return ViewDataBinding.<VoicePwViewBinding>inflateInternal(inflater, R.layout.voice_pw_view, root, attachToRoot, component);
    }

    @NonNull
    public static VoicePwViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VoicePwViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root has no parent layout parameters and is not attached.
        return ViewDataBinding.<VoicePwViewBinding>inflateInternal(inflater, R.layout.voice_pw_view, null, false, component);
    }

    public static VoicePwViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoicePwViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the general binding from the library lookup to this layout's type.
        return (VoicePwViewBinding) bind(component, view, R.layout.voice_pw_view);
    }

}
