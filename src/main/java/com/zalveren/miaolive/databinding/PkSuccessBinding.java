/*
 * Gives typed access to pk_success, exposing a confirm button, a portrait image and five text
 * views as fields, plus one click listener for the subclass to attach. Instances come from the
 * inflate overloads, each ending in inflateInternal with R.layout.pk_success, or from bind on an
 * inflated root. Overloads without a component use DataBindingUtil's default. The text views are
 * exposed for callers to fill; nothing in this class writes them.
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

public abstract class PkSuccessBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnConfirm;

    @NonNull
    public final com.tg.base.view.PhotoView ivPortrait;

    @NonNull
    public final android.widget.TextView tvCoin;

    @NonNull
    public final android.widget.TextView tvNickname;

    @NonNull
    public final android.widget.TextView tvPkCount;

    @NonNull
    public final android.widget.TextView tvStatus;

    @NonNull
    public final android.widget.TextView tvWinRate;

    /**
     * Holds the listener last passed to setOnClick; it is null until set, and getOnClick returns
     * it unchanged.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClick;

    /**
     * The seven views arrive in the order the subclass casts them from slots 1 to 7. Swapping two
     * TextView arguments would still compile but store the wrong view in each field.
     */
    protected PkSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnConfirm
        , com.tg.base.view.PhotoView ivPortrait
        , android.widget.TextView tvCoin
        , android.widget.TextView tvNickname
        , android.widget.TextView tvPkCount
        , android.widget.TextView tvStatus
        , android.widget.TextView tvWinRate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.ivPortrait = ivPortrait;
        this.tvCoin = tvCoin;
        this.tvNickname = tvNickname;
        this.tvPkCount = tvPkCount;
        this.tvStatus = tvStatus;
        this.tvWinRate = tvWinRate;
    }

    /**
     * Implementations store the listener and schedule a rebind.
     */
    public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static PkSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the tree is added to root. With false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PkSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PkSuccessBinding>inflateInternal(inflater, R.layout.pk_success, root, attachToRoot, component);
    }

    @NonNull
    public static PkSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PkSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the returned root is detached.
        return ViewDataBinding.<PkSuccessBinding>inflateInternal(inflater, R.layout.pk_success, null, false, component);
    }

    public static PkSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PkSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a pk_success inflation.
        return (PkSuccessBinding) bind(component, view, R.layout.pk_success);
    }

}
