/*
 * Exposes the room theme layout's ImageView and RecyclerView as final fields and provides static
 * factories to inflate activity_room_theme or wrap an existing view. The protected constructor
 * only stores the two views handed to it by a subclass after passing component, root and field
 * count to ViewDataBinding. Inflate and bind overloads lacking a component forward
 * DataBindingUtil's default component to the deprecated overloads, which supply the layout id.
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

public abstract class ActivityRoomThemeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivTheme;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTheme;

    /**
     * The parameter order ivTheme then rvTheme must match the subclass's super call, since the two
     * are assigned by position.
     */
    protected ActivityRoomThemeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivTheme
        , androidx.recyclerview.widget.RecyclerView rvTheme) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTheme = ivTheme;
        this.rvTheme = rvTheme;
    }

    @NonNull
    public static ActivityRoomThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRoomThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root (nullable) only supplies layout params and the view stays
        // detached.
        return ViewDataBinding.<ActivityRoomThemeBinding>inflateInternal(inflater, R.layout.activity_room_theme, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRoomThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRoomThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false return an unattached root with no parent layout params.
        return ViewDataBinding.<ActivityRoomThemeBinding>inflateInternal(inflater, R.layout.activity_room_theme, null, false, component);
    }

    public static ActivityRoomThemeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRoomThemeBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for activity_room_theme on the view; the cast assumes that layout
        // produced it.
        return (ActivityRoomThemeBinding) bind(component, view, R.layout.activity_room_theme);
    }

}
