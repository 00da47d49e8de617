/*
 * Keeps the notice dialog's two text views in step with the notice LiveData of the RoomViewModel.
 * Setting the view model or a new lifecycle owner sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, moves the observer onto the current LiveData
 * and writes the notice's title and body into the views. While a lifecycle owner is set, each
 * notice change calls invalidateAll, which starts the same pass again. Without one nothing is
 * observed, so the texts keep the value read at the last pass.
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

public class DialogVoiceRoomNoticeBindingImpl extends DialogVoiceRoomNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Stays empty because neither text view is looked up by id; mapBindings finds them by
        // their binding tags instead.
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private androidx.lifecycle.LiveData<com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomNotice> mObservedNotice;
    /**
     * Any emitted notice triggers a full rebind rather than being used here; executeBindings reads
     * the value again through getValue.
     */
    private final androidx.lifecycle.Observer<com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomNotice> mNoticeObserver = value -> invalidateAll();
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full rebind. The starting value of
     * -1 is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogVoiceRoomNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root, and 1 and 2 are the title and notice text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogVoiceRoomNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clearing the tags removes the markers mapBindings matched on.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 lies inside the 0x3 mask, so a pending 0x1 bit is
                // not needed for the next pass.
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
        // Any id other than BR.vm returns false and changes nothing. A value of another type makes
        // the cast throw ClassCastException.
        if (BR.vm == variableId) {
            setViewModel((com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // For example, flags of 0 become 0x1, and 0x1 & 0x3 is non-zero, so the next
            // executeBindings rebinds the notice.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.LifecycleOwner previousOwner = getLifecycleOwner();
        super.setLifecycleOwner(lifecycleOwner);
        // The observer was registered under the old owner, so it is dropped. invalidateAll makes
        // the next pass register it under the new owner, or not at all when that owner is null.
        if (previousOwner != lifecycleOwner) {
            if (mObservedNotice != null) {
                mObservedNotice.removeObserver(mNoticeObserver);
                mObservedNotice = null;
            }
            invalidateAll();
        }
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
            // Reading and clearing under the lock lets a setter called during this pass set fresh
            // bits for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the room's notice: its title and text, again whenever the notice changes
            androidx.lifecycle.LiveData<com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomNotice> notice =
                    mViewModel instanceof com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
                            ? ((com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel) mViewModel).getVoiceNoticeLiveData() : null;
            // Happens when the view model was replaced or set to null, so a stale LiveData stops
            // triggering rebinds.
            if (notice != mObservedNotice && mObservedNotice != null) {
                mObservedNotice.removeObserver(mNoticeObserver);
                mObservedNotice = null;
            }
            // The check against mObservedNotice keeps repeated passes from observing the same
            // LiveData twice.
            if (notice != null && notice != mObservedNotice && getLifecycleOwner() != null) {
                mObservedNotice = notice;
                notice.observe(getLifecycleOwner(), mNoticeObserver);
            }
            // A null view model, LiveData or value leaves both texts empty through setText(null).
            com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomNotice value = notice == null ? null : notice.getValue();
            this.mboundView1.setText(value == null ? null : value.getTitle());
            this.mboundView2.setText(value == null ? null : value.getNotice());
        }
    }
}
