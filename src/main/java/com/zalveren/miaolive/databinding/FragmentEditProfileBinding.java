/*
 * Holds typed references to 12 views of the edit-profile layout, two of them PhotoView instances
 * and eight TextViews, plus one bindable click listener. It also offers static factories that
 * inflate R.layout.fragment_edit_profile or bind an existing view to it. The protected constructor
 * copies each view into a public final field, and a subclass stores the listener and applies it.
 * Factories without a component argument use DataBindingUtil's default component, and the
 * deprecated ones accept it explicitly.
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

public abstract class FragmentEditProfileBinding extends ViewDataBinding {
    /**
     * btnBackgroundUpload and ivAvatar share the PhotoView type, but the subclass gives the click
     * listener only to btnBackgroundUpload.
     */
    @NonNull
    public final com.tg.base.view.PhotoView btnBackgroundUpload;

    @NonNull
    public final com.tg.base.view.PhotoView ivAvatar;

    @NonNull
    public final android.view.View oldIdLayout;

    @NonNull
    public final android.view.View phoneLayout;

    @NonNull
    public final android.widget.TextView tvAuditing;

    @NonNull
    public final android.widget.TextView tvId;

    @NonNull
    public final android.widget.TextView tvNickname;

    @NonNull
    public final android.widget.TextView tvOldId;

    @NonNull
    public final android.widget.TextView tvOnlineTime;

    @NonNull
    public final android.widget.TextView tvPhone;

    @NonNull
    public final android.widget.TextView tvSex;

    @NonNull
    public final android.widget.TextView tvSign;

    /**
     * Null until setClickListener runs; the getter returns the last stored value even if the views
     * have not been rebound yet.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Views arrive in the order the subclass reads slots 1 to 12 of its binding array, so
     * reordering them here without matching the change there puts a view in the wrong field or
     * fails a cast.
     */
    protected FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView btnBackgroundUpload
        , com.tg.base.view.PhotoView ivAvatar
        , android.view.View oldIdLayout
        , android.view.View phoneLayout
        , android.widget.TextView tvAuditing
        , android.widget.TextView tvId
        , android.widget.TextView tvNickname
        , android.widget.TextView tvOldId
        , android.widget.TextView tvOnlineTime
        , android.widget.TextView tvPhone
        , android.widget.TextView tvSex
        , android.widget.TextView tvSign) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBackgroundUpload = btnBackgroundUpload;
        this.ivAvatar = ivAvatar;
        this.oldIdLayout = oldIdLayout;
        this.phoneLayout = phoneLayout;
        this.tvAuditing = tvAuditing;
        this.tvId = tvId;
        this.tvNickname = tvNickname;
        this.tvOldId = tvOldId;
        this.tvOnlineTime = tvOnlineTime;
        this.tvPhone = tvPhone;
        this.tvSex = tvSex;
        this.tvSign = tvSign;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and attaches to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, leaving the caller to place the root.
        return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, null, false, component);
    }

    public static FragmentEditProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already hold this layout; the returned binding is cast to this type.
        return (FragmentEditProfileBinding) bind(component, view, R.layout.fragment_edit_profile);
    }

}
