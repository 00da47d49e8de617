/*
 * Declares the view references and two bindable values for a list screen: a sticky recycler view,
 * its swipe-refresh wrapper, a click handler and a has-data flag. The subclass implements both
 * setters, and the getters return the stored fields. No inflate or bind factories are declared
 * here.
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

public abstract class Hot1v1FragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.app.ui.view.StickyRecyclerView recyclerView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    /**
     * Written only by setHandler; null until then.
     */
    @Bindable
    protected android.view.View.OnClickListener mHandler;

    /**
     * Defaults to false, so the first pass shows the empty state until setHasData(true).
     */
    @Bindable
    protected boolean mHasData;

    protected Hot1v1FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.app.ui.view.StickyRecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setHandler(@Nullable android.view.View.OnClickListener handler);

    @Nullable
    public android.view.View.OnClickListener getHandler() {
        return mHandler;
    }

    public abstract void setHasData(boolean hasData);

    public boolean getHasData() {
        return mHasData;
    }

}
