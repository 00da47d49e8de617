/*
 * Maps the chat bottom handle layout into twenty-three slots. Slot 0 holds the root, slots 1 to 11
 * hold the eleven public views, and slots 12 to 22 hold eleven more clickable views that stay
 * private. A click listener set through setClickListener or setVariable is stored in the base
 * class and marked with dirty bit 0x1. The next binding pass applies it to all eleven private
 * views at once. invalidateAll uses bit 0x2, so a full rebind applies the listener as well. The
 * public buttons receive no listener from this class.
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

public class ChatBottomHandleBindingImpl extends ChatBottomHandleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 feed the base-class fields in constructor order; slots 12 to 22 become the
        // private mboundView fields with the same numbers.
        sViewsWithIds.put(R.id.btnBlock, 1);
        sViewsWithIds.put(R.id.btnBlockChat, 2);
        sViewsWithIds.put(R.id.btnKickRoom, 3);
        sViewsWithIds.put(R.id.btnLockMicrophone, 4);
        sViewsWithIds.put(R.id.btnMuteMicrophone, 5);
        sViewsWithIds.put(R.id.btnNetworkBlockAnchor, 6);
        sViewsWithIds.put(R.id.btnNetworkSeal, 7);
        sViewsWithIds.put(R.id.btnReport, 8);
        sViewsWithIds.put(R.id.btnSetManager, 9);
        sViewsWithIds.put(R.id.btnVoiceMute, 10);
        sViewsWithIds.put(R.id.layoutAnchorOptions, 11);
        sViewsWithIds.put(R.id.chat_btn_blocked_list, 12);
        sViewsWithIds.put(R.id.chat_btn_kick_room, 13);
        sViewsWithIds.put(R.id.chat_btn_mute_microphone, 14);
        sViewsWithIds.put(R.id.chat_btn_network_block_anchor, 15);
        sViewsWithIds.put(R.id.chat_btn_network_seal, 16);
        sViewsWithIds.put(R.id.chat_btn_normal_block_anchor, 17);
        sViewsWithIds.put(R.id.chat_btn_normal_seal, 18);
        sViewsWithIds.put(R.id.chat_btn_report_user, 19);
        sViewsWithIds.put(R.id.chat_btn_seal, 20);
        sViewsWithIds.put(R.id.chat_btn_set_manager, 21);
        sViewsWithIds.put(R.id.chat_btn_voice_mute, 22);
    }

    @NonNull
    private final android.view.View mboundView0;
    /**
     * Slots 12 to 22 are kept as plain views because this class only sets their click listener.
     */
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.view.View mboundView13;
    @NonNull
    private final android.view.View mboundView14;
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final android.view.View mboundView16;
    @NonNull
    private final android.view.View mboundView17;
    @NonNull
    private final android.view.View mboundView18;
    @NonNull
    private final android.view.View mboundView19;
    @NonNull
    private final android.view.View mboundView20;
    @NonNull
    private final android.view.View mboundView21;
    @NonNull
    private final android.view.View mboundView22;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ChatBottomHandleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the highest slot number, 22, plus one; mapping another id past 22 would need a
        // larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ChatBottomHandleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView21 = (android.view.View) bindings[21];
        this.mboundView22 = (android.view.View) bindings[22];
        setRootTag(root);
        // Schedules a first pass even if no listener is ever set, so every private view starts
        // with a null click listener.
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
        // Accepts only the click variable id; any other id leaves the binding unchanged and
        // returns false, so the caller knows the value was not applied.
        if (BR.click == variableId) {
            // The cast throws ClassCastException if the value is not an OnClickListener; null
            // passes and clears the listeners on the next pass.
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
            // OR keeps a pending 0x2 from invalidateAll; setting a listener right after
            // construction gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the click property are notified after the new listener is stored, so they
        // read the updated value.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all eleven views get the same listener instance in this pass.
        android.view.View.OnClickListener clickListener = mClickListener;
        // The check matches 0x1, 0x2 or 0x3. With flags of 0 nothing is touched, so a pass with no
        // changes leaves the listeners as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            this.mboundView12.setOnClickListener(clickListener);
            this.mboundView13.setOnClickListener(clickListener);
            this.mboundView14.setOnClickListener(clickListener);
            this.mboundView15.setOnClickListener(clickListener);
            this.mboundView16.setOnClickListener(clickListener);
            this.mboundView17.setOnClickListener(clickListener);
            this.mboundView18.setOnClickListener(clickListener);
            this.mboundView19.setOnClickListener(clickListener);
            this.mboundView20.setOnClickListener(clickListener);
            this.mboundView21.setOnClickListener(clickListener);
            this.mboundView22.setOnClickListener(clickListener);
        }
    }
}
