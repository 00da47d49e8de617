/*
 * Binds the svga_anim_fragment layout, exposing an SVGA animation view and a nested binding object
 * as fields. The static inflate and bind calls go through ViewDataBinding with this layout id to
 * build the concrete subclass. That subclass passes both members to the protected constructor.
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

public abstract class SvgaAnimFragmentBinding extends ViewDataBinding {
    /**
     * layoutGift holds a separate binding object of type IncludeSvgaHeadLayoutBinding rather than
     * a view.
     */
    @NonNull
    public final IncludeSvgaHeadLayoutBinding layoutGift;

    /**
     * svgaImage is an SVGAImageView from the svgaplayer library, the view that plays SVGA
     * animations.
     */
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgaImage;

    protected SvgaAnimFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeSvgaHeadLayoutBinding layoutGift
        , com.opensource.svgaplayer.SVGAImageView svgaImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutGift = layoutGift;
        this.svgaImage = svgaImage;
    }

    @NonNull
    public static SvgaAnimFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SvgaAnimFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SvgaAnimFragmentBinding>inflateInternal(inflater, R.layout.svga_anim_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SvgaAnimFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload lets the caller choose the binding component. With no parent, the layout_
     * attributes on the root element are not applied.
     */
    @NonNull
    @Deprecated
    public static SvgaAnimFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SvgaAnimFragmentBinding>inflateInternal(inflater, R.layout.svga_anim_fragment, null, false, component);
    }

    public static SvgaAnimFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the existing binding if the view already has one.
     */
    @Deprecated
    public static SvgaAnimFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (SvgaAnimFragmentBinding) bind(component, view, R.layout.svga_anim_fragment);
    }

}
