/*
 * Gives typed access to the fragment_suggest_follow layout: a follow Button, a RecyclerView and
 * one bindable variable holding a View.OnClickListener. The static inflate and bind methods build
 * the binding from the layout id. setClickListener is left abstract here; it is where the subclass
 * stores the listener and schedules a rebind. getClickListener simply returns whatever was last
 * stored.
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

public abstract class FragmentSuggestFollowBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnFollow;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFollow;

    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected FragmentSuggestFollowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnFollow
        , androidx.recyclerview.widget.RecyclerView rvFollow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFollow = btnFollow;
        this.rvFollow = rvFollow;
    }

    /**
     * Abstract so the implementation can mark the listener dirty and request a rebind along with
     * storing it. A null argument is accepted.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static FragmentSuggestFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is handed on to inflateInternal together with the layout id, which tells the
     * library which layout to create.
     */
    @NonNull
    @Deprecated
    public static FragmentSuggestFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSuggestFollowBinding>inflateInternal(inflater, R.layout.fragment_suggest_follow, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSuggestFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSuggestFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSuggestFollowBinding>inflateInternal(inflater, R.layout.fragment_suggest_follow, null, false, component);
    }

    /**
     * Binds to a view inflated from fragment_suggest_follow elsewhere, using the default
     * component.
     */
    public static FragmentSuggestFollowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSuggestFollowBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSuggestFollowBinding) bind(component, view, R.layout.fragment_suggest_follow);
    }

}
