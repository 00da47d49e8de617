/*
 * Binding for the voice_password_verfy layout. It exposes two buttons, a content view and a custom
 * password view as final fields, plus a click listener variable. The concrete binding also keeps
 * two more views privately and attaches the listener to them when bindings run. The static inflate
 * methods create the layout and binding together, and the bind methods wrap an already inflated
 * view. The plain overloads pass on the default binding component.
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

public abstract class VoicePasswordVerfyBinding extends ViewDataBinding {
    /**
     * The public fields do not receive the click listener from the binding, so callers must wire
     * them up themselves if needed.
     */
    @NonNull
    public final android.widget.Button actionButton;

    @NonNull
    public final android.view.View contentLayout;

    @NonNull
    public final android.widget.Button enterButton;

    @NonNull
    public final com.zalveren.miaolive.ui.voiceroom.view.VoicePwView passwordView;

    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * The parameter order must match the casts on slots 1 to 4 in the subclass constructor.
     */
    protected VoicePasswordVerfyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , android.view.View contentLayout
        , android.widget.Button enterButton
        , com.zalveren.miaolive.ui.voiceroom.view.VoicePwView passwordView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.enterButton = enterButton;
        this.passwordView = passwordView;
    }

    /**
     * Implementations store the listener and request a rebind that applies it. Null is accepted.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        // Returns null until a listener has been set.
        return mClickListener;
    }

    @NonNull
    public static VoicePasswordVerfyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VoicePasswordVerfyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the caller is responsible for attaching the returned root.
        return ViewDataBinding.<VoicePasswordVerfyBinding>inflateInternal(inflater, R.layout.voice_password_verfy, root, attachToRoot, component);
    }

    @NonNull
    public static VoicePasswordVerfyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VoicePasswordVerfyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root has no parent layout parameters.
        return ViewDataBinding.<VoicePasswordVerfyBinding>inflateInternal(inflater, R.layout.voice_password_verfy, null, false, component);
    }

    public static VoicePasswordVerfyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoicePasswordVerfyBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the general binding from the library lookup to this layout's type.
        return (VoicePasswordVerfyBinding) bind(component, view, R.layout.voice_password_verfy);
    }

}
