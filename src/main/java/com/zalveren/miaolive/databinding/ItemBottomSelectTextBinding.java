/*
 * Base binding for item_bottom_select_text exposing a single TextView, tvContent, set once by the
 * subclass constructor. All inflate and bind overloads pass R.layout.item_bottom_select_text to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The shorter ones supply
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

public abstract class ItemBottomSelectTextBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvContent;

    /**
     * ItemBottomSelectTextBindingImpl passes 0 observed fields and the TextView from bindings slot
     * 1.
     */
    protected ItemBottomSelectTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
    }

    @NonNull
    public static ItemBottomSelectTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBottomSelectTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root, when non-null, gives the view its layout parameters, and attachToRoot decides
        // whether the view is also added to it.
        return ViewDataBinding.<ItemBottomSelectTextBinding>inflateInternal(inflater, R.layout.item_bottom_select_text, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBottomSelectTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBottomSelectTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, for the caller to place.
        return ViewDataBinding.<ItemBottomSelectTextBinding>inflateInternal(inflater, R.layout.item_bottom_select_text, null, false, component);
    }

    public static ItemBottomSelectTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBottomSelectTextBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout rather than inflating one, and casts the
        // result to this type.
        return (ItemBottomSelectTextBinding) bind(component, view, R.layout.item_bottom_select_text);
    }

}
