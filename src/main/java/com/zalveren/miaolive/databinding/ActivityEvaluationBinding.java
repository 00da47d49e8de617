/*
 * Exposes the one view of the activity_evaluation layout, a LoadMoreRecyclerView, through a final
 * field the implementing subclass fills once.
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

public abstract class ActivityEvaluationBinding extends ViewDataBinding {
    @NonNull
    public final com.zalveren.miaolive.ui.view.LoadMoreRecyclerView recyclerView;

    /**
     * Receives the recycler view from the subclass, which takes it from slot 0 of its bindings.
     */
    protected ActivityEvaluationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalveren.miaolive.ui.view.LoadMoreRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
