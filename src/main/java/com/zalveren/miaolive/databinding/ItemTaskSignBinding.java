/*
 * Holds typed references to the ten views of the item_task_sign layout, plus two bindable
 * variables for one sign-in row: a listener of any type and an int position. Callers get an
 * instance from the static inflate or bind factories, which pass the layout id to ViewDataBinding.
 * The concrete subclass then fills the view fields through the protected constructor and supplies
 * the two setters, which record what changed and rebind. The getters here only read the stored
 * values.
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

public abstract class ItemTaskSignBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivProgressDot;

    @NonNull
    public final android.widget.ImageView ivSignCoin;

    @NonNull
    public final android.widget.ImageView ivSignCurrentDay;

    @NonNull
    public final android.widget.ImageView ivSignGiftBox;

    @NonNull
    public final android.view.View layoutSignDay;

    @NonNull
    public final android.widget.TextView tvMaxCoin;

    @NonNull
    public final android.widget.TextView tvSignDay;

    @NonNull
    public final android.view.View viewGreyDot;

    @NonNull
    public final android.view.View viewLineEnd;

    @NonNull
    public final android.view.View viewLineStart;

    /**
     * Typed as Object so that any of several click interfaces can be passed; the subclass decides
     * at click time which one it is. It stays null until setListener is called.
     */
    @Bindable
    protected java.lang.Object mListener;

    /**
     * Stays 0 until setPosition runs; it is the index handed to the listener on a click.
     */
    @Bindable
    protected int mPosition;

    /**
     * Subclasses must pass the views in exactly this order, since each argument lands in the field
     * of the same name.
     */
    protected ItemTaskSignBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivProgressDot
        , android.widget.ImageView ivSignCoin
        , android.widget.ImageView ivSignCurrentDay
        , android.widget.ImageView ivSignGiftBox
        , android.view.View layoutSignDay
        , android.widget.TextView tvMaxCoin
        , android.widget.TextView tvSignDay
        , android.view.View viewGreyDot
        , android.view.View viewLineEnd
        , android.view.View viewLineStart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivProgressDot = ivProgressDot;
        this.ivSignCoin = ivSignCoin;
        this.ivSignCurrentDay = ivSignCurrentDay;
        this.ivSignGiftBox = ivSignGiftBox;
        this.layoutSignDay = layoutSignDay;
        this.tvMaxCoin = tvMaxCoin;
        this.tvSignDay = tvSignDay;
        this.viewGreyDot = viewGreyDot;
        this.viewLineEnd = viewLineEnd;
        this.viewLineStart = viewLineStart;
    }

    public abstract void setListener(@Nullable java.lang.Object listener);

    @Nullable
    public java.lang.Object getListener() {
        return mListener;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    @NonNull
    public static ItemTaskSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil. Root supplies layout params, and
        // becomes the parent only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTaskSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTaskSignBinding>inflateInternal(inflater, R.layout.item_task_sign, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTaskSignBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; use the three-argument overload when a
        // parent's layout params matter.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTaskSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemTaskSignBinding>inflateInternal(inflater, R.layout.item_task_sign, null, false, component);
    }

    public static ItemTaskSignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTaskSignBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the data binding library which binding to build for an already
        // inflated view; the result is cast to this type.
        return (ItemTaskSignBinding) bind(component, view, R.layout.item_task_sign);
    }

}
