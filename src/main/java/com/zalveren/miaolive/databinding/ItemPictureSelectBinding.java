/*
 * Gives typed access to the item_picture_select layout: four view references that the subclass
 * constructor fills, plus a listener object and an int position that subclasses store through
 * setListener and setPosition. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the component overloads. Every path then ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_picture_select.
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

public abstract class ItemPictureSelectBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView icPic;

    @NonNull
    public final android.widget.ImageView ivPicSelector;

    @NonNull
    public final android.widget.TextView tvState;

    @NonNull
    public final android.widget.ImageView viewStateBg;

    /**
     * The listener is held as a plain Object so that any of the click types handled in
     * executeBindings can be stored. Its type is checked only when a click happens.
     */
    @Bindable
    protected java.lang.Object mListener;

    /**
     * This is 0 until setPosition is called, so a row that never had its position set reports
     * position 0 on click.
     */
    @Bindable
    protected int mPosition;

    protected ItemPictureSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView icPic
        , android.widget.ImageView ivPicSelector
        , android.widget.TextView tvState
        , android.widget.ImageView viewStateBg) {
        // The constructor arguments must come in the same order as the fields they fill. The two
        // ImageViews have the same type, so swapping them would compile but point each field at
        // the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.icPic = icPic;
        this.ivPicSelector = ivPicSelector;
        this.tvState = tvState;
        this.viewStateBg = viewStateBg;
    }

    /**
     * Subclasses must store the value in mListener and mark it dirty, or getListener and the click
     * handling fall out of step.
     */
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
    public static ItemPictureSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPictureSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is inflated into root's context and attached only when attachToRoot is true.
        return ViewDataBinding.<ItemPictureSelectBinding>inflateInternal(inflater, R.layout.item_picture_select, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPictureSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPictureSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated with no parent and is never attached, so the caller must add the
        // returned root to a container itself.
        return ViewDataBinding.<ItemPictureSelectBinding>inflateInternal(inflater, R.layout.item_picture_select, null, false, component);
    }

    public static ItemPictureSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPictureSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an item_picture_select layout.
        return (ItemPictureSelectBinding) bind(component, view, R.layout.item_picture_select);
    }

}
