/*
 * Exposes the share card's list view and holds a close listener. Subclasses store the listener and
 * apply it to the layout when setCloseListener is called. getCloseListener returns the value last
 * stored, or null before any call.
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

public abstract class CalloverShareCardDfBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Written only through setCloseListener and null until then.
     */
    @Bindable
    protected android.view.View.OnClickListener mCloseListener;

    protected CalloverShareCardDfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setCloseListener(@Nullable android.view.View.OnClickListener closeListener);

    @Nullable
    public android.view.View.OnClickListener getCloseListener() {
        return mCloseListener;
    }

}
