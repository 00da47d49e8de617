/*
 * Typed access to the guard_me_list_item layout. It holds nine view fields, filled by the subclass
 * in slot order, and two bindable values: a listener held as a plain Object and an int position.
 * The setters are abstract so the subclass can flag which value changed and request a rebind,
 * while the getters here read the protected fields. Static inflate and bind overloads resolve to
 * ViewDataBinding with R.layout.guard_me_list_item and cast the result.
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

public abstract class GuardMeListItemBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivAvatar;

    @NonNull
    public final android.widget.ImageView ivGender;

    @NonNull
    public final android.widget.ImageView ivGuardRank;

    @NonNull
    public final com.tg.base.view.GradeLevelView levelView;

    @NonNull
    public final android.widget.TextView tvContact;

    @NonNull
    public final android.widget.TextView tvGuardName;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvRemainTime;

    /**
     * A plain View rather than a widget, filled from slot 9.
     */
    @NonNull
    public final android.view.View viewContact;

    /**
     * Typed as Object so more than one callback interface fits. The subclass checks its type only
     * when a click arrives.
     */
    @Bindable
    protected java.lang.Object mListener;

    /**
     * The row index handed to the click callback; it is 0 until setPosition runs.
     */
    @Bindable
    protected int mPosition;

    /**
     * Arguments must match the cast order in the subclass constructor. tvContact, tvGuardName,
     * tvName and tvRemainTime share a type, so the compiler would not catch a swap.
     */
    protected GuardMeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivAvatar
        , android.widget.ImageView ivGender
        , android.widget.ImageView ivGuardRank
        , com.tg.base.view.GradeLevelView levelView
        , android.widget.TextView tvContact
        , android.widget.TextView tvGuardName
        , android.widget.TextView tvName
        , android.widget.TextView tvRemainTime
        , android.view.View viewContact) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivGender = ivGender;
        this.ivGuardRank = ivGuardRank;
        this.levelView = levelView;
        this.tvContact = tvContact;
        this.tvGuardName = tvGuardName;
        this.tvName = tvName;
        this.tvRemainTime = tvRemainTime;
        this.viewContact = viewContact;
    }

    /**
     * The subclass sets dirty bit 0x1 and schedules a rebind, so a new listener reaches the root
     * view only on the next executeBindings pass.
     */
    public abstract void setListener(@Nullable java.lang.Object listener);

    @Nullable
    public java.lang.Object getListener() {
        // Returns the last stored value, even if a pending rebind has not applied it yet.
        return mListener;
    }

    /**
     * The subclass also notifies observers of BR.position and schedules a rebind.
     */
    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    @NonNull
    public static GuardMeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Pass the parent with attachToRoot false to borrow its layout parameters without
        // attaching the row.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GuardMeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GuardMeListItemBinding>inflateInternal(inflater, R.layout.guard_me_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static GuardMeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GuardMeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<GuardMeListItemBinding>inflateInternal(inflater, R.layout.guard_me_list_item, null, false, component);
    }

    /**
     * The layout id passed down decides the binding type, and the cast in the next overload relies
     * on it.
     */
    public static GuardMeListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuardMeListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (GuardMeListItemBinding) bind(component, view, R.layout.guard_me_list_item);
    }

}
