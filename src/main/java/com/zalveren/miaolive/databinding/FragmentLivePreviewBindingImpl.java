/*
 * Binds the live preview layout's views and pushes two values into them: one click listener onto
 * thirteen views, and a status bar height used as the root view's top padding. The constructor
 * resolves the layout's views into a 17-slot array through the id table below. It hands eleven of
 * them to the superclass and keeps the root plus five more as private fields. Each setter records
 * its value, raises a bit in mDirtyFlags and requests a rebind. executeBindings later reads and
 * clears those bits under the object lock and reapplies only the groups whose bits were set.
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

public class FragmentLivePreviewBindingImpl extends FragmentLivePreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout has no included layouts for mapBindings to resolve.
        sIncludes = null;
        // Each layout id maps to its slot in the array that mapBindings fills. Slot 0 holds the
        // root view, so the ids occupy slots 1 to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.like, 1);
        sViewsWithIds.put(R.id.micIcon, 2);
        sViewsWithIds.put(R.id.privateIcon, 3);
        sViewsWithIds.put(R.id.setting_enhanced_beautification, 4);
        sViewsWithIds.put(R.id.setting_helps, 5);
        sViewsWithIds.put(R.id.setting_invisible_cancel, 6);
        sViewsWithIds.put(R.id.setting_private, 7);
        sViewsWithIds.put(R.id.setting_push, 8);
        sViewsWithIds.put(R.id.setting_setting, 9);
        sViewsWithIds.put(R.id.setting_space_permission, 10);
        sViewsWithIds.put(R.id.tabGroup, 11);
        sViewsWithIds.put(R.id.close, 12);
        sViewsWithIds.put(R.id.diamond_ranking, 13);
        sViewsWithIds.put(R.id.iv_set_mic_live, 14);
        sViewsWithIds.put(R.id.setting_beauty, 15);
        sViewsWithIds.put(R.id.start, 16);
    }

    @NonNull
    private final android.view.View mboundView0;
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
    /**
     * Bit 0x1 marks the click listener, 0x2 the status bar height and 0x4 a full invalidation. The
     * starting value of all ones is overwritten by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentLivePreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 is the array size and must exceed every slot index in sViewsWithIds, or a slot
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentLivePreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle. Slots 1 to 11 go to the superclass in the order its
        // constructor declares them, so renumbering slots means changing both places.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the tag that mapBindings read on the root; setRootTag then stores this binding on
        // root so the view can be mapped back to it.
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView16 = (android.view.View) bindings[16];
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the listener and
        // padding are applied once even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because both checks in executeBindings include bit
                // 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the scheduled executeBindings clears the flags, and
            // true again after any setter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the click variable is accepted; statusBarHeight can be set only through its typed
        // setter. A value of another type throws ClassCastException at the cast, and null removes
        // the listeners on the next pass.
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
            // Example: flags 0 become 0x1. executeBindings then sees 0x1 & 0x5 = 1 and resets all
            // thirteen listeners, while 0x1 & 0x6 = 0 leaves the padding alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    public void setStatusBarHeight(int statusBarHeight) {
        this.mStatusBarHeight = statusBarHeight;
        synchronized(this) {
            // Unlike setClickListener, no property change is announced. Example: flags 0x2 give
            // 0x2 & 0x5 = 0, so the listeners are untouched, and 0x2 & 0x6 = 2, so only the
            // padding is rewritten.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since with zero local fields there is no observable whose change could
        // trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a setter running during this pass
            // raises a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every view receives the same listener even if setClickListener runs
        // meanwhile.
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0x5 matches a new listener (0x1) or a full invalidation (0x4). micIcon, privateIcon and
        // tabGroup are held but receive no listener here.
        if ((dirtyFlags & 0x5L) != 0) {
            // the views whose ids the click handler dispatches on
            this.like.setOnClickListener(clickListener);
            this.settingEnhancedBeautification.setOnClickListener(clickListener);
            this.settingHelps.setOnClickListener(clickListener);
            this.settingInvisibleCancel.setOnClickListener(clickListener);
            this.settingPrivate.setOnClickListener(clickListener);
            this.settingPush.setOnClickListener(clickListener);
            this.settingSetting.setOnClickListener(clickListener);
            this.settingSpacePermission.setOnClickListener(clickListener);
            this.mboundView12.setOnClickListener(clickListener);
            this.mboundView13.setOnClickListener(clickListener);
            this.mboundView14.setOnClickListener(clickListener);
            this.mboundView15.setOnClickListener(clickListener);
            this.mboundView16.setOnClickListener(clickListener);
        }
        // 0x6 matches a new height (0x2) or a full invalidation (0x4). Only the top value changes;
        // left, right and bottom are read back so the layout's own padding is kept.
        if ((dirtyFlags & 0x6L) != 0) {
            // the preview's content starts below the status bar
            this.mboundView0.setPadding(this.mboundView0.getPaddingLeft(), mStatusBarHeight,
                    this.mboundView0.getPaddingRight(), this.mboundView0.getPaddingBottom());
        }
    }
}
