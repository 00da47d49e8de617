/*
 * Gives typed access to the activity_draw_lottery layout through seven public fields. One of
 * these, lotteryForm, is the binding of an included layout rather than a view. The inflate and
 * bind overloads create or wrap the layout and return the implementing subclass, whose constructor
 * fills every field once. There are no bindable variables, so callers work with the views
 * directly.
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

/**
 * Subclassed by the implementing class, which supplies every field value from its bindings array.
 */
public abstract class ActivityDrawLotteryBinding extends ViewDataBinding {
    @NonNull
    public final com.zalveren.miaolive.ui.view.GiftPanel fiveHundredGiftPanel;

    @NonNull
    public final android.widget.FrameLayout giftPanelContainer;

    /**
     * Binding of the included form layout, whose views are reached through this object. The
     * implementing class forwards invalidation, lifecycle owner, pending checks and binding passes
     * to it.
     */
    @NonNull
    public final IncludeDrawLotteryBinding lotteryForm;

    @NonNull
    public final android.view.View maskView;

    @NonNull
    public final com.zalveren.miaolive.ui.view.GiftPanel sendGiftPanel;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected ActivityDrawLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalveren.miaolive.ui.view.GiftPanel fiveHundredGiftPanel
        , android.widget.FrameLayout giftPanelContainer
        , IncludeDrawLotteryBinding lotteryForm
        , android.view.View maskView
        , com.zalveren.miaolive.ui.view.GiftPanel sendGiftPanel
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fiveHundredGiftPanel = fiveHundredGiftPanel;
        this.giftPanelContainer = giftPanelContainer;
        this.lotteryForm = lotteryForm;
        this.maskView = maskView;
        this.sendGiftPanel = sendGiftPanel;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityDrawLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDrawLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_draw_lottery; root becomes the parent only when attachToRoot is true.
        return ViewDataBinding.<ActivityDrawLotteryBinding>inflateInternal(inflater, R.layout.activity_draw_lottery, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDrawLotteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDrawLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, returning a detached root view.
        return ViewDataBinding.<ActivityDrawLotteryBinding>inflateInternal(inflater, R.layout.activity_draw_lottery, null, false, component);
    }

    public static ActivityDrawLotteryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDrawLotteryBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view inflated from activity_draw_lottery, since the result is cast to
        // this type.
        return (ActivityDrawLotteryBinding) bind(component, view, R.layout.activity_draw_lottery);
    }

}
