/*
 * Exposes the WebView of the vs_web layout and creates bindings by inflating layout_vs_web or by
 * wrapping a view already inflated from it. Each overload without a component argument gets the
 * default binding component and forwards to the deprecated form. That form asks the data binding
 * library to inflate or bind, and the library builds the concrete subclass that fills webView.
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

public abstract class LayoutVsWebBinding extends ViewDataBinding {
    @NonNull
    public final android.webkit.WebView webView;

    /**
     * Receives the WebView the subclass has found; the field is final, so its reference never
     * changes for this binding.
     */
    protected LayoutVsWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    @NonNull
    public static LayoutVsWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutVsWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot pass through to inflation unchanged, and the library picks the
        // result type from the layout id.
        return ViewDataBinding.<LayoutVsWebBinding>inflateInternal(inflater, R.layout.layout_vs_web, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutVsWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutVsWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must place the returned root in a hierarchy.
        return ViewDataBinding.<LayoutVsWebBinding>inflateInternal(inflater, R.layout.layout_vs_web, null, false, component);
    }

    public static LayoutVsWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutVsWebBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from layout_vs_web for the cast to this type to hold.
        return (LayoutVsWebBinding) bind(component, view, R.layout.layout_vs_web);
    }

}
