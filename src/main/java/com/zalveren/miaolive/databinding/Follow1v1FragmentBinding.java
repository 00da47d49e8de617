/*
 * Base binding for the follow list screen. It exposes a StickyRecyclerView and its
 * SwipeRefreshLayout, plus two bindable values: a click listener and whether the list has data.
 * The setters are abstract so the implementing class can drive the empty state from them, and each
 * getter returns the last stored value.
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

public abstract class Follow1v1FragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.app.ui.view.StickyRecyclerView recyclerView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    @Bindable
    protected boolean mHasData;

    /**
     * Keeps the two views passed by the subclass, which takes them from slots 1 and 2 of its
     * mapped views.
     */
    protected Follow1v1FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.app.ui.view.StickyRecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setHasData(boolean hasData);

    public boolean getHasData() {
        return mHasData;
    }

}
