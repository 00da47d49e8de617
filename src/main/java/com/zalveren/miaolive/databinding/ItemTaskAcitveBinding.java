/*
 * Declares the binding for the item_task_acitve layout and exposes sixteen of its views as final
 * fields. Views named luxury and normal form two largely parallel sets of description, icon, icon
 * animation view, red dot and task button. topLine, bottomLine, firstMarker and completeBadge sit
 * alongside them. The constructor receives all sixteen in alphabetical order and stores them, and
 * the static inflate and bind overloads each resolve to R.layout.item_task_acitve.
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

public abstract class ItemTaskAcitveBinding extends ViewDataBinding {
    /**
     * Several fields, this one included, are typed as plain View, so callers must cast for
     * anything beyond View methods.
     */
    @NonNull
    public final android.view.View bottomLine;

    @NonNull
    public final android.widget.TextView completeBadge;

    @NonNull
    public final android.view.View firstMarker;

    @NonNull
    public final android.widget.TextView luxuryDesc;

    @NonNull
    public final com.tg.base.view.PhotoView luxuryIcon;

    @NonNull
    public final android.view.View luxuryIconAnim;

    @NonNull
    public final android.widget.ImageView luxuryLockIcon;

    @NonNull
    public final android.view.View luxuryRedDot;

    /**
     * Filled from slot 9 of the concrete binding, which that binding's id table fills from
     * ita_tv_luxury; normalTaskBtn is filled the same way from ita_tv_normal.
     */
    @NonNull
    public final android.widget.Button luxuryTaskBtn;

    @NonNull
    public final android.widget.ImageView normalCompleteIcon;

    @NonNull
    public final android.widget.TextView normalDesc;

    @NonNull
    public final com.tg.base.view.PhotoView normalIcon;

    @NonNull
    public final android.view.View normalIconAnim;

    @NonNull
    public final android.view.View normalRedDot;

    @NonNull
    public final android.widget.Button normalTaskBtn;

    @NonNull
    public final android.view.View topLine;

    /**
     * Parameters follow the concrete binding's slots 1 to 16 in order, so reordering them here
     * means reordering those casts too.
     */
    protected ItemTaskAcitveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View bottomLine
        , android.widget.TextView completeBadge
        , android.view.View firstMarker
        , android.widget.TextView luxuryDesc
        , com.tg.base.view.PhotoView luxuryIcon
        , android.view.View luxuryIconAnim
        , android.widget.ImageView luxuryLockIcon
        , android.view.View luxuryRedDot
        , android.widget.Button luxuryTaskBtn
        , android.widget.ImageView normalCompleteIcon
        , android.widget.TextView normalDesc
        , com.tg.base.view.PhotoView normalIcon
        , android.view.View normalIconAnim
        , android.view.View normalRedDot
        , android.widget.Button normalTaskBtn
        , android.view.View topLine) {
        // _localFieldCount sizes ViewDataBinding's table of observed fields; the concrete binding
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLine = bottomLine;
        this.completeBadge = completeBadge;
        this.firstMarker = firstMarker;
        this.luxuryDesc = luxuryDesc;
        this.luxuryIcon = luxuryIcon;
        this.luxuryIconAnim = luxuryIconAnim;
        this.luxuryLockIcon = luxuryLockIcon;
        this.luxuryRedDot = luxuryRedDot;
        this.luxuryTaskBtn = luxuryTaskBtn;
        this.normalCompleteIcon = normalCompleteIcon;
        this.normalDesc = normalDesc;
        this.normalIcon = normalIcon;
        this.normalIconAnim = normalIconAnim;
        this.normalRedDot = normalRedDot;
        this.normalTaskBtn = normalTaskBtn;
        this.topLine = topLine;
    }

    @NonNull
    public static ItemTaskAcitveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the row is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTaskAcitveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTaskAcitveBinding>inflateInternal(inflater, R.layout.item_task_acitve, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTaskAcitveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTaskAcitveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, so the caller must add the returned root view itself.
        return ViewDataBinding.<ItemTaskAcitveBinding>inflateInternal(inflater, R.layout.item_task_acitve, null, false, component);
    }

    public static ItemTaskAcitveBinding bind(@NonNull View view) {
        // Binds an existing view that was inflated from item_task_acitve.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTaskAcitveBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding, and the result is cast to this type.
        return (ItemTaskAcitveBinding) bind(component, view, R.layout.item_task_acitve);
    }

}
