/*
 * Concrete binding for item_upper_wheat that, once a listener is given, makes a click on the root
 * view report the row's position. Each setter records its value, sets its own bit in mDirtyFlags
 * and asks for a rebind. executeBindings takes and zeroes the bits under the object lock, then
 * installs a fresh root click handler carrying the position of that moment.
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

public class ItemUpperWheatBindingImpl extends ItemUpperWheatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 4 must match the casts in the constructor. Slot 0 is the root, which
        // is why mapBindings is asked for 5.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_head, 2);
        sViewsWithIds.put(R.id.iv_kick, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
    }

    @NonNull
    private final android.view.View mboundView0;
    /**
     * The bits are 0x1 for the listener, 0x2 for the position and 0x4 for a full invalidate. The
     * -1 start is overwritten with 0x4 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemUpperWheatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemUpperWheatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.tg.base.view.PhotoView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's tag is cleared so that setRootTag can store this binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only position is settable by id, with a null Integer unboxed to 0. Other ids, the
        // listener's included, return false.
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
        // Only position fires a property change; setListener does not.
        notifyPropertyChanged(BR.position);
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
        // 0x7 is the union of the three bits, so any change triggers the rebuild. Example: after
        // setPosition(4) the bits are 0x2, the test passes, and the new handler reports 4.
        if ((dirtyFlags & 0x7L) != 0) {
            // a click on the item hands its position to the listener
            final java.lang.Object listener = mListener;
            final int position = mPosition;
            // without a listener the row keeps the click its adapter gave it
            if (listener != null) this.mboundView0.setOnClickListener(v -> {
                // Types are checked in order and the first match wins. A plain OnClickListener
                // loses the position, and a listener of any other type leaves the click without
                // effect.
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
