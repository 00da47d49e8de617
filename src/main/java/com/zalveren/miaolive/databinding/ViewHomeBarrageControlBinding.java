/*
 * Gives typed access to three BarrageRelayout lanes in view_home_barrage_control and provides
 * static inflate and bind entry points. No variables are declared, so the binding only hands out
 * the lane views. Overloads without a component fetch the default DataBindingComponent and call
 * the deprecated ones, which go through ViewDataBinding with this layout's id.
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

public abstract class ViewHomeBarrageControlBinding extends ViewDataBinding {
    /**
     * lane1, lane2 and lane3 come from slots 1, 2 and 3 of the mapped bindings.
     */
    @NonNull
    public final com.zalveren.miaolive.ui.view.homeBarrage.BarrageRelayout lane1;

    @NonNull
    public final com.zalveren.miaolive.ui.view.homeBarrage.BarrageRelayout lane2;

    @NonNull
    public final com.zalveren.miaolive.ui.view.homeBarrage.BarrageRelayout lane3;

    /**
     * Only stores references; the subclass has already found the views through mapBindings.
     */
    protected ViewHomeBarrageControlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalveren.miaolive.ui.view.homeBarrage.BarrageRelayout lane1
        , com.zalveren.miaolive.ui.view.homeBarrage.BarrageRelayout lane2
        , com.zalveren.miaolive.ui.view.homeBarrage.BarrageRelayout lane3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lane1 = lane1;
        this.lane2 = lane2;
        this.lane3 = lane3;
    }

    @NonNull
    public static ViewHomeBarrageControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewHomeBarrageControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root; otherwise nothing is
        // attached.
        return ViewDataBinding.<ViewHomeBarrageControlBinding>inflateInternal(inflater, R.layout.view_home_barrage_control, root, attachToRoot, component);
    }

    @NonNull
    public static ViewHomeBarrageControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewHomeBarrageControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment.
        return ViewDataBinding.<ViewHomeBarrageControlBinding>inflateInternal(inflater, R.layout.view_home_barrage_control, null, false, component);
    }

    public static ViewHomeBarrageControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewHomeBarrageControlBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from view_home_barrage_control.
        return (ViewHomeBarrageControlBinding) bind(component, view, R.layout.view_home_barrage_control);
    }

}
