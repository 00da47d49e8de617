/*
 * Declares the typed binding for fragment_join_fansgroup: four views exposed by id, a bindable
 * click listener and a bindable hasData flag, plus static factories. The setters are abstract so
 * the subclass can mark dirty bits and rebind, while the getters here only return the last stored
 * value. The inflate overloads without a component pass the default one on, and every overload
 * inflates the same layout resource. bind wraps an already inflated tree.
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

public abstract class FragmentJoinFansgroupBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnMedalActive;

    @NonNull
    public final android.view.View layoutExplain;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvGroupState;

    /**
     * Null until setClick runs; the subclass hands it to setOnClickListener, where null leaves
     * those views without a listener.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * Starts false, which the subclass treats as no data, so it shows its empty text.
     */
    @Bindable
    protected boolean mHasData;

    /**
     * Views arrive in the subclass's slot order (button, explain view, list, state text) and are
     * stored once in final fields, so they stay fixed for the binding's life.
     */
    protected FragmentJoinFansgroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnMedalActive
        , android.view.View layoutExplain
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView tvGroupState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMedalActive = btnMedalActive;
        this.layoutExplain = layoutExplain;
        this.recyclerView = recyclerView;
        this.tvGroupState = tvGroupState;
    }

    public abstract void setClick(@Nullable android.view.View.OnClickListener click);

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    public abstract void setHasData(boolean hasData);

    public boolean getHasData() {
        return mHasData;
    }

    /**
     * With attachToRoot true the tree is added to root; otherwise root only supplies layout
     * parameters.
     */
    @NonNull
    public static FragmentJoinFansgroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentJoinFansgroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentJoinFansgroupBinding>inflateInternal(inflater, R.layout.fragment_join_fansgroup, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentJoinFansgroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentJoinFansgroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentJoinFansgroupBinding>inflateInternal(inflater, R.layout.fragment_join_fansgroup, null, false, component);
    }

    public static FragmentJoinFansgroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentJoinFansgroupBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentJoinFansgroupBinding) bind(component, view, R.layout.fragment_join_fansgroup);
    }

}
