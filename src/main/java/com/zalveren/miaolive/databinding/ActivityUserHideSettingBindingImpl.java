/*
 * Binds the hide-settings layout by giving two row views ItemClickListener objects with ids 1 and
 * 2. onItemClick takes one of those ids and passes the clicked view to the outer click listener
 * set through setVariable or setClickListener. invalidateAll sets bit 0x2, which makes
 * executeBindings attach the two listeners. Bit 0x1 marks a new outer listener, which no view
 * needs, because it is read only when a click happens.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.listener.click.ItemClickListener;

public class ActivityUserHideSettingBindingImpl extends ActivityUserHideSettingBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Puts these two views in slots 3 and 4, after the root at 0 and the two clickable rows at
        // 1 and 2, for the five slots passed to mapBindings.
        sViewsWithIds.put(2131298406, 3);
        sViewsWithIds.put(2131298402, 4);
    }

    /**
     * Starting at -1 sets every bit, so bindings count as pending before the constructor's
     * invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;

    public ActivityUserHideSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityUserHideSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.appcompat.widget.SwitchCompat) bindings[4]
                , (androidx.appcompat.widget.SwitchCompat) bindings[3]
        );
        this.firstRowLayout.setTag(null);
        this.secondRowLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Listeners
        this.clickListener2 = new ItemClickListener(this, 2);
        this.clickListener1 = new ItemClickListener(this, 1);
        // Called after the listeners are created, so the rebind it requests has them to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags with 0x2, dropping any pending 0x1, which executeBindings ignores
        // anyway.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is recognised; any other id returns false and leaves the listener
        // unchanged.
        if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The new listener takes effect on the next click without rewiring any view, because
     * onItemClick reads the field each time.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags together, so a flag set during the update is kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // firstRowLayout gets id 2 and secondRowLayout gets id 1. This pairing does not matter
            // to the outer listener, which receives only the clicked view.
            this.firstRowLayout.setOnClickListener(clickListener2);
            this.secondRowLayout.setOnClickListener(clickListener1);
        }
    }

    @Override
    public final void onItemClick(int id, View view) {
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;


        // Both cases pass the clicked view to the current outer listener, or drop the click when
        // none is set; any other id does nothing.
        switch (id) {
            case 1: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 2: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
        }
    }
}
