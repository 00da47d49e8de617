/*
 * Declares the binding for the item_suggest_follow layout and exposes its avatar PhotoView, name
 * TextView and select Button as final fields. The constructor stores the three views the concrete
 * binding passes in. The static inflate and bind overloads each target
 * R.layout.item_suggest_follow. The shorter ones fill in DataBindingUtil's default component
 * before delegating to the deprecated forms.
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

public abstract class ItemSuggestFollowBinding extends ViewDataBinding {
    /**
     * Filled from slot 1 of the concrete binding's view array; slots 2 and 3 feed nameText and
     * selectButton.
     */
    @NonNull
    public final com.tg.base.view.PhotoView avatar;

    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final android.widget.Button selectButton;

    /**
     * _localFieldCount is passed straight to ViewDataBinding, which sizes its table of observed
     * fields from it; the concrete binding passes 0.
     */
    protected ItemSuggestFollowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView avatar
        , android.widget.TextView nameText
        , android.widget.Button selectButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.selectButton = selectButton;
    }

    @NonNull
    public static ItemSuggestFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSuggestFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSuggestFollowBinding>inflateInternal(inflater, R.layout.item_suggest_follow, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSuggestFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSuggestFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the view itself.
        return ViewDataBinding.<ItemSuggestFollowBinding>inflateInternal(inflater, R.layout.item_suggest_follow, null, false, component);
    }

    public static ItemSuggestFollowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSuggestFollowBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view; the layout id tells ViewDataBinding which binding to build, and
        // the result is cast to this type.
        return (ItemSuggestFollowBinding) bind(component, view, R.layout.item_suggest_follow);
    }

}
