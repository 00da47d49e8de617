/*
 * Gives typed access to a radio group and its two radio buttons in view_modify_sex_information. It
 * also holds a bindable click listener, whose abstract setter the subclass implements so that a
 * change is rebound onto the views. Static inflate and bind entry points create the binding from
 * an inflater or from an existing view. Overloads without a component pass the default
 * DataBindingComponent to the deprecated ones.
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

public abstract class ViewModifySexInformationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioButton rbFemale;

    @NonNull
    public final android.widget.RadioButton rbMale;

    /**
     * No variable is bound to the group, so the checked button is read from the views.
     */
    @NonNull
    public final android.widget.RadioGroup rgSex;

    /**
     * Set it through setClickListener so the change is flagged. Assigning the field directly
     * leaves the views with the old listener until some other change triggers a pass.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected ViewModifySexInformationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioButton rbFemale
        , android.widget.RadioButton rbMale
        , android.widget.RadioGroup rgSex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbFemale = rbFemale;
        this.rbMale = rbMale;
        this.rgSex = rgSex;
    }

    /**
     * The implementation marks the listener dirty and schedules a rebind.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ViewModifySexInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewModifySexInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot says whether the inflated tree joins root.
        return ViewDataBinding.<ViewModifySexInformationBinding>inflateInternal(inflater, R.layout.view_modify_sex_information, root, attachToRoot, component);
    }

    @NonNull
    public static ViewModifySexInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewModifySexInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewModifySexInformationBinding>inflateInternal(inflater, R.layout.view_modify_sex_information, null, false, component);
    }

    public static ViewModifySexInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewModifySexInformationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from view_modify_sex_information.
        return (ViewModifySexInformationBinding) bind(component, view, R.layout.view_modify_sex_information);
    }

}
