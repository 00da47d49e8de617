/*
 * Gives access to the single view with an id in view_search_no_result, held in the plain View
 * field layout. Instances come from inflate, which builds the layout, or from bind, which wraps an
 * existing view. In both cases ViewDataBinding creates the concrete subclass, and the field is set
 * once in this constructor.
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

public abstract class ViewSearchNoResultBinding extends ViewDataBinding {
    /**
     * Typed only as View, so callers must cast it themselves to use a subclass's methods.
     */
    @NonNull
    public final android.view.View layout;

    protected ViewSearchNoResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
    }

    @NonNull
    public static ViewSearchNoResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component. With attachToRoot true, the root is added to the
        // given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSearchNoResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewSearchNoResultBinding>inflateInternal(inflater, R.layout.view_search_no_result, root, attachToRoot, component);
    }

    @NonNull
    public static ViewSearchNoResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSearchNoResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root is returned detached and without parent layout params.
        return ViewDataBinding.<ViewSearchNoResultBinding>inflateInternal(inflater, R.layout.view_search_no_result, null, false, component);
    }

    public static ViewSearchNoResultBinding bind(@NonNull View view) {
        // Wraps an existing view tree rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSearchNoResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view that was inflated from view_search_no_result.
        return (ViewSearchNoResultBinding) bind(component, view, R.layout.view_search_no_result);
    }

}
