/*
 * Typed handle for the gift tab view-pager layout, exposing ten view references set once in the
 * constructor. These include a TabLayout, a RadioGroup, a ViewPager, text views and divider views.
 * Static factories inflate the layout or wrap a view that is already inflated. Overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which give the
 * layout id to the data binding runtime. The layout declares no variables, so the binding serves
 * only to reach these views.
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

public abstract class GiftTabViewpagerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivMultiSelect;

    @NonNull
    public final android.view.View propRemind;

    @NonNull
    public final android.widget.RadioGroup radioGroupMain;

    @NonNull
    public final com.zalveren.miaolive.ui.gift.PackageViewpager rootViewPager2;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvPackage;

    @NonNull
    public final android.view.View viewLine;

    @NonNull
    public final android.view.View viewPackageLine;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Views must arrive in this exact order: ivMultiSelect, propRemind, radioGroupMain,
     * rootViewPager2, tabLayout, tvContent, tvPackage, viewLine, viewPackageLine, viewPager. The
     * concrete binding's casts follow the same order. _localFieldCount goes to the runtime
     * unchanged.
     */
    protected GiftTabViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivMultiSelect
        , android.view.View propRemind
        , android.widget.RadioGroup radioGroupMain
        , com.zalveren.miaolive.ui.gift.PackageViewpager rootViewPager2
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.TextView tvContent
        , android.widget.TextView tvPackage
        , android.view.View viewLine
        , android.view.View viewPackageLine
        , androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMultiSelect = ivMultiSelect;
        this.propRemind = propRemind;
        this.radioGroupMain = radioGroupMain;
        this.rootViewPager2 = rootViewPager2;
        this.tabLayout = tabLayout;
        this.tvContent = tvContent;
        this.tvPackage = tvPackage;
        this.viewLine = viewLine;
        this.viewPackageLine = viewPackageLine;
        this.viewPager = viewPager;
    }

    @NonNull
    public static GiftTabViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true the new view joins root. If false, root only supplies layout
        // params and the view stays detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GiftTabViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The runtime chooses the concrete binding class from this layout id. With a parent but no
        // attachment, root's layout params are still applied.
        return ViewDataBinding.<GiftTabViewpagerBinding>inflateInternal(inflater, R.layout.gift_tab_viewpager, root, attachToRoot, component);
    }

    @NonNull
    public static GiftTabViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GiftTabViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflater discards layout params declared on the layout's root
        // element.
        return ViewDataBinding.<GiftTabViewpagerBinding>inflateInternal(inflater, R.layout.gift_tab_viewpager, null, false, component);
    }

    public static GiftTabViewpagerBinding bind(@NonNull View view) {
        // Fills in the default component, as the inflate overloads without one do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GiftTabViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Retrieves the binding registered for this layout id on view and casts it, so view must
        // be this layout's root.
        return (GiftTabViewpagerBinding) bind(component, view, R.layout.gift_tab_viewpager);
    }

}
