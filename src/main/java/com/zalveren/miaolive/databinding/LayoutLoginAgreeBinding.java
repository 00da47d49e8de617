/*
 * Exposes the login agreement layout's image view and HTML text view, and creates bindings either
 * by inflating layout_login_agree or by wrapping a view already inflated from it. Each inflate and
 * bind overload without a component argument gets the default binding component and forwards to
 * the deprecated overload that takes one. That overload hands the layout resource to the data
 * binding library, which builds the concrete subclass and fills both view fields.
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

public abstract class LayoutLoginAgreeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivAgree;

    @NonNull
    public final com.zalveren.miaolive.ui.view.HtmlTextView tvAgreeTips;

    /**
     * Receives the two views the subclass has already found; the component and field count go
     * straight to ViewDataBinding.
     */
    protected LayoutLoginAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivAgree
        , com.zalveren.miaolive.ui.view.HtmlTextView tvAgreeTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAgree = ivAgree;
        this.tvAgreeTips = tvAgreeTips;
    }

    @NonNull
    public static LayoutLoginAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLoginAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library picks the returned type from the layout id, so this cast only holds while
        // layout_login_agree maps to this class.
        return ViewDataBinding.<LayoutLoginAgreeBinding>inflateInternal(inflater, R.layout.layout_login_agree, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutLoginAgreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLoginAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add the returned root to a
        // view hierarchy.
        return ViewDataBinding.<LayoutLoginAgreeBinding>inflateInternal(inflater, R.layout.layout_login_agree, null, false, component);
    }

    public static LayoutLoginAgreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLoginAgreeBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view instead of inflating one; the view must come from
        // layout_login_agree for the result to be this type.
        return (LayoutLoginAgreeBinding) bind(component, view, R.layout.layout_login_agree);
    }

}
