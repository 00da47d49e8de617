/*
 * Concrete binding for the account safety layout: the constructor maps seven view slots, passes
 * slots 1 to 5 to the parent's public fields and keeps the root and the logout button privately.
 * The click listener travels from setVariable or setOnClick into mOnClick, sets dirty bit 0x1 and
 * requests a rebind; executeBindings then copies it onto four views. Bit 0x2 is the
 * invalidate-everything flag, so the first pass after construction also installs the listener,
 * null at that point.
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

public class FragmentAccountSafeBindingImpl extends FragmentAccountSafeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array slot mapBindings writes that view into; slot 0 is reserved for
        // the root.
        sViewsWithIds.put(R.id.btn_update_password, 1);
        sViewsWithIds.put(R.id.layout_bind_phone, 2);
        sViewsWithIds.put(R.id.realname_auth_item, 3);
        sViewsWithIds.put(R.id.tvPhoneNum, 4);
        sViewsWithIds.put(R.id.tvRealNameStatus, 5);
        // The logout button has a slot but no public field; it is kept in mboundView6 only to
        // receive the click listener.
        sViewsWithIds.put(R.id.btn_logout, 6);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.view.View mboundView6;
    private long mDirtyFlags = -1L;

    public FragmentAccountSafeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentAccountSafeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything; 0x1 is reserved for a change of the onClick
                // variable.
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
        if (BR.onClick == variableId) {
            // The cast throws ClassCastException if the value is not a listener; null passes and
            // removes the listener on the next pass.
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable android.view.View.OnClickListener onClick) {
        this.mOnClick = onClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers before the rebind runs.
        notifyPropertyChanged(BR.onClick);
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
        android.view.View.OnClickListener onClick = mOnClick;
        // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the listener is
        // applied; after setOnClick they include 0x1, giving a nonzero result; with no change they
        // are 0 and the views keep their current listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            this.btnUpdatePassword.setOnClickListener(onClick);
            this.layoutBindPhone.setOnClickListener(onClick);
            this.realnameAuthItem.setOnClickListener(onClick);
            this.mboundView6.setOnClickListener(onClick);
        }
    }
}
