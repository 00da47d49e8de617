/*
 * Gives typed access to an ImageView and a TextView and holds one untyped coupon value, which the
 * subclass stores through setCoupon and getCoupon returns unchanged.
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

public abstract class CallCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCoupon;

    @NonNull
    public final android.widget.TextView tvCouponName;

    /**
     * Typed as Object, so any value is accepted; it stays null until setCoupon is called.
     */
    @Bindable
    protected java.lang.Object mCoupon;

    protected CallCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCoupon
        , android.widget.TextView tvCouponName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCoupon = ivCoupon;
        this.tvCouponName = tvCouponName;
    }

    /**
     * Implemented by the subclass, which also marks the binding dirty.
     */
    public abstract void setCoupon(@Nullable java.lang.Object coupon);

    @Nullable
    public java.lang.Object getCoupon() {
        return mCoupon;
    }

}
