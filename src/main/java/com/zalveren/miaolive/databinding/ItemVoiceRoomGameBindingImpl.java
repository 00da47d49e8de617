/*
 * Writes a NewGame's image URL and name into two views of its layout. setItem, or setVariable with
 * BR.item, stores the item, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2
 * instead. executeBindings takes and clears the flags under the lock. If either bit was set, it
 * passes getGame_imgUrl to mboundView1 and getGame_name to mboundView2. When the item is null, it
 * passes null to both views.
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

public class ItemVoiceRoomGameBindingImpl extends ItemVoiceRoomGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view ids are mapped. The three-slot array holds the root and the two views kept in
        // the private fields.
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final com.tg.base.view.PhotoView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Bit 0x1 means the item changed and bit 0x2 means a full refresh. -1L sets both bits until
     * the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemVoiceRoomGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus the two bound views at indexes 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemVoiceRoomGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.tg.base.view.PhotoView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here, but executeBindings tests the mask 0x3, so a full
                // refresh still rewrites both views from the current item.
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
        // Any other id returns false. A value of the wrong type for BR.item fails the cast with
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((com.zalveren.miaolive.model.NewGame) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zalveren.miaolive.model.NewGame item) {
        // The field is assigned before the flag is set, so the rebind that follows reads the new
        // item.
        this.mItem = item;
        synchronized(this) {
            // OR keeps any pending 0x2 from invalidateAll; for example, flags of 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.item are notified first, then a rebind is requested. executeBindings
        // reads mItem when it runs, so after several quick calls it shows the last item.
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
        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so both views
        // update. With flags of 0, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            // the game's picture and name
            this.mboundView1.setImage(mItem != null ? mItem.getGame_imgUrl() : null);
            this.mboundView2.setText(mItem != null ? mItem.getGame_name() : null);
        }
    }
}
