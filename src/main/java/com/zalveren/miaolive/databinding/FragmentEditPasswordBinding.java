/*
 * Holds the three password EditTexts of the edit-password layout plus one bindable click listener,
 * and offers static factories that inflate that layout or bind an existing view to it. Every
 * factory ends in a ViewDataBinding call keyed on R.layout.fragment_edit_password, using the
 * default binding component unless one is passed to a deprecated overload.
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

public abstract class FragmentEditPasswordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText confirmPasswordEdit;

    @NonNull
    public final android.widget.EditText newPasswordEdit;

    @NonNull
    public final android.widget.EditText oldPasswordEdit;

    /**
     * Written only by the subclass's setOnClick; null until set.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClick;

    /**
     * The three EditTexts arrive in the order the subclass reads slots 1 to 3 of its binding
     * array.
     */
    protected FragmentEditPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText confirmPasswordEdit
        , android.widget.EditText newPasswordEdit
        , android.widget.EditText oldPasswordEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.newPasswordEdit = newPasswordEdit;
        this.oldPasswordEdit = oldPasswordEdit;
    }

    public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static FragmentEditPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates into root, attaching only when attachToRoot is true, and returns the binding
        // for the inflated layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEditPasswordBinding>inflateInternal(inflater, R.layout.fragment_edit_password, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller must add the returned root to a container
        // itself.
        return ViewDataBinding.<FragmentEditPasswordBinding>inflateInternal(inflater, R.layout.fragment_edit_password, null, false, component);
    }

    public static FragmentEditPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEditPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that already holds this layout; the result is cast to this type.
        return (FragmentEditPasswordBinding) bind(component, view, R.layout.fragment_edit_password);
    }

}
