/*
 * Declares the binding type for the dialog_upperwheat_voice layout, with a down-mic button, a
 * RecyclerView and a title TextView as final fields that the constructor fills. The static
 * overloads all reach the library's inflateInternal or bind with this one layout id, using the
 * default component when none is supplied. The concrete subclass does the view lookup, and no
 * bindable variables are declared.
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

public abstract class DialogUpperwheatVoiceBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button downMicButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView titleText;

    /**
     * The subclass passes the views in this order, taken from binding slots one to three.
     */
    protected DialogUpperwheatVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button downMicButton
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downMicButton = downMicButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @NonNull
    public static DialogUpperwheatVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUpperwheatVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogUpperwheatVoiceBinding>inflateInternal(inflater, R.layout.dialog_upperwheat_voice, root, attachToRoot, component);
    }

    @NonNull
    public static DialogUpperwheatVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUpperwheatVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<DialogUpperwheatVoiceBinding>inflateInternal(inflater, R.layout.dialog_upperwheat_voice, null, false, component);
    }

    public static DialogUpperwheatVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUpperwheatVoiceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from dialog_upperwheat_voice.
        return (DialogUpperwheatVoiceBinding) bind(component, view, R.layout.dialog_upperwheat_voice);
    }

}
