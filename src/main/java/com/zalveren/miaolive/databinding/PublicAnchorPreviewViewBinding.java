/*
 * Exposes twelve child views of the public_anchor_preview_view layout as final public fields, so
 * callers reach them without lookups. The protected constructor receives each view already
 * resolved by a subclass and stores it once. The static inflate and bind overloads route through
 * ViewDataBinding with this layout id, and those without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class PublicAnchorPreviewViewBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivCover;

    @NonNull
    public final com.tg.base.view.PhotoView ivFlag;

    @NonNull
    public final com.tg.base.view.PhotoView ivGame;

    @NonNull
    public final com.tg.base.view.PhotoView ivIcon;

    @NonNull
    public final com.tg.base.view.PhotoView ivLabel;

    @NonNull
    public final android.widget.ImageView ivLock;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View layoutArea;

    /**
     * Typed as a TextView, so text methods can be called on it directly.
     */
    @NonNull
    public final android.widget.TextView layoutContent;

    @NonNull
    public final android.widget.TextView tvArea;

    @NonNull
    public final android.widget.TextView tvCount;

    @NonNull
    public final android.widget.TextView tvFamily;

    @NonNull
    public final android.widget.TextView tvName;

    /**
     * Views are matched to fields by position only; the five PhotoView parameters share a type, so
     * reordering them would compile and silently swap fields.
     */
    protected PublicAnchorPreviewViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivCover
        , com.tg.base.view.PhotoView ivFlag
        , com.tg.base.view.PhotoView ivGame
        , com.tg.base.view.PhotoView ivIcon
        , com.tg.base.view.PhotoView ivLabel
        , android.widget.ImageView ivLock
        , android.view.View layoutArea
        , android.widget.TextView layoutContent
        , android.widget.TextView tvArea
        , android.widget.TextView tvCount
        , android.widget.TextView tvFamily
        , android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivFlag = ivFlag;
        this.ivGame = ivGame;
        this.ivIcon = ivIcon;
        this.ivLabel = ivLabel;
        this.ivLock = ivLock;
        this.layoutArea = layoutArea;
        this.layoutContent = layoutContent;
        this.tvArea = tvArea;
        this.tvCount = tvCount;
        this.tvFamily = tvFamily;
        this.tvName = tvName;
    }

    @NonNull
    public static PublicAnchorPreviewViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout params and the inflated view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PublicAnchorPreviewViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PublicAnchorPreviewViewBinding>inflateInternal(inflater, R.layout.public_anchor_preview_view, root, attachToRoot, component);
    }

    @NonNull
    public static PublicAnchorPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PublicAnchorPreviewViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached and gets no parent
        // layout params.
        return ViewDataBinding.<PublicAnchorPreviewViewBinding>inflateInternal(inflater, R.layout.public_anchor_preview_view, null, false, component);
    }

    public static PublicAnchorPreviewViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PublicAnchorPreviewViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view already inflated from this layout; the cast expects bind to return a
        // binding for this layout id.
        return (PublicAnchorPreviewViewBinding) bind(component, view, R.layout.public_anchor_preview_view);
    }

}
