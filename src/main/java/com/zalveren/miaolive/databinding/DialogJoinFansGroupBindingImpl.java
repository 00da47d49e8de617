/*
 * Binds the join-fans-group dialog layout to one click listener. The constructor maps the inflated
 * tree into a 12-slot array. It hands slots 1 to 6 to the superclass fields and keeps the root and
 * slots 7 to 11 privately. setOnClick, also reached through setVariable, stores the listener, sets
 * a dirty bit under the object lock and asks for a rebind. executeBindings then takes and clears
 * the bits and attaches the listener to the five private views.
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

public class DialogJoinFansGroupBindingImpl extends DialogJoinFansGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the
        // root, so the eleven ids fill slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnJoin, 1);
        sViewsWithIds.put(R.id.fansGroupFlag, 2);
        sViewsWithIds.put(R.id.ivAnchorAvatar, 3);
        sViewsWithIds.put(R.id.layoutCard, 4);
        sViewsWithIds.put(R.id.rvAnchors, 5);
        sViewsWithIds.put(R.id.tvRoomName, 6);
        sViewsWithIds.put(R.id.btnCancel, 7);
        sViewsWithIds.put(R.id.btnJoinGroup, 8);
        sViewsWithIds.put(R.id.btnProtocol1, 9);
        sViewsWithIds.put(R.id.btnProtocol2, 10);
        sViewsWithIds.put(R.id.btnProtocol3, 11);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final android.view.View mboundView9;
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.view.View mboundView11;
    /**
     * Bit 0x1 marks a new listener and 0x2 a full invalidation. The starting value -1 has every
     * bit set, so bindings count as pending even before the constructor's invalidateAll narrows
     * the value.
     */
    private long mDirtyFlags = -1L;

    public DialogJoinFansGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots: the root in slot 0 plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DialogJoinFansGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.zalveren.miaolive.ui.view.FansGroupFlagView) bindings[2]
            , (com.tg.base.view.PhotoView) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clearing the root's tag first leaves it free for setRootTag to record this binding on
        // the root.
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView11 = (android.view.View) bindings[11];
        setRootTag(root);
        // Leaves the flags at 0x2 and schedules a first pass, so the listener state is applied
        // even if setOnClick is never called.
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
        // Only BR.onClick is accepted. Any other id returns false and changes nothing, and a value
        // that is not an OnClickListener fails at the cast.
        if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable android.view.View.OnClickListener onClick) {
        this.mOnClick = onClick;
        synchronized(this) {
            // OR keeps a pending 0x2 bit. Right after construction the flags go from 0x2 to 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClick);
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
            // Copying and clearing under the lock means a setOnClick arriving mid-pass sets a
            // fresh bit and requests another rebind rather than being lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // Mask 0x3 catches both a listener change (0x1) and an invalidation (0x2). A null listener
        // is applied too, which removes the click handling from the five views.
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            this.mboundView7.setOnClickListener(onClick);
            this.mboundView8.setOnClickListener(onClick);
            this.mboundView9.setOnClickListener(onClick);
            this.mboundView10.setOnClickListener(onClick);
            this.mboundView11.setOnClickListener(onClick);
        }
    }
}
