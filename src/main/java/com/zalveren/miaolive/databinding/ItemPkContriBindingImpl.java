/*
 * Binds the item_pk_contri layout by asking mapBindings for 17 slots, slot 0 for the root and
 * slots 1 to 16 for the views listed in sViewsWithIds. The constructor then casts each slot to its
 * field type in the order ItemPkContriBinding expects. Nothing is bound from data: setVariable
 * refuses every id, and executeBindings only takes and clears the dirty flags that invalidateAll
 * set.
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

public class ItemPkContriBindingImpl extends ItemPkContriBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Some view ids here are snake case while the fields are camel case: iv_head feeds ivHead,
        // level_view feeds levelView, tv_name feeds tvName and tv_rank feeds tvRank. Renaming an
        // id in the layout means changing the entry here.
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.ivOtherHead, 2);
        sViewsWithIds.put(R.id.level_view, 3);
        sViewsWithIds.put(R.id.otherLevelView, 4);
        sViewsWithIds.put(R.id.tvContribution, 5);
        sViewsWithIds.put(R.id.tvEmpty, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tvOtherContribution, 8);
        sViewsWithIds.put(R.id.tvOtherEmpty, 9);
        sViewsWithIds.put(R.id.tvOtherName, 10);
        sViewsWithIds.put(R.id.tvOtherRank, 11);
        sViewsWithIds.put(R.id.tvOtherTopRank, 12);
        sViewsWithIds.put(R.id.tv_rank, 13);
        sViewsWithIds.put(R.id.tvTopRank, 14);
        sViewsWithIds.put(R.id.vOtherTopRankBg, 15);
        sViewsWithIds.put(R.id.vTopRankBg, 16);
    }

    @NonNull
    private final android.view.View mboundView0;
    private long mDirtyFlags = -1L;

    public ItemPkContriBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one root slot plus the sixteen ids above. A smaller count would leave the highest
        // slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ItemPkContriBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must equal the number given to that id in the static block; a mismatch
        // would either throw ClassCastException or bind a field to the wrong view of the same
        // type.
        super(bindingComponent, root, 0
            , (com.tg.base.view.PhotoView) bindings[1]
            , (com.tg.base.view.PhotoView) bindings[2]
            , (com.tg.base.view.GradeLevelView) bindings[3]
            , (com.tg.base.view.GradeLevelView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's tag is cleared, and setRootTag then ties this binding to the root so a later
        // bind returns the same object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No id is accepted, so this always returns false.
        variableSet = false;
            return variableSet;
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
            // Clearing the flags is the only work, which makes hasPendingBindings false after the
            // first rebind.
            mDirtyFlags = 0;
        }
    }
}
