/*
 * Implements the fragment_fans_group_member binding: it resolves seven views by id, passes five to
 * the parent's public fields, and keeps the root and the iv_close view privately. The click
 * listener is applied to btnJoin and the iv_close view. Pending work lives in mDirtyFlags, where
 * 0x1 marks a new listener and 0x2 a full refresh. setClick and invalidateAll set these bits and
 * request a rebind, and executeBindings clears them under the lock before updating views.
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

public class FragmentFansGroupMemberBindingImpl extends FragmentFansGroupMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its index in the bindings array. R.id.iv_close goes to slot 6 and
        // becomes mboundView6, while slots 1 to 5 become the parent's fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnJoin, 1);
        sViewsWithIds.put(R.id.layoutEmpty, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.tvMemberCount, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.view.View mboundView6;
    /**
     * Initialized to -1 so every bit reads as pending until invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentFansGroupMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 7 covers root slot 0 and id slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentFansGroupMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the root tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        setRootTag(root);
        // Runs an initial invalidation so the first pass applies the current click value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single refresh bit 0x2 replaces any earlier bits and still matches the 0x3
                // mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable name is click, so BR.click routes to setClick. Unknown ids return false.
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, flags bit 0x1, notifies observers of BR.click, then requests a rebind,
     * so views change on the next pass, not immediately.
     */
    public void setClick(@Nullable android.view.View.OnClickListener click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so false is always returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step keeps a setClick call made during the pass
            // from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        // With flags 0x1 after setClick, 0x1 & 0x3 = 1, so both btnJoin and the close view get the
        // listener. If neither bit is set, the views are left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            this.btnJoin.setOnClickListener(click);
            this.mboundView6.setOnClickListener(click);
        }
    }
}
