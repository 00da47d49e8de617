/*
 * Concrete binding for the switch-account row; it wires one click handler to the row root, the
 * switch button and the delete button. Views arrive through an eight-slot array built from the id
 * table. setListener and setPosition store their values, set dirty bits 0x1 and 0x2 and request a
 * rebind, while invalidateAll sets 0x4. executeBindings takes and clears the flags. If any of the
 * three bits is set, it captures the current listener and position in a lambda that dispatches by
 * the listener's type.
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

public class ItemSwitchAccountBindingImpl extends ItemSwitchAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 must match the casts in the private constructor, in the same order.
        sViewsWithIds.put(R.id.currentIcon, 1);
        sViewsWithIds.put(R.id.deleteButton, 2);
        sViewsWithIds.put(R.id.headAvatar, 3);
        sViewsWithIds.put(R.id.idText, 4);
        sViewsWithIds.put(R.id.loginTypeText, 5);
        sViewsWithIds.put(R.id.nickText, 6);
        sViewsWithIds.put(R.id.switchButton, 7);
    }

    @NonNull
    private final android.view.View mboundView0;
    /**
     * Bit 0x1 marks a new listener, 0x2 a new position and 0x4 a full invalidation; the field
     * holds -1 until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemSwitchAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemSwitchAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (com.tg.base.view.PhotoView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits, but 0x4 still falls inside the 0x7 mask that
                // executeBindings tests.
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
        // Only BR.position is accepted here; a null Integer unboxes to 0 through safeUnbox, and
        // any other id returns false.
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
            // Setting 0x1 makes the next executeBindings rebuild the handler around this listener;
            // unlike setPosition, no property change is notified.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    /**
     * For example, setPosition(3) leaves bit 0x2 set, so the next executeBindings sees 0x2 & 0x7
     * non-zero, and a click then passes 3 to the listener.
     */
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of BR.position before the rebind is scheduled.
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: no local field can report a change.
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
        // Right after construction the flags are 0x4, and 0x4 & 0x7 is 4, so this block runs even
        // before any variable is set.
        if ((dirtyFlags & 0x7L) != 0) {
            // a click on the item or on its switch or delete button hands its position to the listener
            final java.lang.Object listener = mListener;
            // Copied into locals so the lambda keeps the listener and position of this pass; a
            // later change reaches clicks only after the next executeBindings.
            final int position = mPosition;
            // without a listener the row keeps the click its adapter gave it
            android.view.View.OnClickListener click = v -> {
                // The checks run in this order, so a listener that implements several of these
                // types is called only through the first match, and a listener of none of them
                // ignores the click.
                if (listener instanceof com.zalveren.miaolive.base.OnItemClickListener) {
                    ((com.zalveren.miaolive.base.OnItemClickListener) listener).onClick(v, position);
                } else if (listener instanceof com.zalveren.miaolive.listener.click.ItemClickListener.ItemClickCallback) {
                    ((com.zalveren.miaolive.listener.click.ItemClickListener.ItemClickCallback) listener).onItemClick(position, v);
                } else if (listener instanceof android.view.View.OnClickListener) {
                    ((android.view.View.OnClickListener) listener).onClick(v);
                }
            };
            if (listener != null) {
                // All three views share one lambda, so the handler can tell them apart only
                // through v.
                this.mboundView0.setOnClickListener(click);
                this.switchButton.setOnClickListener(click);
                this.deleteButton.setOnClickListener(click);
            }
        }
    }
}
