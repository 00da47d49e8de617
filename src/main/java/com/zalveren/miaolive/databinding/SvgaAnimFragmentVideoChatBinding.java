/*
 * Abstract binding for the svga_anim_fragment_video_chat layout, exposing the included head
 * layout's binding and a FrameLayout container as final fields. The inflate overloads fill in the
 * default binding component and reach ViewDataBinding.inflateInternal with this layout id. The
 * bind overloads wrap a view that was already inflated. A concrete subclass supplies the views to
 * the constructor.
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

public abstract class SvgaAnimFragmentVideoChatBinding extends ViewDataBinding {
    @NonNull
    public final IncludeSvgaHeadLayoutBinding bigGiftLayout;

    @NonNull
    public final android.widget.FrameLayout svgaContainer;

    /**
     * Argument order must match the slot order the subclass passes from its bindings array.
     */
    protected SvgaAnimFragmentVideoChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeSvgaHeadLayoutBinding bigGiftLayout
        , android.widget.FrameLayout svgaContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bigGiftLayout = bigGiftLayout;
        this.svgaContainer = svgaContainer;
    }

    @NonNull
    public static SvgaAnimFragmentVideoChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component; the four-argument overload does the inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SvgaAnimFragmentVideoChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SvgaAnimFragmentVideoChatBinding>inflateInternal(inflater, R.layout.svga_anim_fragment_video_chat, root, attachToRoot, component);
    }

    @NonNull
    public static SvgaAnimFragmentVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SvgaAnimFragmentVideoChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the caller attaches the returned root itself.
        return ViewDataBinding.<SvgaAnimFragmentVideoChatBinding>inflateInternal(inflater, R.layout.svga_anim_fragment_video_chat, null, false, component);
    }

    public static SvgaAnimFragmentVideoChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SvgaAnimFragmentVideoChatBinding bind(@NonNull View view, @Nullable Object component) {
        // The library looks up the binding for this layout id and returns the base type, hence the
        // cast.
        return (SvgaAnimFragmentVideoChatBinding) bind(component, view, R.layout.svga_anim_fragment_video_chat);
    }

}
