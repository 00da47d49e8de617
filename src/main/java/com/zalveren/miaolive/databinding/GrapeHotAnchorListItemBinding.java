/*
 * Typed view holder for one row of the grape_hot_anchor_list_item layout. Twelve public final
 * fields give direct access to its image, level and text views. The static inflate and bind
 * overloads route to ViewDataBinding with R.layout.grape_hot_anchor_list_item. The subclass fills
 * the fields from the array that mapBindings builds, passing them to the protected constructor in
 * slot order. There are no bindable variables, so callers set each view's content themselves
 * through these fields.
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

public abstract class GrapeHotAnchorListItemBinding extends ViewDataBinding {
    /**
     * The subclass casts slot 1 to PhotoView for this field. If the layout used a different view
     * type at this id, construction would fail with a ClassCastException.
     */
    @NonNull
    public final com.tg.base.view.PhotoView ivCover;

    @NonNull
    public final com.tg.base.view.PhotoView ivGame;

    @NonNull
    public final com.tg.base.view.PhotoView ivIcon;

    @NonNull
    public final com.tg.base.view.PhotoView ivLabel;

    /**
     * Filled from slot 5 of the mapped bindings, cast to GradeLevelView.
     */
    @NonNull
    public final com.tg.base.view.GradeLevelView levelView;

    @NonNull
    public final android.widget.TextView tvAnchorName;

    @NonNull
    public final android.widget.TextView tvArea;

    @NonNull
    public final android.widget.TextView tvCount;

    @NonNull
    public final android.widget.TextView tvFamily;

    @NonNull
    public final android.widget.TextView tvFamilyName;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvTotalNum;

    /**
     * Arguments are stored in parameter order. Several share a type (four PhotoViews, seven
     * TextViews), so a swapped argument in the subclass would compile but put the wrong view in a
     * field.
     */
    protected GrapeHotAnchorListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivCover
        , com.tg.base.view.PhotoView ivGame
        , com.tg.base.view.PhotoView ivIcon
        , com.tg.base.view.PhotoView ivLabel
        , com.tg.base.view.GradeLevelView levelView
        , android.widget.TextView tvAnchorName
        , android.widget.TextView tvArea
        , android.widget.TextView tvCount
        , android.widget.TextView tvFamily
        , android.widget.TextView tvFamilyName
        , android.widget.TextView tvName
        , android.widget.TextView tvTotalNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivGame = ivGame;
        this.ivIcon = ivIcon;
        this.ivLabel = ivLabel;
        this.levelView = levelView;
        this.tvAnchorName = tvAnchorName;
        this.tvArea = tvArea;
        this.tvCount = tvCount;
        this.tvFamily = tvFamily;
        this.tvFamilyName = tvFamilyName;
        this.tvName = tvName;
        this.tvTotalNum = tvTotalNum;
    }

    @NonNull
    public static GrapeHotAnchorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Pass the parent with attachToRoot false to get its layout parameters without adding the
        // row to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GrapeHotAnchorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GrapeHotAnchorListItemBinding>inflateInternal(inflater, R.layout.grape_hot_anchor_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static GrapeHotAnchorListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ width and height attributes on the row's root are not turned
        // into layout parameters at inflation.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GrapeHotAnchorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<GrapeHotAnchorListItemBinding>inflateInternal(inflater, R.layout.grape_hot_anchor_list_item, null, false, component);
    }

    public static GrapeHotAnchorListItemBinding bind(@NonNull View view) {
        // Builds or returns the binding for a row that is already inflated; the layout id selects
        // which binding ViewDataBinding creates.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GrapeHotAnchorListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (GrapeHotAnchorListItemBinding) bind(component, view, R.layout.grape_hot_anchor_list_item);
    }

}
