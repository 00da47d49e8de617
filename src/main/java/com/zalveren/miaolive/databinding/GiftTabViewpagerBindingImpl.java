/*
 * Concrete binding for the gift tab view-pager layout. Ten child ids map to slots 1 to 10, and
 * mapBindings fills an eleven-slot array from the inflated views. The private constructor hands
 * those slots to the parent's public fields. Two public constructors exist: one takes a single
 * root view, and the other takes an array of root views whose first element becomes the binding's
 * root. No variables or observables are bound, so executeBindings only clears the pending flag.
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

public class GiftTabViewpagerBindingImpl extends GiftTabViewpagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot must match the cast at the same index in the private constructor. For example,
        // slot 3 (radioGroup_main) becomes radioGroupMain and slot 10 becomes viewPager. Slot 0 is
        // the root.
        sViewsWithIds.put(R.id.ivMultiSelect, 1);
        sViewsWithIds.put(R.id.propRemind, 2);
        sViewsWithIds.put(R.id.radioGroup_main, 3);
        sViewsWithIds.put(R.id.rootViewPager2, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.tv_package, 7);
        sViewsWithIds.put(R.id.view_line, 8);
        sViewsWithIds.put(R.id.viewPackageLine, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
    }

    @NonNull
    private final android.view.View mboundView0;
    /**
     * All bits start set, so a pass counts as pending from creation.
     */
    private long mDirtyFlags = -1L;

    public GiftTabViewpagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 is the root plus the ten views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public GiftTabViewpagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // root[0] serves as the binding's root and tag holder, while mapBindings scans every view
        // in the array. An empty array throws ArrayIndexOutOfBoundsException at root[0].
        this(bindingComponent, root[0], mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private GiftTabViewpagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.RadioGroup) bindings[3]
            , (com.zalveren.miaolive.ui.gift.PackageViewpager) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Frees the tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Stores this binding on root so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses.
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
        variableSet = false;
            // The layout has no variables, so every id returns false.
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
        // No observable fields exist, so false is returned and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock makes hasPendingBindings return false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
