/*
 * Exposes the six views of the beauty_setting layout as final fields: three plain Views under the
 * beautyTab, filterTab and makeupTab ids, plus one BeautyView, one FilterView and one MakeupView.
 * An instance comes from inflate, which builds a new tree from that layout, or from bind, which
 * wraps a tree already inflated from it. In both cases ViewDataBinding creates the concrete
 * subclass, and that subclass passes every view to this constructor once. Nothing reassigns the
 * fields later, so callers can keep the references while they hold the binding.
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

public abstract class BeautySettingBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View beautyTab;

    @NonNull
    public final syvavan.senseme.com.effects.view.widget.BeautyView beautyView;

    @NonNull
    public final android.view.View filterTab;

    @NonNull
    public final syvavan.senseme.com.effects.view.widget.FilterView filterView;

    @NonNull
    public final android.view.View makeupTab;

    @NonNull
    public final syvavan.senseme.com.effects.view.widget.MakeupView makeupView;

    /**
     * Parameters follow field order, and the subclass fills them from slots 1 to 6 in the same
     * order, so both lists must stay aligned.
     */
    protected BeautySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View beautyTab
        , syvavan.senseme.com.effects.view.widget.BeautyView beautyView
        , android.view.View filterTab
        , syvavan.senseme.com.effects.view.widget.FilterView filterView
        , android.view.View makeupTab
        , syvavan.senseme.com.effects.view.widget.MakeupView makeupView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beautyTab = beautyTab;
        this.beautyView = beautyView;
        this.filterTab = filterTab;
        this.filterView = filterView;
        this.makeupTab = makeupTab;
        this.makeupView = makeupView;
    }

    /**
     * With attachToRoot false, root gives only layout parameters and the caller adds getRoot()
     * itself.
     */
    @NonNull
    public static BeautySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BeautySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BeautySettingBinding>inflateInternal(inflater, R.layout.beauty_setting, root, attachToRoot, component);
    }

    @NonNull
    public static BeautySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BeautySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BeautySettingBinding>inflateInternal(inflater, R.layout.beauty_setting, null, false, component);
    }

    /**
     * The view must come from beauty_setting, because the result is cast to this type.
     */
    public static BeautySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BeautySettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (BeautySettingBinding) bind(component, view, R.layout.beauty_setting);
    }

}
