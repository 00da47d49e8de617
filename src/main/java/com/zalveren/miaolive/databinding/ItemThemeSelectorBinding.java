/*
 * Holds typed references to the four views of the item_theme_selector layout and two bindable
 * variables: a listener of any type and an int position. The static inflate and bind factories
 * give the layout id to ViewDataBinding, which creates the concrete subclass. That subclass fills
 * the view fields through the protected constructor and supplies the setters, while the getters
 * here just read the stored fields.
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

public abstract class ItemThemeSelectorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivSelected;

    @NonNull
    public final android.widget.ImageView ivTheme;

    @NonNull
    public final android.view.View layoutTheme;

    @NonNull
    public final android.widget.TextView tvThemeName;

    /**
     * Typed as Object rather than one interface, so callers may pass any of the click types the
     * subclass checks for. It is null until set.
     */
    @Bindable
    protected java.lang.Object mListener;

    /**
     * Starts at 0, and is copied into the click handler at bind time.
     */
    @Bindable
    protected int mPosition;

    /**
     * Views must arrive in this order; the subclass casts slots 1 to 4 into them.
     */
    protected ItemThemeSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivSelected
        , android.widget.ImageView ivTheme
        , android.view.View layoutTheme
        , android.widget.TextView tvThemeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.ivTheme = ivTheme;
        this.layoutTheme = layoutTheme;
        this.tvThemeName = tvThemeName;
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
    public static ItemThemeSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemThemeSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Root gives layout params, and becomes the parent only when attachToRoot is true.
        return ViewDataBinding.<ItemThemeSelectorBinding>inflateInternal(inflater, R.layout.item_theme_selector, root, attachToRoot, component);
    }

    @NonNull
    public static ItemThemeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemThemeSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemThemeSelectorBinding>inflateInternal(inflater, R.layout.item_theme_selector, null, false, component);
    }

    public static ItemThemeSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemThemeSelectorBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the data binding library pick the binding for an inflated view; the
        // result is cast to this type.
        return (ItemThemeSelectorBinding) bind(component, view, R.layout.item_theme_selector);
    }

}
