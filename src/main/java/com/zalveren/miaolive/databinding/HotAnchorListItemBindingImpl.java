/*
 * Concrete binding for the hot anchor list item layout: it locates the twenty id-bearing views in
 * one tree walk and hands them to the base class. The layout declares no variables and observes no
 * fields, so the dirty-flag cycle runs but applies nothing. invalidateAll sets 0x1, requestRebind
 * schedules a pass, and executeBindings clears the flag. Callers populate the exposed views
 * themselves.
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

public class HotAnchorListItemBindingImpl extends HotAnchorListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot from 1 to 20, slot 0 being the root; for example the ivLock id
        // goes to slot 10, which is cast to ImageView for the ivLock field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.c, 1);
        sViewsWithIds.put(R.id.d, 2);
        sViewsWithIds.put(R.id.e, 3);
        sViewsWithIds.put(R.id.f, 4);
        sViewsWithIds.put(R.id.i, 5);
        sViewsWithIds.put(R.id.ivCover, 6);
        sViewsWithIds.put(R.id.iv_game, 7);
        sViewsWithIds.put(R.id.iv_icon, 8);
        sViewsWithIds.put(R.id.ivLabel, 9);
        sViewsWithIds.put(R.id.ivLock, 10);
        sViewsWithIds.put(R.id.ivNationFlag, 11);
        sViewsWithIds.put(R.id.j, 12);
        sViewsWithIds.put(R.id.k, 13);
        sViewsWithIds.put(R.id.l, 14);
        sViewsWithIds.put(R.id.layoutArea, 15);
        sViewsWithIds.put(R.id.m, 16);
        sViewsWithIds.put(R.id.tv_anchor_name, 17);
        sViewsWithIds.put(R.id.tvArea, 18);
        sViewsWithIds.put(R.id.tvFamilyName, 19);
        sViewsWithIds.put(R.id.tvTotalNum, 20);
    }

    @NonNull
    private final android.view.View mboundView0;
    /**
     * Starts at -1 and becomes 0x1 when the constructor calls invalidateAll; 0x1 is the only bit
     * this class sets.
     */
    private long mDirtyFlags = -1L;

    public HotAnchorListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-one slots cover the root at index 0 and the twenty mapped views; no included
        // layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private HotAnchorListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tg.base.view.PhotoView) bindings[1]
            , (com.tg.base.view.PhotoView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.tg.base.view.PhotoView) bindings[4]
            , (com.tg.base.view.PhotoView) bindings[5]
            , (com.tg.base.view.PhotoView) bindings[6]
            , (com.tg.base.view.PhotoView) bindings[7]
            , (com.tg.base.view.PhotoView) bindings[8]
            , (com.tg.base.view.PhotoView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.tg.base.view.PhotoView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root so it can be
        // found from that view later.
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
            // Reports pending work only until the next executeBindings clears the flag, since no
            // setter raises it again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable ids are handled, so any id passed here is reported as not set.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change returns false and never schedules a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is cleared under the lock; with no variables there are no view updates to
            // apply afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
