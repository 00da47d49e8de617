/*
 * Concrete binding for the step-four layout: construction maps six identified views plus the root,
 * passes the six to the parent and schedules a first bind. A new listener sets bit 0x1 of
 * mDirtyFlags and invalidateAll sets 0x2, each followed by a rebind request. executeBindings
 * clears the flags under the lock and, on either bit, attaches the listener to the three
 * CheckBoxes and btnNext.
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

public class FragmentCreateLotteryStep4BindingImpl extends FragmentCreateLotteryStep4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 match the parent constructor's parameter order; slot 0 is the root, so 7
        // slots are needed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_next, 1);
        sViewsWithIds.put(R.id.ck1, 2);
        sViewsWithIds.put(R.id.ck2, 3);
        sViewsWithIds.put(R.id.ck3, 4);
        sViewsWithIds.put(R.id.rv_time, 5);
        sViewsWithIds.put(R.id.tv_time_title, 6);
    }

    @NonNull
    private final android.view.View mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentCreateLotteryStep4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentCreateLotteryStep4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks everything for rebinding; overwriting a pending 0x1 loses nothing,
                // since executeBindings tests both bits together.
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
        // Only BR.click is handled, casting the value to OnClickListener; other ids return false
        // and leave state unchanged.
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener click) {
        this.mClick = click;
        synchronized(this) {
            // Example: flags of 0 become 0x1, and 0x1 & 0x3 is nonzero, so the pending bind
            // reattaches the new listener, or removes it when null was passed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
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
            // Taking and clearing the flags in one locked step lets a setter that runs during this
            // bind schedule its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            android.view.View.OnClickListener click = mClick;
            // rvTime and tvTimeTitle are not given the listener; only these four views are.
            this.ck1.setOnClickListener(click);
            this.ck2.setOnClickListener(click);
            this.ck3.setOnClickListener(click);
            this.btnNext.setOnClickListener(click);
        }
    }
}
