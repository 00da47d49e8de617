/*
 * Binds a list screen: mapBindings resolves five views, the recycler and refresh layout go to the
 * parent's public fields, and two other views are driven by the bindable values. Bits in
 * mDirtyFlags are 0x1 for the handler, 0x2 for hasData and 0x4 for a full refresh from
 * invalidateAll. executeBindings snapshots and clears the mask under the lock, then updates only
 * what the set bits cover, so a single setter call rewrites a single view.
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

public class Hot1v1FragmentBindingImpl extends Hot1v1FragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so indices 1 to 4 give the array size of 5 passed to mapBindings.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.layout_empty, 3);
        sViewsWithIds.put(R.id.tv_goupdate, 4);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    private long mDirtyFlags = -1L;

    public Hot1v1FragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private Hot1v1FragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.app.ui.view.StickyRecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView4 = (android.view.View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 makes both checks in executeBindings match, since 0x4 is part of
                // both 0x5 and 0x6.
                mDirtyFlags = 0x4L;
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
        // Only the haveData id is handled, so the handler can only be set through setHandler; any
        // other id returns false, and safeUnbox turns a null Boolean into false.
        if (BR.haveData == variableId) {
            setHasData(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable android.view.View.OnClickListener handler) {
        // Unlike setHasData, no property-change notification is sent; only a rebind is requested.
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public void setHasData(boolean hasData) {
        this.mHasData = hasData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies under the haveData id, the same id setVariable accepts.
        notifyPropertyChanged(BR.haveData);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        // Snapshot and clear happen together, so a setter running during the pass sets a new bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is the handler bit plus the refresh bit: after setHasData(true) alone the mask is
        // 0x2, 0x2 & 0x5 is zero, and the listener is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            // the retry view of the empty state goes to the handler
            this.mboundView4.setOnClickListener(mHandler);
        }
        // With the same mask, 0x2 & 0x6 is nonzero, so layout_empty becomes GONE; 0x4 also
        // matches, so the first pass always sets the visibility.
        if ((dirtyFlags & 0x6L) != 0) {
            // the empty state shows only while there is no data
            this.mboundView3.setVisibility(mHasData ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
}
