/*
 * Builds the binding for the activity_live_room_manager layout, either by inflating it or by
 * attaching to an already inflated root, and exposes no named view fields. The inflate and bind
 * overloads all pass that layout id to the library's inflateInternal or bind helper. Those without
 * a component argument supply DataBindingUtil's default component.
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

public abstract class ActivityLiveRoomManagerBinding extends ViewDataBinding {
    protected ActivityLiveRoomManagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityLiveRoomManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated. With a non-null root and attachToRoot true, the new tree is added to
     * root; otherwise a non-null root only supplies layout params.
     */
    @NonNull
    @Deprecated
    public static ActivityLiveRoomManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLiveRoomManagerBinding>inflateInternal(inflater, R.layout.activity_live_room_manager, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLiveRoomManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller attaches the returned root itself.
     */
    @NonNull
    @Deprecated
    public static ActivityLiveRoomManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLiveRoomManagerBinding>inflateInternal(inflater, R.layout.activity_live_room_manager, null, false, component);
    }

    public static ActivityLiveRoomManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLiveRoomManagerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLiveRoomManagerBinding) bind(component, view, R.layout.activity_live_room_manager);
    }

}
