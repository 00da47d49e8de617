/*
 * Builds the concrete binding for that lottery layout: construction locates the root and 27
 * identified views, passes 22 to the parent, keeps five as private fields and schedules a first
 * bind. mDirtyFlags holds bit 0x1 for a new click listener and bit 0x2 for a full invalidation.
 * setClickListener and invalidateAll each set a bit and request a rebind, and executeBindings
 * later takes and clears the flags under the object lock and, if either bit is set, attaches the
 * current listener to 14 views.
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

public class FragmentCreateLotteryStep3FamilyBindingImpl extends FragmentCreateLotteryStep3FamilyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 22 follow the parent constructor's parameter order and slots 23 to 27 become
        // the private mboundView fields; slot 0, the root, is not listed. The highest slot, 27,
        // fixes the array length of 28 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anchor_layout, 1);
        sViewsWithIds.put(R.id.check1, 2);
        sViewsWithIds.put(R.id.check2, 3);
        sViewsWithIds.put(R.id.check3, 4);
        sViewsWithIds.put(R.id.child_check1, 5);
        sViewsWithIds.put(R.id.child_check2, 6);
        sViewsWithIds.put(R.id.ck1, 7);
        sViewsWithIds.put(R.id.ck2, 8);
        sViewsWithIds.put(R.id.coin_condition_layout, 9);
        sViewsWithIds.put(R.id.et_anchor_idx, 10);
        sViewsWithIds.put(R.id.et_content, 11);
        sViewsWithIds.put(R.id.et_gift_count, 12);
        sViewsWithIds.put(R.id.gift_condition_layout, 13);
        sViewsWithIds.put(R.id.gift_layout, 14);
        sViewsWithIds.put(R.id.gift_panel_all, 15);
        sViewsWithIds.put(R.id.gift_panel_bag, 16);
        sViewsWithIds.put(R.id.text_condition_layout, 17);
        sViewsWithIds.put(R.id.tv_coin_title, 18);
        sViewsWithIds.put(R.id.tv_gift_name, 19);
        sViewsWithIds.put(R.id.tv_gift_title, 20);
        sViewsWithIds.put(R.id.tv_option3_label, 21);
        sViewsWithIds.put(R.id.tv_text_title, 22);
        sViewsWithIds.put(R.id.text1, 23);
        sViewsWithIds.put(R.id.text2, 24);
        sViewsWithIds.put(R.id.confirm_bg, 25);
        sViewsWithIds.put(R.id.confirm_gift, 26);
        sViewsWithIds.put(R.id.btn_next, 27);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.view.View mboundView23;
    @NonNull
    private final android.view.View mboundView24;
    @NonNull
    private final android.view.View mboundView25;
    @NonNull
    private final android.view.View mboundView26;
    @NonNull
    private final android.view.View mboundView27;
    private long mDirtyFlags = -1L;

    public FragmentCreateLotteryStep3FamilyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills that 28-slot array from the root's view tree; sIncludes is null, so no
        // included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private FragmentCreateLotteryStep3FamilyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields; each cast must match the view type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView23 = (android.view.View) bindings[23];
        this.mboundView24 = (android.view.View) bindings[24];
        this.mboundView25 = (android.view.View) bindings[25];
        this.mboundView26 = (android.view.View) bindings[26];
        this.mboundView27 = (android.view.View) bindings[27];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: executeBindings treats 0x1 and 0x2 alike, so a
                // pending 0x1 overwritten here changes nothing.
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
        // Only BR.click is accepted; any other id changes nothing and returns false. A value that
        // is not an OnClickListener throws ClassCastException at the cast, while null passes and
        // clears the listener.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        // The field is written before the flag and the rebind request so the bind that follows
        // reads the new listener.
        this.mClickListener = clickListener;
        synchronized(this) {
            // Example: after a bind the flags are 0; this makes them 0x1, and 0x1 & 0x3 is
            // nonzero, so the next executeBindings reattaches the listener.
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
        // The switch is empty because the parent was given 0 observable fields, so no field id can
        // arrive here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs while views are being
        // updated sets a fresh bit and gets its own pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            android.view.View.OnClickListener clickListener = mClickListener;
            // The same listener, null included, goes to all 14 views; views mapped above but not
            // listed here, such as the EditTexts and tvGiftTitle, are never given a handler by
            // this binding.
            this.ck1.setOnClickListener(clickListener);
            this.ck2.setOnClickListener(clickListener);
            this.mboundView23.setOnClickListener(clickListener);
            this.check1.setOnClickListener(clickListener);
            this.mboundView24.setOnClickListener(clickListener);
            this.check2.setOnClickListener(clickListener);
            this.tvCoinTitle.setOnClickListener(clickListener);
            this.check3.setOnClickListener(clickListener);
            this.childCheck1.setOnClickListener(clickListener);
            this.childCheck2.setOnClickListener(clickListener);
            this.mboundView27.setOnClickListener(clickListener);
            this.mboundView25.setOnClickListener(clickListener);
            this.tvGiftName.setOnClickListener(clickListener);
            this.mboundView26.setOnClickListener(clickListener);
        }
    }
}
