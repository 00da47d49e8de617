/*
 * Typed handle for the guard layout. It exposes the sliding tab strip and the view pager as public
 * fields and has no bindable variables. Static inflate methods create the layout tree and binding
 * from the layout resource. bind attaches a binding to a tree that was already inflated. The
 * overloads without a component use DataBindingUtil's default. The concrete subclass finds both
 * views by id and passes them to the constructor.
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

public abstract class ActivityMeGuardBinding extends ViewDataBinding {
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout tabLayout;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the shown subclass
     * passes 0. The views must arrive in slot order, tab strip first and then pager.
     */
    protected ActivityMeGuardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.flyco.tablayout.SlidingTabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityMeGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMeGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater. When attachToRoot is true the new
        // tree is added to root; otherwise root only shapes its layout parameters.
        return ViewDataBinding.<ActivityMeGuardBinding>inflateInternal(inflater, R.layout.activity_me_guard, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMeGuardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMeGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with no attach returns a detached tree that has no parent layout
        // parameters.
        return ViewDataBinding.<ActivityMeGuardBinding>inflateInternal(inflater, R.layout.activity_me_guard, null, false, component);
    }

    public static ActivityMeGuardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMeGuardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMeGuardBinding) bind(component, view, R.layout.activity_me_guard);
    }

}
