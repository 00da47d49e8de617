/*
 * Concrete binding for the blind box dialog. It resolves the layout's views into a 24-slot array.
 * Slots 1 to 18 go to the parent's public fields, and slots 0 and 19 to 23 are kept privately. The
 * one variable, the click listener, is wired onto the five private views in slots 19 to 23. State
 * is a two-bit dirty mask guarded by this object's monitor: 0x1 means the listener changed and 0x2
 * means a full refresh. Setters and invalidateAll only set bits and request a rebind.
 * executeBindings later takes and clears the mask in one locked step and applies the listener when
 * either bit is set.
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

public class DialogBlindBoxNewBindingImpl extends DialogBlindBoxNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The slot order must match the casts
        // in the private constructor. For example, btnDrawOne at slot 2 is cast to Button and
        // passed as the second view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnDrawHundred, 1);
        sViewsWithIds.put(R.id.btnDrawOne, 2);
        sViewsWithIds.put(R.id.btnDrawTen, 3);
        sViewsWithIds.put(R.id.clWebLayout, 4);
        sViewsWithIds.put(R.id.ivBlindBoxBg, 5);
        sViewsWithIds.put(R.id.ivHelp, 6);
        sViewsWithIds.put(R.id.ivWebBack, 7);
        sViewsWithIds.put(R.id.layoutBox, 8);
        // the two boxes' radio buttons carry the ids the tab switch matches
        sViewsWithIds.put(R.id.tab_one_dialog_blind, 9);
        sViewsWithIds.put(R.id.tab_two_dialog_blind, 10);
        sViewsWithIds.put(R.id.rgBlindBox, 11);
        sViewsWithIds.put(R.id.rvBlindBox, 12);
        sViewsWithIds.put(R.id.tv_cash, 13);
        sViewsWithIds.put(R.id.tvLuckLabel, 14);
        sViewsWithIds.put(R.id.tvLuckValue, 15);
        sViewsWithIds.put(R.id.tvProcessBlindNew, 16);
        sViewsWithIds.put(R.id.tv_title, 17);
        sViewsWithIds.put(R.id.webviewHelp, 18);
        // Slots 19 to 23 have no public field. They are kept only so executeBindings can attach
        // the click listener to them.
        sViewsWithIds.put(R.id.btn_hundred_dialog_blind, 19);
        sViewsWithIds.put(R.id.btn_tail_dialog_blind, 20);
        sViewsWithIds.put(R.id.btn_ten_dialog_blind, 21);
        sViewsWithIds.put(R.id.iv_back_dialog_blind, 22);
        sViewsWithIds.put(R.id.tv_rules_dialog_blind, 23);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.view.View mboundView19;
    @NonNull
    private final android.view.View mboundView20;
    @NonNull
    private final android.view.View mboundView21;
    @NonNull
    private final android.view.View mboundView22;
    @NonNull
    private final android.view.View mboundView23;
    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces it with 0x2, so the
     * first pass applies the listener, which is null if none has been set.
     */
    private long mDirtyFlags = -1L;

    public DialogBlindBoxNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count: the root at 0 plus the 23 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private DialogBlindBoxNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.webkit.WebView) bindings[18]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the layout tag on the root before setRootTag records this binding there.
        this.mboundView0.setTag(null);
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView21 = (android.view.View) bindings[21];
        this.mboundView22 = (android.view.View) bindings[22];
        this.mboundView23 = (android.view.View) bindings[23];
        setRootTag(root);
        // Schedules the first pass, so the listener state is applied even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1 bit. That is harmless because
                // 0x2 alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the setters use, so a bit set on another thread is
        // seen.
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
        // Only BR.click is recognised, and any other id returns false with nothing changed. A
        // value that is not an OnClickListener throws ClassCastException here.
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
            // Sets only the listener bit. For example, a mask of 0 becomes 0x1 and 0x2 becomes
            // 0x3; both trigger the listener pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that click changed, before the views are
        // updated by the rebind.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask together means a setter that runs during this pass sets
            // a fresh bit and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock, so the value is whatever the most recent setter stored.
        android.view.View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            this.mboundView19.setOnClickListener(clickListener);
            this.mboundView20.setOnClickListener(clickListener);
            this.mboundView21.setOnClickListener(clickListener);
            this.mboundView22.setOnClickListener(clickListener);
            this.mboundView23.setOnClickListener(clickListener);
        }
    }
}
