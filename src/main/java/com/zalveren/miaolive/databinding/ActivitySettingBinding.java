/*
 * Exposes every id-carrying view of the settings layout as a final field and holds one bindable
 * click listener, alongside static factories that inflate activity_setting or bind an existing
 * view. A subclass passes all twenty-five views to the protected constructor, which only stores
 * them, and must implement setClickListener; getClickListener reads the protected mClickListener
 * field back. The overloads without a component forward DataBindingUtil's default component to the
 * deprecated overloads, which supply the layout id to ViewDataBinding.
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

public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView textView17;

    @NonNull
    public final android.widget.TextView textView1;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat swHide;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat messageFilter;

    @NonNull
    public final android.widget.TextView textView14;

    @NonNull
    public final android.widget.TextView textView12;

    @NonNull
    public final android.widget.TextView textView4;

    /**
     * line1, line2, line3 and updateLine are typed as plain View, so only View methods are usable
     * on them without a cast.
     */
    @NonNull
    public final android.view.View line1;

    @NonNull
    public final android.view.View line2;

    @NonNull
    public final android.view.View line3;

    @NonNull
    public final android.widget.TextView textView5;

    /**
     * Typed as LinearLayout, unlike the RelativeLayout row fields that follow.
     */
    @NonNull
    public final android.widget.LinearLayout layoutAutoRenew;

    @NonNull
    public final android.widget.TextView textView19;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat notifyLive;

    /**
     * The five rowLayout fields are declared in the order 10, 6, 8, 2, 7, which is also their
     * order in the constructor's parameter list.
     */
    @NonNull
    public final android.widget.RelativeLayout rowLayout10;

    @NonNull
    public final android.widget.RelativeLayout rowLayout6;

    @NonNull
    public final android.widget.RelativeLayout rowLayout8;

    @NonNull
    public final android.widget.RelativeLayout rowLayout2;

    @NonNull
    public final android.widget.RelativeLayout rowLayout7;

    @NonNull
    public final android.widget.TextView textView16;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat swAutoRenew;

    @NonNull
    public final android.widget.TextView textView15;

    @NonNull
    public final android.widget.TextView textView18;

    @NonNull
    public final android.view.View updateLine;

    @NonNull
    public final android.widget.TextView textView13;

    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Views are assigned by position, and many share a type (TextView, View, SwitchCompat,
     * RelativeLayout), so a caller that swaps two arguments still compiles but wires the wrong
     * view into a field.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView17
        , android.widget.TextView textView1
        , androidx.appcompat.widget.SwitchCompat swHide
        , androidx.appcompat.widget.SwitchCompat messageFilter
        , android.widget.TextView textView14
        , android.widget.TextView textView12
        , android.widget.TextView textView4
        , android.view.View line1
        , android.view.View line2
        , android.view.View line3
        , android.widget.TextView textView5
        , android.widget.LinearLayout layoutAutoRenew
        , android.widget.TextView textView19
        , androidx.appcompat.widget.SwitchCompat notifyLive
        , android.widget.RelativeLayout rowLayout10
        , android.widget.RelativeLayout rowLayout6
        , android.widget.RelativeLayout rowLayout8
        , android.widget.RelativeLayout rowLayout2
        , android.widget.RelativeLayout rowLayout7
        , android.widget.TextView textView16
        , androidx.appcompat.widget.SwitchCompat swAutoRenew
        , android.widget.TextView textView15
        , android.widget.TextView textView18
        , android.view.View updateLine
        , android.widget.TextView textView13) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView17 = textView17;
        this.textView1 = textView1;
        this.swHide = swHide;
        this.messageFilter = messageFilter;
        this.textView14 = textView14;
        this.textView12 = textView12;
        this.textView4 = textView4;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.textView5 = textView5;
        this.layoutAutoRenew = layoutAutoRenew;
        this.textView19 = textView19;
        this.notifyLive = notifyLive;
        this.rowLayout10 = rowLayout10;
        this.rowLayout6 = rowLayout6;
        this.rowLayout8 = rowLayout8;
        this.rowLayout2 = rowLayout2;
        this.rowLayout7 = rowLayout7;
        this.textView16 = textView16;
        this.swAutoRenew = swAutoRenew;
        this.textView15 = textView15;
        this.textView18 = textView18;
        this.updateLine = updateLine;
        this.textView13 = textView13;
    }

    /**
     * Implementations should store the value in mClickListener, because getClickListener reads
     * only that field.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        // Returns null until an implementation of setClickListener has stored a listener.
        return mClickListener;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the view is returned unattached, and root, which may be null,
        // only supplies layout params.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false return the settings root detached and without parent layout
        // params.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for activity_setting on the view; the cast assumes that layout
        // produced it.
        return (ActivitySettingBinding) bind(component, view, R.layout.activity_setting);
    }
}
