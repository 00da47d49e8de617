/*
 * Exposes the ivHead PhotoView of the item_banner_head layout and static entry points that inflate
 * that layout or bind to an existing tree. Every inflate overload goes through inflateInternal
 * with the same layout id. The bind overloads cast the result to this type, giving callers the
 * view without a lookup by id.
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

public abstract class ItemBannerHeadBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned; its type is whatever the concrete subclass
     * casts slot 1 to.
     */
    @NonNull
    public final com.tg.base.view.PhotoView ivHead;

    protected ItemBannerHeadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivHead) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
    }

    /**
     * Uses the default component; the deprecated overload with a component parameter does the
     * actual inflation.
     */
    @NonNull
    public static ItemBannerHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBannerHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBannerHeadBinding>inflateInternal(inflater, R.layout.item_banner_head, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBannerHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBannerHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so layout parameters from the layout's root apply only once the
        // caller adds the view to a container.
        return ViewDataBinding.<ItemBannerHeadBinding>inflateInternal(inflater, R.layout.item_banner_head, null, false, component);
    }

    /**
     * The view must be the root of an item_banner_head tree; the result is cast to this type.
     */
    public static ItemBannerHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBannerHeadBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemBannerHeadBinding) bind(component, view, R.layout.item_banner_head);
    }

}
