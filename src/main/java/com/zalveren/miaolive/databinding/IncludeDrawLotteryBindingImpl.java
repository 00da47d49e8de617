/*
 * Builds the draw-lottery binding from an array of nine slots and keeps two child bindings in step
 * with it. mapBindings puts the root at 0, the id-mapped inputs and labels at 1–3 and 6–8, and the
 * two included option layouts at 4 and 5 as their own bindings. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then on miaoOption and
 * moneyOption. The layout has no variables or observed fields, so this binding's own rebind work
 * is only clearing its dirty flag.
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

public class IncludeDrawLotteryBindingImpl extends IncludeDrawLotteryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Both includes sit directly under slot 0, the root. The names, slot indexes and layout
        // ids are parallel arrays, so entry i of each describes the same include.
        sIncludes.setIncludes(0,
            new String[] {"include_lottery_type1", "include_lottery_type2"},
            new int[] {4, 5},
            new int[] {R.layout.include_lottery_type1, R.layout.include_lottery_type2});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are skipped in this map because the includes take them.
        sViewsWithIds.put(R.id.etLotteryName, 1);
        sViewsWithIds.put(R.id.etRewardAmount, 2);
        sViewsWithIds.put(R.id.etRewardCount, 3);
        sViewsWithIds.put(R.id.tvAvailableCash, 6);
        sViewsWithIds.put(R.id.tvLotteryNameLabel, 7);
        sViewsWithIds.put(R.id.tvRewardAmountLabel, 8);
    }

    @NonNull
    private final android.view.View mboundView0;
    /**
     * Every bit is set at construction, so the binding counts as pending before its first pass.
     */
    private long mDirtyFlags = -1L;

    public IncludeDrawLotteryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 9: the root, 3 EditTexts, 2 includes and 3 TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private IncludeDrawLotteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (IncludeLotteryType1Binding) bindings[4]
            , (IncludeLotteryType2Binding) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Links each child to this binding as its container before invalidateAll below touches
        // both children.
        setContainedBinding(this.miaoOption);
        setContainedBinding(this.moneyOption);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after the children are linked, because it also invalidates them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The children are invalidated as well, so one call refreshes the whole tree.
        miaoOption.invalidateAll();
        moneyOption.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts, so the tree stays dirty until both children
        // have run.
        if (miaoOption.hasPendingBindings()) {
            return true;
        }
        if (moneyOption.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so every id is refused.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down, so the included layouts get the same owner as this binding.
        miaoOption.setLifecycleOwner(lifecycleOwner);
        moneyOption.setLifecycleOwner(lifecycleOwner);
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
            // Takes and clears this binding's flags under the lock before the children run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flushes each child's pending bindings in this pass, so one executePendingBindings on the
        // parent settles all three bindings.
        executeBindingsOn(miaoOption);
        executeBindingsOn(moneyOption);
    }
}
