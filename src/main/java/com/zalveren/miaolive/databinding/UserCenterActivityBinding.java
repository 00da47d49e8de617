/*
 * Abstract binding for the user_center_activity layout. It exposes an included header binding,
 * image and text views, a swipe-refresh container, a sticky layout, a tab strip with a view pager
 * and a ViewStubProxy, plus one bindable click listener. A subclass supplies the views to the
 * constructor and implements setClick. The static inflate overloads add the default binding
 * component before inflating through ViewDataBinding.inflateInternal, and bind wraps a view
 * already inflated from this layout.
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

public abstract class UserCenterActivityBinding extends ViewDataBinding {
    /**
     * This is an included layout's own binding, so its views are reached through this field's
     * fields.
     */
    @NonNull
    public final AnchorDetailHeadLayoutBinding header;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivMore;

    @NonNull
    public final android.widget.ImageView ivShare;

    /**
     * The sticky layout and tab strip types come from outside the platform libraries, and their
     * behaviour is defined there.
     */
    @NonNull
    public final com.app.ui.view.StickyLayout stickyLayout;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout tabStrip;

    @NonNull
    public final android.view.View titleBar;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Wraps a ViewStub whose root and binding stay null until the stub is inflated, so check
     * isInflated before using them.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy vsPushSwitch;

    /**
     * Set only through the subclass's setClick and read back by getClick.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * Parameter order must match the order in which the subclass passes its bindings slots.
     */
    protected UserCenterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AnchorDetailHeadLayoutBinding header
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivMore
        , android.widget.ImageView ivShare
        , com.app.ui.view.StickyLayout stickyLayout
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , com.flyco.tablayout.SlidingTabLayout tabStrip
        , android.view.View titleBar
        , android.widget.TextView tvTitle
        , androidx.viewpager.widget.ViewPager viewPager
        , androidx.databinding.ViewStubProxy vsPushSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.ivShare = ivShare;
        this.stickyLayout = stickyLayout;
        this.swipeRefresh = swipeRefresh;
        this.tabStrip = tabStrip;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
        this.vsPushSwitch = vsPushSwitch;
    }

    public abstract void setClick(@Nullable android.view.View.OnClickListener click);

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal creates the view tree and the matching binding for this layout id.
        return ViewDataBinding.<UserCenterActivityBinding>inflateInternal(inflater, R.layout.user_center_activity, root, attachToRoot, component);
    }

    @NonNull
    public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the caller attaches the root.
        return ViewDataBinding.<UserCenterActivityBinding>inflateInternal(inflater, R.layout.user_center_activity, null, false, component);
    }

    public static UserCenterActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserCenterActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the library returns the base binding type.
        return (UserCenterActivityBinding) bind(component, view, R.layout.user_center_activity);
    }

}
