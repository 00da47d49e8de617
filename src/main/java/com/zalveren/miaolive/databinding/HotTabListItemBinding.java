/*
 * Gives typed access to the hot_tab_list_item layout and exposes its PhotoView as ivTab. The
 * subclass resolves the view and passes it to the constructor, which stores it in a final field.
 * The static inflate and bind overloads create or attach such a binding through ViewDataBinding
 * with R.layout.hot_tab_list_item. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class HotTabListItemBinding extends ViewDataBinding {
    /**
     * Assigned once at construction from the slot the subclass maps to R.id.ivTab. It is declared
     * non-null, so callers use it without a check.
     */
    @NonNull
    public final com.tg.base.view.PhotoView ivTab;

    /**
     * The base constructor runs first and ivTab is stored next, so the field is set before the
     * subclass requests any rebind.
     */
    protected HotTabListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTab = ivTab;
    }

    /**
     * Attaches the new root to root only when attachToRoot is true. Otherwise root only shapes the
     * layout params.
     */
    @NonNull
    public static HotTabListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards the explicit component with the layout id to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static HotTabListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HotTabListItemBinding>inflateInternal(inflater, R.layout.hot_tab_list_item, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent and attachToRoot false.
     */
    @NonNull
    public static HotTabListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotTabListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HotTabListItemBinding>inflateInternal(inflater, R.layout.hot_tab_list_item, null, false, component);
    }

    /**
     * Binds a view already inflated from hot_tab_list_item, using the default component.
     */
    public static HotTabListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotTabListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (HotTabListItemBinding) bind(component, view, R.layout.hot_tab_list_item);
    }

}
