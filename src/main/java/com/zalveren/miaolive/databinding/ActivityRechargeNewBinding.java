/*
 * Typed handle for the recharge layout, with public fields for the subscribe button, avatar, level
 * rule and level view, loading and subscribe areas, and cash and subscription texts. The subclass
 * passes these nine views from its id map. A recycler view is looked up on the root by the
 * constructor itself. There are no bindable variables. Static inflate methods build the tree and
 * binding from the layout resource, and bind wraps a tree already inflated. Overloads without a
 * component use DataBindingUtil's default.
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

public abstract class ActivityRechargeNewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnSubscribe;

    @NonNull
    public final com.tg.base.view.PhotoView ivAvatar;

    @NonNull
    public final android.view.View levelRule;

    @NonNull
    public final com.tg.base.view.GradeLevelView levelView;

    @NonNull
    public final android.view.View loading;

    @NonNull
    public final android.view.View subscribeLayout;

    @NonNull
    public final android.widget.TextView tvCash;

    @NonNull
    public final android.widget.TextView tvSubscribeDesc;

    @NonNull
    public final android.widget.TextView tvSubscribePrice;

    /** Not among the generated constructor's views: looked up in the layout by id. */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView moneyRecyclerView;

    /**
     * Parameter order must match the cast order in the subclass constructor, slots 1 to 9.
     * Swapping two parameters of the same type, such as the three TextViews, would still compile
     * but store the wrong views.
     */
    protected ActivityRechargeNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnSubscribe
        , com.tg.base.view.PhotoView ivAvatar
        , android.view.View levelRule
        , com.tg.base.view.GradeLevelView levelView
        , android.view.View loading
        , android.view.View subscribeLayout
        , android.widget.TextView tvCash
        , android.widget.TextView tvSubscribeDesc
        , android.widget.TextView tvSubscribePrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubscribe = btnSubscribe;
        this.ivAvatar = ivAvatar;
        this.levelRule = levelRule;
        this.levelView = levelView;
        this.loading = loading;
        this.subscribeLayout = subscribeLayout;
        this.tvCash = tvCash;
        this.tvSubscribeDesc = tvSubscribeDesc;
        this.tvSubscribePrice = tvSubscribePrice;
        // findViewById searches _root and its descendants and runs once here, so a view given this
        // id later is not picked up.
        this.moneyRecyclerView = _root.findViewById(R.id.moneyRecyclerView);
    }

    @NonNull
    public static ActivityRechargeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRechargeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new tree to root. False returns it detached, with root used
        // only for its layout parameters.
        return ViewDataBinding.<ActivityRechargeNewBinding>inflateInternal(inflater, R.layout.activity_recharge_new, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRechargeNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRechargeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the returned root carries no parent layout parameters.
        return ViewDataBinding.<ActivityRechargeNewBinding>inflateInternal(inflater, R.layout.activity_recharge_new, null, false, component);
    }

    public static ActivityRechargeNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRechargeNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRechargeNewBinding) bind(component, view, R.layout.activity_recharge_new);
    }

}
