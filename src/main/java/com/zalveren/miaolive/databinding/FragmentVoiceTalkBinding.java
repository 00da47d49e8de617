/*
 * Typed handle for the voice talk layout, exposing four views and one bindable click listener. The
 * concrete subclass stores the listener in mClickListener through setClickListener, and
 * getClickListener reads it back. Static factories inflate the layout or bind an existing view
 * through the data binding runtime. They use DataBindingUtil's default component unless a
 * component is given.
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

public abstract class FragmentVoiceTalkBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView firstUserView;

    @NonNull
    public final android.widget.ImageView ivRoomBackground;

    @NonNull
    public final android.view.View layoutSeatTop;

    @NonNull
    public final com.zalveren.miaolive.ui.view.TouchRecyclerView rvSeats;

    /**
     * Filled in by setClickListener and null until then. The subclass copies it to several views
     * when it binds.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Views arrive in this order: firstUserView, ivRoomBackground, layoutSeatTop, rvSeats.
     * _localFieldCount is forwarded unchanged.
     */
    protected FragmentVoiceTalkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView firstUserView
        , android.widget.ImageView ivRoomBackground
        , android.view.View layoutSeatTop
        , com.zalveren.miaolive.ui.view.TouchRecyclerView rvSeats) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstUserView = firstUserView;
        this.ivRoomBackground = ivRoomBackground;
        this.layoutSeatTop = layoutSeatTop;
        this.rvSeats = rvSeats;
    }

    /**
     * Abstract so the concrete binding can store the listener, mark its dirty bit and schedule a
     * pass. A null listener is accepted.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        // Returns the last listener set, or null if none has been set.
        return mClickListener;
    }

    @NonNull
    public static FragmentVoiceTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true the inflated view is added to root. Otherwise root only provides
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVoiceTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVoiceTalkBinding>inflateInternal(inflater, R.layout.fragment_voice_talk, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVoiceTalkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVoiceTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, layout params on the layout's root element are ignored.
        return ViewDataBinding.<FragmentVoiceTalkBinding>inflateInternal(inflater, R.layout.fragment_voice_talk, null, false, component);
    }

    public static FragmentVoiceTalkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVoiceTalkBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on view and casts it, so view must be this
        // layout's root.
        return (FragmentVoiceTalkBinding) bind(component, view, R.layout.fragment_voice_talk);
    }

}
