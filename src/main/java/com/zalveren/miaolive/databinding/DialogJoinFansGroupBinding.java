/*
 * Typed handle on the dialog_join_fans_group layout. It holds six view fields, including the
 * custom FansGroupFlagView and PhotoView types, and one bindable click listener. The views are
 * fixed once in the constructor. The listener is written by a subclass setter and read back
 * through getOnClick. The static inflate and bind methods create or attach the binding for this
 * layout resource, and the deprecated forms take an explicit component.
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

public abstract class DialogJoinFansGroupBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnJoin;

    @NonNull
    public final com.zalveren.miaolive.ui.view.FansGroupFlagView fansGroupFlag;

    @NonNull
    public final com.tg.base.view.PhotoView ivAnchorAvatar;

    @NonNull
    public final android.view.View layoutCard;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAnchors;

    @NonNull
    public final android.widget.TextView tvRoomName;

    /**
     * Null until setOnClick is called. getOnClick returns whatever was last stored.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClick;

    /**
     * Stores each view exactly as passed. The argument order must match the slot order the
     * subclass casts from its bindings array.
     */
    protected DialogJoinFansGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnJoin
        , com.zalveren.miaolive.ui.view.FansGroupFlagView fansGroupFlag
        , com.tg.base.view.PhotoView ivAnchorAvatar
        , android.view.View layoutCard
        , androidx.recyclerview.widget.RecyclerView rvAnchors
        , android.widget.TextView tvRoomName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnJoin = btnJoin;
        this.fansGroupFlag = fansGroupFlag;
        this.ivAnchorAvatar = ivAnchorAvatar;
        this.layoutCard = layoutCard;
        this.rvAnchors = rvAnchors;
        this.tvRoomName = tvRoomName;
    }

    /**
     * Abstract: storing the listener and applying it to the views is left to the concrete binding
     * for this layout.
     */
    public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

    /**
     * Returns the stored listener, which can differ from what the views carry until a pending
     * rebind has run.
     */
    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static DialogJoinFansGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogJoinFansGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the two-argument form, with the layout id fixed to
        // dialog_join_fans_group.
        return ViewDataBinding.<DialogJoinFansGroupBinding>inflateInternal(inflater, R.layout.dialog_join_fans_group, root, attachToRoot, component);
    }

    @NonNull
    public static DialogJoinFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogJoinFansGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so layout params come from no container and the caller must
        // place the view.
        return ViewDataBinding.<DialogJoinFansGroupBinding>inflateInternal(inflater, R.layout.dialog_join_fans_group, null, false, component);
    }

    public static DialogJoinFansGroupBinding bind(@NonNull View view) {
        // Attaches to an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogJoinFansGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_join_fans_group.
        return (DialogJoinFansGroupBinding) bind(component, view, R.layout.dialog_join_fans_group);
    }

}
