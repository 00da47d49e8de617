/*
 * Concrete binding for the lottery list item that finds the layout's views, clears their lookup
 * tags and, on each rebind, copies the model's lottery name and nickname into two text views. A
 * bitmask in mDirtyFlags records what changed: setModel sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears the mask under the instance lock, then writes both texts if
 * either bit was set. Each change calls requestRebind, so the library schedules executeBindings
 * instead of updating views inline.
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

public class ItemLotteryListBindingImpl extends ItemLotteryListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the bindings array; the private constructor casts slots 1, 2
        // and 3 to the button and two text views in this order.
        sViewsWithIds.put(R.id.btnJoin, 1);
        sViewsWithIds.put(R.id.tvEndingSoon, 2);
        sViewsWithIds.put(R.id.tv_hint, 3);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Starts with every bit set, so a rebind is pending from construction; the constructor's
     * invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemLotteryListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the three id-mapped views at 1 to 3, and the two text views at
        // 4 and 5 that have no entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemLotteryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the tag the views were located by once they are mapped.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root, which lets a later bind call on the same view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: a pending 0x1 is folded into 0x2, which
                // executeBindings handles the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, e.g. 0x1 after setModel or 0x2 after
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for every variable id; mModel is assigned only through setModel.
        variableSet = false;
            return variableSet;
    }

    public void setModel(@Nullable com.zalveren.miaolive.model.LotteryRoomModel model) {
        this.mModel = model;
        synchronized(this) {
            // OR keeps any bit already pending, e.g. 0x2 | 0x1 gives 0x3, and one rebind then
            // covers both.
            mDirtyFlags |= 0x1L;
        }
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
            // Copy and clear under the lock, so a setModel arriving during this pass sets a fresh
            // bit and triggers another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setModel alone the mask is 0x1, 0x1 & 0x3 is 1, so both texts are
        // rewritten; with a null model both are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            // the lottery's name and its creator
            com.zalveren.miaolive.model.LotteryRoomModel model = mModel;
            this.mboundView4.setText(model == null ? null : model.getLotName());
            this.mboundView5.setText(model == null ? null : model.getNickName());
        }
    }
}
