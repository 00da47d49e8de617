/*
 * Gives typed access to the single TextView of the item_user_login_info layout. It creates
 * instances by inflating that layout or by wrapping a view already inflated from it. No bindable
 * variable is declared, so callers fill infoText directly, and ItemUserLoginInfoBindingImpl
 * supplies the binding lifecycle.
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

public abstract class ItemUserLoginInfoBinding extends ViewDataBinding {
    /**
     * The only child view reached by id. Its text is set by the caller, since no variable drives
     * it.
     */
    @NonNull
    public final android.widget.TextView infoText;

    protected ItemUserLoginInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView infoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoText = infoText;
    }

    @NonNull
    public static ItemUserLoginInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument form takes one explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUserLoginInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemUserLoginInfoBinding>inflateInternal(inflater, R.layout.item_user_login_info, root, attachToRoot, component);
    }

    @NonNull
    public static ItemUserLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against a container, and the
        // caller attaches the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUserLoginInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemUserLoginInfoBinding>inflateInternal(inflater, R.layout.item_user_login_info, null, false, component);
    }

    public static ItemUserLoginInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserLoginInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_user_login_info.
        return (ItemUserLoginInfoBinding) bind(component, view, R.layout.item_user_login_info);
    }

}
