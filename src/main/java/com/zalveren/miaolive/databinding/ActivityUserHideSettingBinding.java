/*
 * Exposes two RelativeLayout rows and their two SwitchCompat toggles from the user hide setting
 * layout, plus one bindable click listener, with static factories to inflate
 * activity_user_hide_setting or bind an existing view. The protected constructor stores the four
 * views a subclass provides; setClickListener is left abstract, and getClickListener reads
 * mClickListener back. Overloads without a component forward DataBindingUtil's default component
 * to the deprecated overloads holding the layout id.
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

public abstract class ActivityUserHideSettingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout firstRowLayout;

    @NonNull
    public final android.widget.RelativeLayout secondRowLayout;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat swFirstRow;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat swSecondRow;

    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * The two RelativeLayouts and the two SwitchCompats share types, so swapping arguments of the
     * same type compiles yet binds the wrong view.
     */
    protected ActivityUserHideSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout firstRowLayout
        , android.widget.RelativeLayout secondRowLayout
        , androidx.appcompat.widget.SwitchCompat swFirstRow
        , androidx.appcompat.widget.SwitchCompat swSecondRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.swFirstRow = swFirstRow;
        this.swSecondRow = swSecondRow;
    }

    /**
     * Implementations should write the listener to mClickListener, since getClickListener returns
     * only that field.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        // Returns null until setClickListener has stored a listener.
        return mClickListener;
    }

    @NonNull
    public static ActivityUserHideSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserHideSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root (nullable) only supplies layout params and the inflated
        // view stays detached.
        return ViewDataBinding.<ActivityUserHideSettingBinding>inflateInternal(inflater, R.layout.activity_user_hide_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUserHideSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserHideSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false give back a detached root without parent layout params.
        return ViewDataBinding.<ActivityUserHideSettingBinding>inflateInternal(inflater, R.layout.activity_user_hide_setting, null, false, component);
    }

    public static ActivityUserHideSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserHideSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for activity_user_hide_setting on the view; the cast assumes it
        // came from that layout.
        return (ActivityUserHideSettingBinding) bind(component, view, R.layout.activity_user_hide_setting);
    }
}
