/*
 * Shows one share option by copying an icon and a title from the bound item into an image view and
 * a text view. setItem or setVariable stores the item, sets dirty bit 0x1 and schedules a pass;
 * invalidateAll sets bit 0x2 instead. executeBindings updates the views when either bit is set.
 * The two views are kept privately rather than as public fields.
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

public class ShareTypeItemBindingImpl extends ShareTypeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 become mboundView1 and mboundView2; neither is a public field of the base
        // class.
        sViewsWithIds.put(R.id.iv_share_icon, 1);
        sViewsWithIds.put(R.id.tv_share_title, 2);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Bit 0x1 marks a changed item and bit 0x2 a full invalidation. The starting value of -1 sets
     * both, so the first pass is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public ShareTypeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ShareTypeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        setRootTag(root);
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
        // Only BR.item is accepted. The cast to Object always succeeds, so any value, null
        // included, is stored.
        if (BR.item == variableId) {
            setItem((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable java.lang.Object item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified before the rebind is scheduled. The views change
        // only when executeBindings runs.
        notifyPropertyChanged(BR.item);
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
        // Example: after setItem the flags are 0x1, and 0x1 & 0x3 is 1. After invalidateAll they
        // are 0x2, and 0x2 & 0x3 is 2. Either way the views are updated.
        if ((dirtyFlags & 0x3L) != 0) {
            // the share type's icon and title
            java.lang.Object item = mItem;
            // A null item, or one of any other type, fails this test, so the views keep their
            // previous icon and title.
            if (item instanceof com.zalveren.miaolive.ui.fragment.CallOverShareCardDF.ShareItem) {
                com.zalveren.miaolive.ui.fragment.CallOverShareCardDF.ShareItem shareItem = (com.zalveren.miaolive.ui.fragment.CallOverShareCardDF.ShareItem) item;
                this.mboundView1.setImageResource(shareItem.getIconRes());
                this.mboundView2.setText(shareItem.getTitleRes());
            }
        }
    }
}
