/*
 * Binds the item_upper_wheat_voice row. It finds the six child views by id once, then keeps a bit
 * set of changed variables. When the binding framework runs executeBindings, it installs a click
 * handler on the row root. setListener and setPosition each set one bit and request a rebind, and
 * invalidateAll sets a third bit that forces the next pass. executeBindings copies and clears the
 * bits under the object lock, reads both variables at that moment, and the handler dispatches on
 * the listener's runtime type.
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

public class ItemUpperWheatVoiceBindingImpl extends ItemUpperWheatVoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child's resource id to its slot in the bindings array. Slot 0 is the root, so
        // the six ids fill slots 1 to 6, matching the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnManage, 1);
        sViewsWithIds.put(R.id.btnManageMore, 2);
        sViewsWithIds.put(R.id.downLine, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.switchMic, 5);
        sViewsWithIds.put(R.id.tvNickname, 6);
    }

    @NonNull
    private final android.view.View mboundView0;
    /**
     * Bit 0x1 marks the listener, 0x2 the position and 0x4 a full invalidation. Starting at -1
     * (all bits set) keeps hasPendingBindings true until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ItemUpperWheatVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus the six ids above. A null sIncludes means no included
        // layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemUpperWheatVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[3]
            , (com.tg.base.view.PhotoView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the layout tag from the root. setRootTag then links the root to this binding, so
        // a later bind on the same view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the row gets a chance to bind even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them. 0x4 alone is enough because
                // executeBindings tests the combined mask 0x7.
                mDirtyFlags = 0x4L;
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
        // Only the position variable can be set by id. Any other id returns false and changes
        // nothing. A null Integer unboxes to 0.
        if (BR.position == variableId) {
            setPosition(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Integer) variable));
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable java.lang.Object listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of position hear of the change at once, while the view update waits for the
        // requested pass.
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never causes a
        // rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying then zeroing inside one lock means a setter that runs during this pass sets
            // fresh bits and triggers another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        // Example: after setPosition(3) only bit 0x2 is set, and 0x2 & 0x7 = 2, so the handler is
        // rebuilt with position 3. A later setPosition(5) rebuilds it again with 5.
        if ((dirtyFlags & 0x7L) != 0) {
            // a click on the item hands its position to the listener
            final java.lang.Object listener = mListener;
            final int position = mPosition;
            // without a listener the row keeps the click its adapter gave it
            if (listener != null) this.mboundView0.setOnClickListener(v -> {
                // The checks run in this order, so a listener implementing more than one of these
                // types gets only the first matching call. A listener of none of them makes the
                // click do nothing.
                if (listener instanceof com.zalveren.miaolive.base.OnItemClickListener) {
                    ((com.zalveren.miaolive.base.OnItemClickListener) listener).onClick(v, position);
                } else if (listener instanceof com.zalveren.miaolive.listener.click.ItemClickListener.ItemClickCallback) {
                    ((com.zalveren.miaolive.listener.click.ItemClickListener.ItemClickCallback) listener).onItemClick(position, v);
                } else if (listener instanceof android.view.View.OnClickListener) {
                    ((android.view.View.OnClickListener) listener).onClick(v);
                }
            });
        }
    }
}
