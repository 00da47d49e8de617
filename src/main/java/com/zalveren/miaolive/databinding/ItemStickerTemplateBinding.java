/*
 * Declares the binding for the item_sticker_template layout, holding the one ImageView that layout
 * exposes. The static inflate and bind overloads all target R.layout.item_sticker_template. The
 * shorter forms fill in DataBindingUtil's default component and defer to the deprecated forms,
 * which hand the layout to ViewDataBinding's inflater or binder. The concrete binding created
 * there supplies the view through the constructor.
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

public abstract class ItemStickerTemplateBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from slot 1 of the concrete binding's view array.
     */
    @NonNull
    public final android.widget.ImageView stickerImage;

    protected ItemStickerTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView stickerImage) {
        // _localFieldCount goes straight to ViewDataBinding to size its table of observed fields;
        // the concrete binding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.stickerImage = stickerImage;
    }

    @NonNull
    public static ItemStickerTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not supply one; attachToRoot decides whether
        // the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemStickerTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemStickerTemplateBinding>inflateInternal(inflater, R.layout.item_sticker_template, root, attachToRoot, component);
    }

    @NonNull
    public static ItemStickerTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, inflation passes null and false, so the new view is not attached to
        // anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemStickerTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemStickerTemplateBinding>inflateInternal(inflater, R.layout.item_sticker_template, null, false, component);
    }

    /**
     * Attaches a binding to a view that was already inflated from item_sticker_template.
     */
    public static ItemStickerTemplateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemStickerTemplateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id selecting this binding type.
        return (ItemStickerTemplateBinding) bind(component, view, R.layout.item_sticker_template);
    }

}
