/*
 * Gives typed access to the fragment_uplevel_reward layout: a close ImageView, two PhotoView
 * images, a LinearLayout and six TextViews, all final and set once by the subclass constructor.
 * There are no bindable variables, so anything shown in these views must be written by callers
 * through the fields. Instances come from the static inflate and bind methods. The overloads
 * without a component fetch DataBindingUtil's default and forward to the deprecated overloads,
 * which carry the layout id.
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

public abstract class FragmentUplevelRewardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;

    /**
     * Typed as com.tg.base.view.PhotoView and cast from slot 2 of the subclass's bindings array.
     */
    @NonNull
    public final com.tg.base.view.PhotoView ivFirstReward;

    @NonNull
    public final com.tg.base.view.PhotoView ivSecondReward;

    /**
     * Typed as LinearLayout and mapped from R.id.llSecondReward, which takes slot 4.
     */
    @NonNull
    public final android.widget.LinearLayout llSecondReward;

    @NonNull
    public final android.widget.TextView tvFirstDesc;

    @NonNull
    public final android.widget.TextView tvFirstName;

    @NonNull
    public final android.widget.TextView tvSecondDesc;

    @NonNull
    public final android.widget.TextView tvSecondName;

    @NonNull
    public final android.widget.TextView tvTip;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Parameters arrive in the subclass's slot order 1 to 10. Swapping two of the same type, such
     * as the six TextViews, still compiles but attaches the wrong view to a field.
     */
    protected FragmentUplevelRewardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , com.tg.base.view.PhotoView ivFirstReward
        , com.tg.base.view.PhotoView ivSecondReward
        , android.widget.LinearLayout llSecondReward
        , android.widget.TextView tvFirstDesc
        , android.widget.TextView tvFirstName
        , android.widget.TextView tvSecondDesc
        , android.widget.TextView tvSecondName
        , android.widget.TextView tvTip
        , android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivFirstReward = ivFirstReward;
        this.ivSecondReward = ivSecondReward;
        this.llSecondReward = llSecondReward;
        this.tvFirstDesc = tvFirstDesc;
        this.tvFirstName = tvFirstName;
        this.tvSecondDesc = tvSecondDesc;
        this.tvSecondName = tvSecondName;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    /**
     * attachToRoot decides whether the inflated root is added to root or only takes its layout
     * params from it.
     */
    @NonNull
    public static FragmentUplevelRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUplevelRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUplevelRewardBinding>inflateInternal(inflater, R.layout.fragment_uplevel_reward, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUplevelRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUplevelRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentUplevelRewardBinding>inflateInternal(inflater, R.layout.fragment_uplevel_reward, null, false, component);
    }

    public static FragmentUplevelRewardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the library returning the binding class for fragment_uplevel_reward,
     * since that is the layout id it receives.
     */
    @Deprecated
    public static FragmentUplevelRewardBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentUplevelRewardBinding) bind(component, view, R.layout.fragment_uplevel_reward);
    }

}
