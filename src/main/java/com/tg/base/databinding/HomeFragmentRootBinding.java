/*
 * Abstract data-binding holder for the home root layout. The constructor receives four views that
 * have already been found and stores them in public final fields: an AppBarLayout, an
 * ExpandCoordinatorLayout, a FrameLayout and a ViewPager. Two @Bindable variables are kept in
 * protected fields for a subclass to apply: a click listener and a top padding.
 */
package com.tg.base.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.tg.base.view.ExpandCoordinatorLayout;

public abstract class HomeFragmentRootBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ExpandCoordinatorLayout expandCoordinatorLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ViewPager viewPager;
    @Bindable
    protected View.OnClickListener mClickListener;
    /**
     * Boxed so that it can be null until a value is set. The subclass unboxes null to 0 when it
     * applies the padding.
     */
    @Bindable
    protected Integer mPaddingTop;

    protected HomeFragmentRootBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout, ExpandCoordinatorLayout expandCoordinatorLayout, FrameLayout frameLayout
        , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
this.appBarLayout = appBarLayout;
this.expandCoordinatorLayout = expandCoordinatorLayout;
this.frameLayout = frameLayout;
this.viewPager = viewPager;
}

}
