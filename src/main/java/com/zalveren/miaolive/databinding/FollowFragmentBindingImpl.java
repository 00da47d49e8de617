/*
 * Links the follow screen's empty-state text view to a click listener and a has-data flag. Each
 * setter stores its value, sets a dirty bit, notifies BR.click or BR.haveData and requests a
 * rebind. executeBindings then clears the mask and updates the bind_empty_view text only for the
 * bits that changed. The list, refresh layout and title bar are mapped and exposed but receive no
 * bound values.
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

public class FollowFragmentBindingImpl extends FollowFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
        // mapBindings fills recycler_view into slot 1, refreshLayout into 2, titleBar into 3 and
        // bind_empty_view into 4, with the root in slot 0.
        sViewsWithIds.put(R.id.bind_empty_view, 4);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * 0x1 marks the listener, 0x2 hasData and 0x4 a full invalidation; -1 covers everything until
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FollowFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FollowFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Matching uses the ids click and haveData. safeUnbox turns a null Boolean into false, and
        // unknown ids return false.
        if (BR.click == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.haveData == variableId) {
            setHasData(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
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
    public void setHasData(boolean hasData) {
        this.mHasData = hasData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
            // Taking and zeroing the mask under one lock keeps a setter that races this pass from
            // losing its bit.
            mDirtyFlags = 0;
        }
        // The listener is read before the mask test, though it is used only when bit 0x1 or 0x4 is
        // set.
        android.view.View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x5L) != 0) {
            // the views whose ids the click handler dispatches on
            this.mboundView4.setOnClickListener(clickListener);
        }
        // Example: a first pass with flags 0x4 sets the listener and, with hasData still false,
        // shows the empty view. A later setHasData(true) gives 0x2, which skips the listener and
        // hides the text.
        if ((dirtyFlags & 0x6L) != 0) {
            // the empty-state views show only while there is no data
            this.mboundView4.setVisibility(mHasData ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
}
