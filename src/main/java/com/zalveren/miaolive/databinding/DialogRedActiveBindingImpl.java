/*
 * Binds the red-active dialog layout to a single click listener. The constructor maps a 19-slot
 * array, sends slots 1 to 13 to the superclass fields and keeps the root and slots 14 to 18
 * privately. setClick, also reached through setVariable with BR.click, sets dirty bit 0x1, and
 * invalidateAll sets 0x2, both under the object lock. executeBindings takes and clears the bits
 * and, if either is set, gives the same listener to twelve views.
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

public class DialogRedActiveBindingImpl extends DialogRedActiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots; slot 0 stays free for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amountInput, 1);
        sViewsWithIds.put(R.id.bananaContent, 2);
        sViewsWithIds.put(R.id.bananaIndicator, 3);
        sViewsWithIds.put(R.id.countInput, 4);
        sViewsWithIds.put(R.id.mixNumberContent, 5);
        sViewsWithIds.put(R.id.mixNumberIndicator, 6);
        sViewsWithIds.put(R.id.tab_1, 7);
        sViewsWithIds.put(R.id.tab_2, 8);
        sViewsWithIds.put(R.id.tab_3, 9);
        sViewsWithIds.put(R.id.tab_4, 10);
        sViewsWithIds.put(R.id.tv_all_room, 11);
        sViewsWithIds.put(R.id.tv_current_room, 12);
        sViewsWithIds.put(R.id.tv_send_red_packet, 13);
        // The ids from here take slots 14 to 18. They get no superclass field and are held in
        // mboundView14 to mboundView18 so they can receive the listener.
        sViewsWithIds.put(R.id.shape_view_mix_number, 14);
        sViewsWithIds.put(R.id.tv_banana_title, 15);
        sViewsWithIds.put(R.id.tv_payment_method, 16);
        sViewsWithIds.put(R.id.tv_red_rain, 17);
        sViewsWithIds.put(R.id.tv_super_room, 18);
    }

    @NonNull
    private final android.view.View mboundView0;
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
    /**
     * The value -1 sets every bit, so bindings count as pending until invalidateAll narrows the
     * flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogRedActiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root plus the eighteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private DialogRedActiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zalveren.miaolive.ui.view.RedActiveInputView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.zalveren.miaolive.ui.view.RedActiveInputView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clearing the root's tag leaves it free for setRootTag to store this binding.
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView18 = (android.view.View) bindings[18];
        setRootTag(root);
        // Schedules a first pass with the flags at 0x2, so the listener, even if null, is applied
        // without any setClick.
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
        // BR.click is the only accepted id. Other ids return false unchanged, and a value that is
        // not an OnClickListener fails at the cast.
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
            // OR preserves a pending 0x2 bit, so after construction setClick turns 0x2 into 0x3.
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
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock means a setClick arriving during the pass sets a new bit and
            // asks for another rebind rather than being cleared.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        // For example, flags 0x3 give 0x3 & 0x3, which is nonzero, so the listener goes to the
        // four tabs, the three public room and send text views and the five private views. The
        // input views, content texts and indicators get no listener here.
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            this.tab1.setOnClickListener(click);
            this.tab2.setOnClickListener(click);
            this.tab3.setOnClickListener(click);
            this.tab4.setOnClickListener(click);
            this.tvSendRedPacket.setOnClickListener(click);
            this.tvAllRoom.setOnClickListener(click);
            this.tvCurrentRoom.setOnClickListener(click);
            this.mboundView14.setOnClickListener(click);
            this.mboundView15.setOnClickListener(click);
            this.mboundView16.setOnClickListener(click);
            this.mboundView17.setOnClickListener(click);
            this.mboundView18.setOnClickListener(click);
        }
    }
}
