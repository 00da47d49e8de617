/*
 * Binds the views of FragmentForgetPasswordBinding to one boolean that shows or hides the title
 * bar view. The constructor maps the inflated tree into an array of views, hands the seven
 * id-bearing views to the superclass, and marks everything dirty. setTitleVisible and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the same lock and applies the visibility. After construction, every read
 * and write of mDirtyFlags is synchronized on this binding, so a setter called from any thread is
 * seen by the next binding pass.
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

public class FragmentForgetPasswordBindingImpl extends FragmentForgetPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids fill
        // slots 1 to 7 and mapBindings is asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.captchaInput, 1);
        sViewsWithIds.put(R.id.countryCodeView, 2);
        sViewsWithIds.put(R.id.passwordInput, 3);
        sViewsWithIds.put(R.id.phone_input, 4);
        sViewsWithIds.put(R.id.sendCodeButton, 5);
        sViewsWithIds.put(R.id.submitButton, 6);
        sViewsWithIds.put(R.id.titleBar, 7);
    }

    @NonNull
    private final android.view.View mboundView0;
    /**
     * Bit 0x1 marks a titleVisible change and bit 0x2 a full invalidation; the constructor's
     * invalidateAll replaces the all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentForgetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentForgetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.zalveren.miaolive.ui.view.LoginEditView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first pass so the visibility is applied even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        variableSet = false;
            return variableSet;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.mTitleVisible = titleVisible;
        synchronized(this) {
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
            // Taking a snapshot and clearing it under the lock means a setter that runs during
            // this pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers both the setter bit and the full-invalidation bit; for example, after
        // only setTitleVisible(false) the flags are 0x1, 0x1 & 0x3 is nonzero, and the bar is set
        // to GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // the title bar shows only where the screen asks for it
            this.titleBar.setVisibility(mTitleVisible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
