/*
 * Holds the recycler, empty and share views of its layout as fields, plus one bindable click
 * listener. Subclasses store the listener in mClickListener and attach it to views of their own.
 * getClickListener returns the last value set, or null if none was set.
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

public abstract class SuccessfulEvaluationBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView anchorRecycler;

    @NonNull
    public final android.view.View emptyView;

    @NonNull
    public final android.view.View shareView;

    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * The close and share controls are not passed here; they stay inside the implementation.
     */
    protected SuccessfulEvaluationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView anchorRecycler
        , android.view.View emptyView
        , android.view.View shareView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorRecycler = anchorRecycler;
        this.emptyView = emptyView;
        this.shareView = shareView;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

}
