/*
 * Binds the lottery list layout and maps nine slots: the root, seven views handed to the
 * superclass, and an empty-state view kept privately. The one variable, hasLottery, sets bit 0x1,
 * and invalidateAll sets 0x2. executeBindings clears the mask under the lock. When either bit is
 * set, it shows the empty-state view only if hasLottery is false. setVariable accepts no id, so
 * the flag changes only through a direct setHasLottery call.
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

public class LotteryListBindingImpl extends LotteryListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_room, 1);
        sViewsWithIds.put(R.id.layout_station, 2);
        sViewsWithIds.put(R.id.rv_room, 3);
        sViewsWithIds.put(R.id.tv_condition, 4);
        sViewsWithIds.put(R.id.tv_countdown, 5);
        sViewsWithIds.put(R.id.tv_lottery_name, 6);
        sViewsWithIds.put(R.id.tv_reward, 7);
        // layout_empty takes slot 8 and is not one of the superclass fields, so it can be reached
        // only inside this class.
        sViewsWithIds.put(R.id.layout_empty, 8);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.view.View mboundView8;
    /**
     * Begins with all bits set; the constructor's invalidateAll narrows it to 0x2, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public LotteryListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 9 is slot 0 for the root plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LotteryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 8 is kept as mboundView8, the empty-state view that executeBindings shows or hides.
        this.mboundView8 = (android.view.View) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit just above hasLottery's 0x1 and marks a full refresh, so the
                // first pass sets the empty view even if the flag was never set.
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
        // No id is accepted here, not even one for hasLottery, so this returns false for any
        // input.
        variableSet = false;
            return variableSet;
    }

    public void setHasLottery(boolean hasLottery) {
        this.mHasLottery = hasLottery;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // No property-change notice is sent here; only the scheduled rebind reacts to the new
        // value.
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
        // 0x3 passes on either a flag change or a full refresh. For example, setHasLottery(true)
        // sets 0x1, the test passes and layout_empty becomes GONE; with false it becomes VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            // the empty state shows only while no lottery is running
            this.mboundView8.setVisibility(mHasLottery ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
}
