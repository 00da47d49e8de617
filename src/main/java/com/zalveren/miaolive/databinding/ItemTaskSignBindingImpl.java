/*
 * Concrete binding for item_task_sign that wires a click on the gift-box view to the row's
 * listener. The constructor maps the inflated tree into eleven slots, passes ten views up to the
 * abstract class and marks everything dirty. setListener and setPosition each set their own bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and, when a listener exists, replaces the view click handlers.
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

public class ItemTaskSignBindingImpl extends ItemTaskSignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the indices run from 1 to 10 and mapBindings is asked for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivProgressDot, 1);
        sViewsWithIds.put(R.id.ivSignCoin, 2);
        sViewsWithIds.put(R.id.ivSignCurrentDay, 3);
        sViewsWithIds.put(R.id.ivSignGiftBox, 4);
        sViewsWithIds.put(R.id.layoutSignDay, 5);
        sViewsWithIds.put(R.id.tv_max_coin, 6);
        sViewsWithIds.put(R.id.tvSignDay, 7);
        sViewsWithIds.put(R.id.viewGreyDot, 8);
        sViewsWithIds.put(R.id.viewLineEnd, 9);
        sViewsWithIds.put(R.id.viewLineStart, 10);
    }

    @NonNull
    private final android.view.View mboundView0;
    /**
     * Bit 0x1 means the listener changed, 0x2 means the position changed, and 0x4 means a full
     * invalidate. The -1 start is replaced by 0x4 as soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemTaskSignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemTaskSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending listener or position bits are dropped.
                // Nothing is lost, because 0x4 alone passes the 0x7 test in executeBindings and
                // rebinds both values.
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
        // Only position can be set by id, and a null Integer unboxes to 0. Any other id, the
        // listener's included, returns false, so the listener must go through setListener.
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
        // Only position notifies property observers; setListener sends no such notice.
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
        // 0x7 covers all three bits, so any change or an invalidate reinstalls the handler.
        // Example: setPosition(3) followed by a rebind gives a handler that reports 3; a later
        // setPosition(5) sets 0x2, and the next rebind replaces it with one reporting 5.
        if ((dirtyFlags & 0x7L) != 0) {
            // a click on the day's gift box (enabled only while it can be claimed) hands its
            // position to the listener; the row itself takes no click
            final java.lang.Object listener = mListener;
            final int position = mPosition;
            // With a null listener neither view is touched, so handlers set on an earlier bind
            // stay in place.
            if (listener != null) this.mboundView0.setOnClickListener(null);
            if (listener != null) this.ivSignGiftBox.setOnClickListener(v -> {
                // Checks run in this order and the first match wins. A plain OnClickListener
                // receives the view but not the position, and a listener of any other type makes
                // the click do nothing.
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
