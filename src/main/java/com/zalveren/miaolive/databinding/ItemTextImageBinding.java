/*
 * Holds typed references to the two views of the item_text_image layout, an ImageView and a
 * TextView, and declares no bindable variables. Callers create it through the static inflate
 * overloads, which inflate the layout by id, or through bind for a view already inflated. The
 * concrete subclass fills the two fields through the protected constructor.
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

public abstract class ItemTextImageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivDelete;

    @NonNull
    public final android.widget.TextView tvName;

    /**
     * Argument order must match the subclass, which passes slot 1 as ivDelete and slot 2 as
     * tvName.
     */
    protected ItemTextImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivDelete
        , android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemTextImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. Root supplies layout params, and becomes the parent only
        // when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTextImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTextImageBinding>inflateInternal(inflater, R.layout.item_text_image, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTextImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTextImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemTextImageBinding>inflateInternal(inflater, R.layout.item_text_image, null, false, component);
    }

    public static ItemTextImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTextImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the data binding library choose the binding for the view before the
        // cast.
        return (ItemTextImageBinding) bind(component, view, R.layout.item_text_image);
    }

}
