/*
 * Toggles the follow screen's empty-state text from the hasData flag. mapBindings fills six slots
 * from the ids registered below. Slots 1 to 4 go to the base class fields, slot 0 is the root, and
 * slot 5 is the empty view kept here. setHasData and setVariable set bit 0x1 and invalidateAll
 * sets 0x2; executeBindings takes and clears the bits under the lock before it updates the view.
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

public class MeFollowActivityBindingImpl extends MeFollowActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etSearch, 1);
        sViewsWithIds.put(R.id.iv_clear, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        // Slot 5 is the highest index, hence the array size of 6 passed to mapBindings.
        sViewsWithIds.put(R.id.bind_empty_view, 5);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    private long mDirtyFlags = -1L;

    public MeFollowActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MeFollowActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout) bindings[4]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // Held privately because it has no public field; executeBindings is the only code that
        // writes to it.
        this.mboundView5 = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 is replaced, but 0x2 alone still
                // passes the 0x3 mask and the view is refreshed from mHasData.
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
        // Only BR.haveData is accepted, and a null value unboxes to false through safeUnbox; any
        // other id returns false and changes nothing.
        if (BR.haveData == variableId) {
            setHasData(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHasData(boolean hasData) {
        this.mHasData = hasData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.haveData hear of the change before the rebind is scheduled.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, a fresh binding has flags 0x2, and 0x2 & 0x3 is nonzero; with mHasData
        // false, the empty view becomes visible.
        if ((dirtyFlags & 0x3L) != 0) {
            // the empty-state views show only while there is no data
            this.mboundView5.setVisibility(mHasData ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
}
