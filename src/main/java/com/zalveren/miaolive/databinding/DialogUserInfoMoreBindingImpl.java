/*
 * Concrete binding for the dialog_user_info_more layout that maps ten id'd views and shares one
 * click listener among six of them. The constructor fills an eleven-slot array, hands slots one to
 * four to the parent as public fields and keeps slots five to ten privately. It then clears the
 * root's tag and calls invalidateAll. setClick, called directly or through setVariable with
 * BR.click, stores the listener and raises bit 0x1, and executeBindings then installs it on the
 * six private views. The four public views get no listener here.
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

public class DialogUserInfoMoreBindingImpl extends DialogUserInfoMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot index: slots one to four become the parent's fields, and slots
        // five to ten become the private click targets.
        sViewsWithIds.put(R.id.llLoginInfo, 1);
        sViewsWithIds.put(R.id.rvLoginInfo, 2);
        sViewsWithIds.put(R.id.tvLoginInfo, 3);
        sViewsWithIds.put(R.id.tvShutUp, 4);
        sViewsWithIds.put(R.id.user_info_action_cancel, 5);
        sViewsWithIds.put(R.id.user_info_action_close, 6);
        sViewsWithIds.put(R.id.user_info_action_fans, 7);
        sViewsWithIds.put(R.id.user_info_action_show_login_info, 8);
        sViewsWithIds.put(R.id.user_info_action_shut_up, 9);
        sViewsWithIds.put(R.id.user_info_login_panel, 10);
    }

    @NonNull
    private final android.view.View mboundView0;
    /**
     * Holds the view with id user_info_action_cancel; the fields for slots six to ten follow the
     * same id order.
     */
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final android.view.View mboundView9;
    @NonNull
    private final android.view.View mboundView10;
    /**
     * Bit 0x1 marks the click listener and bit 0x2 a full refresh; -1 keeps all bits set until
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogUserInfoMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at zero plus ten id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogUserInfoMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView10 = (android.view.View) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone is enough because the bind pass tests both bits together.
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
        // Only BR.click is accepted; the value must be an OnClickListener or null, or the cast
        // throws.
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener click) {
        this.mClick = click;
        synchronized(this) {
            // OR keeps a pending full refresh, such as 0x2, from being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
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
        // Read once after the lock is released; a null listener removes the handlers from all six
        // views.
        android.view.View.OnClickListener click = mClick;
        // For example, flags 0x2 from invalidateAll or 0x1 from setClick both give a non-zero
        // result with 0x3, so all six views receive the current listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            this.mboundView5.setOnClickListener(click);
            this.mboundView6.setOnClickListener(click);
            this.mboundView7.setOnClickListener(click);
            this.mboundView8.setOnClickListener(click);
            this.mboundView9.setOnClickListener(click);
            this.mboundView10.setOnClickListener(click);
        }
    }
}
