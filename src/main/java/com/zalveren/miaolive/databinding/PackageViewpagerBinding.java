/*
 * Declares the binding type for the package_viewpager layout, which exposes five views as final
 * public fields: a FrameLayout, a SwitchCompat, two TextViews and a RadioGroup. A subclass maps
 * the layout and passes these views into the protected constructor in that order. The static
 * inflate and bind overloads all resolve to R.layout.package_viewpager and use
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

public abstract class PackageViewpagerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout autoContainer;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat autoSwitch;

    @NonNull
    public final android.widget.TextView autoTip;

    @NonNull
    public final android.widget.TextView giftDesc;

    @NonNull
    public final android.widget.RadioGroup packageRg;

    /**
     * Parameters are positional, so a subclass must pass the views in this order. The two
     * TextViews share a type, so passing them the other way round compiles but swaps them.
     */
    protected PackageViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout autoContainer
        , androidx.appcompat.widget.SwitchCompat autoSwitch
        , android.widget.TextView autoTip
        , android.widget.TextView giftDesc
        , android.widget.RadioGroup packageRg) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.autoContainer = autoContainer;
        this.autoSwitch = autoSwitch;
        this.autoTip = autoTip;
        this.giftDesc = giftDesc;
        this.packageRg = packageRg;
    }

    @NonNull
    public static PackageViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated four-argument overload with the default component, so that
        // overload does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PackageViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated tree to root; false still uses root, when non-null,
        // to supply layout params.
        return ViewDataBinding.<PackageViewpagerBinding>inflateInternal(inflater, R.layout.package_viewpager, root, attachToRoot, component);
    }

    @NonNull
    public static PackageViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PackageViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the result detached, with no layout params from a parent.
        return ViewDataBinding.<PackageViewpagerBinding>inflateInternal(inflater, R.layout.package_viewpager, null, false, component);
    }

    public static PackageViewpagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PackageViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the mapper builds a PackageViewpagerBinding subclass for
        // R.layout.package_viewpager.
        return (PackageViewpagerBinding) bind(component, view, R.layout.package_viewpager);
    }

}
