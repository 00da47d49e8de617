/*
 * Implements the search-user binding, which owns a child binding for the included no-result layout
 * and one click listener. The constructor maps the tree and registers the child with
 * setContainedBinding. Each lifecycle call then reaches the child too: invalidateAll invalidates
 * it, hasPendingBindings counts its pending work, setLifecycleOwner forwards the owner, and
 * executeBindings runs its bindings after the outer ones. Dirty bit 0x1 marks a new listener and
 * 0x2 a full invalidation; either one sends the listener to the clear-history view.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.BR;
import com.zalveren.miaolive.R;

public class FragmentSearchUserBindingImpl extends FragmentSearchUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots; the include entry says that inside the view at slot 0, the root, the
        // view_search_no_result layout is bound and stored at slot 2, which is why slot 2 is cast
        // to a binding below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"view_search_no_result"},
            new int[] {2},
            new int[] {R.layout.view_search_no_result});
        // Slot 2 is missing here because the include takes it; slot 6 is the tv_clear_history
        // view, kept only to receive the listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anchorList, 1);
        sViewsWithIds.put(R.id.recentLayout, 3);
        sViewsWithIds.put(R.id.recommendLayout, 4);
        sViewsWithIds.put(R.id.userList, 5);
        sViewsWithIds.put(R.id.tv_clear_history, 6);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.view.View mboundView6;
    private long mDirtyFlags = -1L;

    public FragmentSearchUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentSearchUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (ViewSearchNoResultBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (com.app.ui.view.StickyRecyclerView) bindings[5]
            );
        // Registers noResult as a contained binding, so a rebind the child requests is routed
        // through this binding.
        setContainedBinding(this.noResult);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well; without this, a full rebind would refresh only the
        // outer views.
        noResult.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the child counts as pending for the whole binding, even when this
        // binding's own flags are 0.
        if (noResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout uses the same lifecycle as the outer one.
        noResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            this.mboundView6.setOnClickListener(clickListener);
        }
        // Runs the child's bindings in the same pass, after the outer listener update.
        executeBindingsOn(noResult);
    }
}
