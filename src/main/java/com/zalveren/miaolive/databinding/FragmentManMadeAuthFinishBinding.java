/*
 * Gives typed access to the fragment_man_made_auth_finish layout, with nine views exposed as final
 * fields and one click listener kept as a bindable property. The concrete binding fills the fields
 * from its bindings array at construction and implements setClickListener. The static inflate and
 * bind overloads create or wrap the layout through the library with this layout id, and use
 * DataBindingUtil's default component unless one is passed. getClickListener only reads the stored
 * field; the views receive the listener on the next executeBindings pass.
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

public abstract class FragmentManMadeAuthFinishBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View authFormLayout;

    @NonNull
    public final android.view.View authSuccessLayout;

    @NonNull
    public final android.view.View cardTypeLayout;

    @NonNull
    public final android.view.View cardTypeSelect;

    @NonNull
    public final android.widget.TextView etCardNum;

    @NonNull
    public final com.tg.base.view.PhotoView ivBehindPhoto;

    @NonNull
    public final com.tg.base.view.PhotoView ivEndPhoto;

    @NonNull
    public final com.tg.base.view.PhotoView ivFrontPhoto;

    @NonNull
    public final android.widget.TextView tvCardType;

    /**
     * Read by executeBindings in the concrete binding, which hands this same listener to each
     * clickable view; a null value removes their click handlers.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * The view arguments arrive in bindings-array slot order, 1 through 9, so any change to their
     * order must be matched in the concrete binding's constructor.
     */
    protected FragmentManMadeAuthFinishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View authFormLayout
        , android.view.View authSuccessLayout
        , android.view.View cardTypeLayout
        , android.view.View cardTypeSelect
        , android.widget.TextView etCardNum
        , com.tg.base.view.PhotoView ivBehindPhoto
        , com.tg.base.view.PhotoView ivEndPhoto
        , com.tg.base.view.PhotoView ivFrontPhoto
        , android.widget.TextView tvCardType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authFormLayout = authFormLayout;
        this.authSuccessLayout = authSuccessLayout;
        this.cardTypeLayout = cardTypeLayout;
        this.cardTypeSelect = cardTypeSelect;
        this.etCardNum = etCardNum;
        this.ivBehindPhoto = ivBehindPhoto;
        this.ivEndPhoto = ivEndPhoto;
        this.ivFrontPhoto = ivFrontPhoto;
        this.tvCardType = tvCardType;
    }

    /**
     * The implementation also raises the dirty flag and schedules a rebind, so the views are not
     * updated until that pass runs.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static FragmentManMadeAuthFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentManMadeAuthFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentManMadeAuthFinishBinding>inflateInternal(inflater, R.layout.fragment_man_made_auth_finish, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentManMadeAuthFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentManMadeAuthFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root itself.
        return ViewDataBinding.<FragmentManMadeAuthFinishBinding>inflateInternal(inflater, R.layout.fragment_man_made_auth_finish, null, false, component);
    }

    public static FragmentManMadeAuthFinishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentManMadeAuthFinishBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view; the cast assumes the view was inflated from
        // fragment_man_made_auth_finish.
        return (FragmentManMadeAuthFinishBinding) bind(component, view, R.layout.fragment_man_made_auth_finish);
    }

}
