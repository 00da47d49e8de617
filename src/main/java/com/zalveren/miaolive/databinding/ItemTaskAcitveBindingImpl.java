/*
 * Concrete binding for the task row. A sixteen-entry id table places each exposed view in slots 1
 * to 16 of a seventeen-slot array. The private constructor casts those slots in order into the
 * base class's fields. Slots 9 and 15 come from the ids ita_tv_luxury and ita_tv_normal and are
 * passed as luxuryTaskBtn and normalTaskBtn. With no variables or observed fields, the dirty flag
 * only records a pending rebind, which executeBindings clears.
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

public class ItemTaskAcitveBindingImpl extends ItemTaskAcitveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the base constructor's alphabetical parameter order; inserting a
        // view means renumbering every later slot and its cast.
        sViewsWithIds.put(R.id.bottomLine, 1);
        sViewsWithIds.put(R.id.completeBadge, 2);
        sViewsWithIds.put(R.id.firstMarker, 3);
        sViewsWithIds.put(R.id.luxuryDesc, 4);
        sViewsWithIds.put(R.id.luxuryIcon, 5);
        sViewsWithIds.put(R.id.luxuryIconAnim, 6);
        sViewsWithIds.put(R.id.luxuryLockIcon, 7);
        sViewsWithIds.put(R.id.luxuryRedDot, 8);
        // This id supplies slot 9, which the constructor casts to Button, so the view behind it
        // must be a Button.
        sViewsWithIds.put(R.id.ita_tv_luxury, 9);
        sViewsWithIds.put(R.id.normalCompleteIcon, 10);
        sViewsWithIds.put(R.id.normalDesc, 11);
        sViewsWithIds.put(R.id.normalIcon, 12);
        sViewsWithIds.put(R.id.normalIconAnim, 13);
        sViewsWithIds.put(R.id.normalRedDot, 14);
        // Slot 15 is likewise cast to Button and passed as normalTaskBtn.
        sViewsWithIds.put(R.id.ita_tv_normal, 15);
        sViewsWithIds.put(R.id.topLine, 16);
    }

    @NonNull
    private final android.view.View mboundView0;
    private long mDirtyFlags = -1L;

    public ItemTaskAcitveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root at 0 plus sixteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ItemTaskAcitveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each bindings[i] cast matches slot i of the id table; for example, slot 12 comes from
        // normalIcon and is cast to PhotoView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.tg.base.view.PhotoView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.tg.base.view.PhotoView) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.view.View) bindings[16]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the root's inflation tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag to 0x1, and requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending; only executeBindings resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every variable id is refused with false.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: no local field can report a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flag under the lock is the whole rebind; no view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
