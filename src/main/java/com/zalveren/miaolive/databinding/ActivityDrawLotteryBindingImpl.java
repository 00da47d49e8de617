/*
 * Concrete binding for activity_draw_lottery that maps eight slots, one of which holds the binding
 * of an included layout. The constructor casts slots 1 to 7 into the parent's fields, registers
 * the included binding as contained, tags the root and requests a first pass. Invalidation,
 * pending checks, lifecycle owner and the pass itself are each forwarded to the included binding,
 * keeping the form in step with this one.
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

public class ActivityDrawLotteryBindingImpl extends ActivityDrawLotteryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 8 matches the slot count passed to mapBindings. Index 0 says the include sits under
        // the root, and it is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"include_draw_lottery"},
            new int[] {3},
            new int[] {R.layout.include_draw_lottery});
        // Slot 3 is absent here because the include entry above fills it; each other id names a
        // plain view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fiveHundredGiftPanel, 1);
        sViewsWithIds.put(R.id.giftPanelContainer, 2);
        sViewsWithIds.put(R.id.maskView, 4);
        sViewsWithIds.put(R.id.sendGiftPanel, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
    }

    @NonNull
    private final android.view.View mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityDrawLotteryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityDrawLotteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zalveren.miaolive.ui.view.GiftPanel) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (IncludeDrawLotteryBinding) bindings[3]
            , (android.view.View) bindings[4]
            , (com.zalveren.miaolive.ui.view.GiftPanel) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        // Links the included binding to this one, so a rebind the form requests is routed through
        // this binding.
        setContainedBinding(this.lotteryForm);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The form is invalidated too, so one call refreshes both layouts.
        lotteryForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one has any.
        if (lotteryForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared, so every id returns false.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the form observes the same lifecycle as this binding.
        lotteryForm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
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
        // This binding has no views of its own to update, so the pass only runs the form's pending
        // bindings.
        executeBindingsOn(lotteryForm);
    }
}
