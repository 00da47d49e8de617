/*
 * Connects the views of the VIP short message item layout to the fields of
 * ItemRecycleMessageVipshortBinding. mapBindings fills a 24-slot array from the root and the id
 * table. The private constructor casts slots 1 to 23 into the base fields in order. A lock-guarded
 * dirty-flag word tracks whether a binding pass is due; no variables or observable fields exist,
 * so a pass just clears the flags.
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

public class ItemRecycleMessageVipshortBindingImpl extends ItemRecycleMessageVipshortBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Numbering matches the base constructor's parameter order; for example, iv_guard at slot
        // 5 ends up in ivGuard.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgIcon, 1);
        sViewsWithIds.put(R.id.emojiView, 2);
        sViewsWithIds.put(R.id.giMessageLevel, 3);
        sViewsWithIds.put(R.id.ivBadge, 4);
        sViewsWithIds.put(R.id.iv_guard, 5);
        sViewsWithIds.put(R.id.iv_level, 6);
        sViewsWithIds.put(R.id.ivMother, 7);
        sViewsWithIds.put(R.id.ivMotherApp, 8);
        sViewsWithIds.put(R.id.ivNewUser, 9);
        sViewsWithIds.put(R.id.ivPotentialIcon, 10);
        sViewsWithIds.put(R.id.ivRare, 11);
        sViewsWithIds.put(R.id.ivRareIcon, 12);
        sViewsWithIds.put(R.id.ivRareIdx, 13);
        sViewsWithIds.put(R.id.ivSvga, 14);
        sViewsWithIds.put(R.id.ivVideo, 15);
        sViewsWithIds.put(R.id.level_view, 16);
        sViewsWithIds.put(R.id.tv_content, 17);
        sViewsWithIds.put(R.id.tvFansBadge, 18);
        sViewsWithIds.put(R.id.tvFansBadgeIcon, 19);
        sViewsWithIds.put(R.id.tvFlag, 20);
        sViewsWithIds.put(R.id.tvGroupFans, 21);
        sViewsWithIds.put(R.id.tv_message, 22);
        sViewsWithIds.put(R.id.tvMsgContent, 23);
    }

    @NonNull
    private final android.view.View mboundView0;
    /**
     * -1L marks everything dirty until invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemRecycleMessageVipshortBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 24 must exceed the highest mapped slot, 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ItemRecycleMessageVipshortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are evaluated before the base constructor runs, so a layout whose view at an
        // id has another type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.zalveren.miaolive.ui.voiceroom.view.EmojiWebpView) bindings[2]
            , (com.tg.base.view.GradeLevelView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.zalveren.miaolive.ui.voiceroom.view.EmojiWebpView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (com.tg.base.view.GradeLevelView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Frees the root's plain tag for other use; setRootTag then attaches this binding to the
        // root under the library's tag key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings is true straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag write shares the instance lock with executeBindings, so a long value is never
        // seen half-written.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass has been requested but not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every variable id is declined, since this layout binds none.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so nothing here triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing in one locked step keeps invalidations raised during the
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
