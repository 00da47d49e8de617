/*
 * Exposes the BigGiftTitleLayout of the include_svga_head_layout layout and the static inflate and
 * bind entry points for it. All four inflate overloads reach inflateInternal with this one layout
 * id. The bind overloads wrap a view that is already inflated, so callers get a typed field
 * instead of a lookup by id.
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

public abstract class IncludeSvgaHeadLayoutBinding extends ViewDataBinding {
    /**
     * The concrete subclass casts slot 1 of its mapped array to BigGiftTitleLayout, so a view with
     * this id of any other class fails with ClassCastException when the binding is built.
     */
    @NonNull
    public final com.zalveren.miaolive.ui.view.BigGiftTitleLayout bigGiftView;

    protected IncludeSvgaHeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalveren.miaolive.ui.view.BigGiftTitleLayout bigGiftView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bigGiftView = bigGiftView;
    }

    @NonNull
    public static IncludeSvgaHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is passed through unchanged; the non-deprecated overloads supply
     * DataBindingUtil.getDefaultComponent() in its place.
     */
    @NonNull
    @Deprecated
    public static IncludeSvgaHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeSvgaHeadLayoutBinding>inflateInternal(inflater, R.layout.include_svga_head_layout, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeSvgaHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
     * container itself.
     */
    @NonNull
    @Deprecated
    public static IncludeSvgaHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeSvgaHeadLayoutBinding>inflateInternal(inflater, R.layout.include_svga_head_layout, null, false, component);
    }

    public static IncludeSvgaHeadLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeSvgaHeadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeSvgaHeadLayoutBinding) bind(component, view, R.layout.include_svga_head_layout);
    }

}
