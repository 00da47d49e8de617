/*
 * Concrete binding for fragment_man_made_auth_finish that sends one click listener to six views.
 * The constructor maps sixteen slots, passes slots 1 to 9 to the parent's public fields, keeps
 * slots 10 to 15 privately and then invalidates everything. setVariable and setClickListener store
 * the listener, raise dirty bit 0x1 and schedule a rebind. executeBindings takes and clears the
 * flags under the lock, and when bit 0x1 or 0x2 is set it assigns the listener to each private
 * clickable view.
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

public class FragmentManMadeAuthFinishBindingImpl extends FragmentManMadeAuthFinishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; ids in slots 10 to 15 have no public
        // field and are held only so their views can receive the click listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.authFormLayout, 1);
        sViewsWithIds.put(R.id.authSuccessLayout, 2);
        sViewsWithIds.put(R.id.cardTypeLayout, 3);
        sViewsWithIds.put(R.id.cardTypeSelect, 4);
        sViewsWithIds.put(R.id.etCardNum, 5);
        sViewsWithIds.put(R.id.ivBehindPhoto, 6);
        sViewsWithIds.put(R.id.ivEndPhoto, 7);
        sViewsWithIds.put(R.id.ivFrontPhoto, 8);
        sViewsWithIds.put(R.id.tvCardType, 9);
        sViewsWithIds.put(R.id.btn_back, 10);
        sViewsWithIds.put(R.id.btn_commit, 11);
        sViewsWithIds.put(R.id.iv_add_end_photo, 12);
        sViewsWithIds.put(R.id.iv_add_front_photo, 13);
        sViewsWithIds.put(R.id.iv_add_reverse_photo, 14);
        sViewsWithIds.put(R.id.rll_cardtype_select, 15);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.view.View mboundView13;
    @NonNull
    private final android.view.View mboundView14;
    @NonNull
    private final android.view.View mboundView15;
    /**
     * Bit 0x1 marks a new click listener and bit 0x2 a full invalidation; -1 covers both until the
     * constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentManMadeAuthFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 is one past the highest slot, 15, with slot 0 holding the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentManMadeAuthFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.tg.base.view.PhotoView) bindings[6]
            , (com.tg.base.view.PhotoView) bindings[7]
            , (com.tg.base.view.PhotoView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the layout tag that was used to locate the root; setRootTag below then attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView15 = (android.view.View) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending 0x1, and 0x2 alone still passes
                // the 0x3 test in executeBindings.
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
        // BR.click is the only id accepted; any other id returns false, and a value that is not an
        // OnClickListener fails the cast with ClassCastException.
        if (BR.click == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // OR keeps a pending 0x2 invalidation from being lost.
            mDirtyFlags |= 0x1L;
        }
        // Property observers are told first; requestRebind then schedules executeBindings instead
        // of running it now, so several sets in a row are folded into one pass.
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
            // After the copy and zero, hasPendingBindings returns false unless a setter runs
            // again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all six views get the same listener even if the field is
        // replaced during the pass.
        android.view.View.OnClickListener clickListener = mClickListener;
        // For example, after setClickListener alone the flags are 0x1, and 0x1 & 0x3 is non-zero,
        // so the listener is applied; with flags of 0 the views keep what they had.
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            this.mboundView10.setOnClickListener(clickListener);
            this.mboundView11.setOnClickListener(clickListener);
            this.mboundView12.setOnClickListener(clickListener);
            this.mboundView13.setOnClickListener(clickListener);
            this.mboundView14.setOnClickListener(clickListener);
            this.mboundView15.setOnClickListener(clickListener);
        }
    }
}
