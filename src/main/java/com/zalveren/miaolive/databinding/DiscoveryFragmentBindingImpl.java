/*
 * Binds the discovery screen layout. It looks up sixteen views by id, hands fifteen of them to the
 * base class as public fields and keeps the close view for itself. The only variable is a click
 * listener. setOnClick sets bit 0x1 in mDirtyFlags and requests a rebind, and executeBindings
 * clears the bits and sets that listener on the close view. Changing the lifecycle owner does
 * nothing beyond the base class, since no LiveData is observed.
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

public class DiscoveryFragmentBindingImpl extends DiscoveryFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the array mapBindings fills. The slots must
        // match the indices the constructor casts, so adding a view means changing both places.
        sViewsWithIds.put(R.id.activeHeader, 1);
        sViewsWithIds.put(R.id.activeRecyclerView, 2);
        sViewsWithIds.put(R.id.gameEntry, 3);
        sViewsWithIds.put(R.id.gameEventLayout, 4);
        sViewsWithIds.put(R.id.game_icon, 5);
        sViewsWithIds.put(R.id.gameName, 6);
        sViewsWithIds.put(R.id.lotteryCountText, 7);
        sViewsWithIds.put(R.id.lotteryCountTextFull, 8);
        sViewsWithIds.put(R.id.lotteryDot, 9);
        sViewsWithIds.put(R.id.lotteryEntry, 10);
        sViewsWithIds.put(R.id.lotteryEntryFull, 11);
        sViewsWithIds.put(R.id.rankRecyclerView, 12);
        sViewsWithIds.put(R.id.stickyLayout, 13);
        sViewsWithIds.put(R.id.swipeRefresh, 14);
        sViewsWithIds.put(R.id.titleBar, 15);
        // The close view takes the last slot, 16, and gets no public field; only executeBindings
        // touches it.
        sViewsWithIds.put(R.id.close, 16);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.view.View mboundView16;
    /**
     * Bit 0x1 is the listener and 0x2 a full rebind; the initial -1 is replaced by 0x2 in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public DiscoveryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 slots hold the root at index 0 and the sixteen id-mapped views at 1 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private DiscoveryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.app.ui.view.StickyRecyclerView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (com.tg.base.view.PhotoView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.app.ui.view.StickyLayout) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[14]
            , (android.view.View) bindings[15]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Only the root's tag is cleared, since every other view was found by id.
        this.mboundView0.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the listener is rebound even if setOnClick was
                // never called, in that case with null.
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
        // Any id other than BR.onClick returns false and leaves the binding untouched.
        if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable android.view.View.OnClickListener onClick) {
        this.mOnClick = onClick;
        synchronized(this) {
            // For example, flags of 0 become 0x1, and 0x1 & 0x3 is non-zero, so the next pass sets
            // the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClick);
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
            // Taking and zeroing the flags under the lock lets a setOnClick made during this pass
            // queue another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null listener clears any listener set earlier on the close view.
        android.view.View.OnClickListener onClick = mOnClick;
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            this.mboundView16.setOnClickListener(onClick);
        }
    }
}
