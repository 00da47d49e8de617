/*
 * Concrete binding for voice_list_fragment. It finds six views by id, stores them through the
 * parent constructor and pushes the click listener onto the four avatar views. setClickListener
 * and invalidateAll set dirty bits under a lock and request a rebind. executeBindings then takes
 * the bits, and if either is set it attaches the current listener. Bit 0x1 means the listener
 * changed, and bit 0x2 means a full invalidation.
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

public class VoiceListFragmentBindingImpl extends VoiceListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 6 in the order the parent constructor expects. Slot 0 is the root.
        sViewsWithIds.put(R.id.ivRankAvatar1, 1);
        sViewsWithIds.put(R.id.ivRankAvatar2, 2);
        sViewsWithIds.put(R.id.ivRankAvatar3, 3);
        sViewsWithIds.put(R.id.ivRankAvatar4, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
    }

    @NonNull
    private final android.view.View mboundView0;
    /**
     * All bits start set, so the first pass always applies the listener, even a null one.
     */
    private long mDirtyFlags = -1L;

    public VoiceListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VoiceListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tg.base.view.PhotoView) bindings[1]
            , (com.tg.base.view.PhotoView) bindings[2]
            , (com.tg.base.view.PhotoView) bindings[3]
            , (com.tg.base.view.PhotoView) bindings[4]
            , (com.zalveren.miaolive.ui.view.StyleTabLayout) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets bit 0x2, so the first executeBindings runs the listener block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is kept for full invalidation, because 0x1 tracks the listener.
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
        // Only the click id is accepted. Any other id returns false and leaves the binding
        // unchanged.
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
            // The OR keeps pending bits, so an earlier invalidation is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        // The listener reaches the avatar views only when the scheduled executeBindings runs, not
        // during this call.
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
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock. A setter that runs after this sets a
            // fresh bit and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released. A listener stored later also sets bit 0x1 and gets its
        // own pass.
        android.view.View.OnClickListener clickListener = mClickListener;
        // The mask 0x3 covers both bits. For example, after setClickListener alone the flags are
        // 0x1, and 0x1 & 0x3 = 0x1, so the listener is applied. After invalidateAll the flags are
        // 0x2, and 0x2 & 0x3 = 0x2, so it is applied again.
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            this.ivRankAvatar1.setOnClickListener(clickListener);
            this.ivRankAvatar2.setOnClickListener(clickListener);
            this.ivRankAvatar3.setOnClickListener(clickListener);
            this.ivRankAvatar4.setOnClickListener(clickListener);
        }
    }
}
