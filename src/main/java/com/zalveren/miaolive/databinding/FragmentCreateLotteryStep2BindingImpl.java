/*
 * Concrete binding for the second lottery creation step. A static table maps twelve view ids to
 * slots 1 to 12, mapBindings fills a thirteen-slot array with those views plus the root at 0, and
 * the private constructor casts each slot into the matching parent field. With no variables or
 * observed fields, the dirty flag 0x1 only marks a pending full pass, which executeBindings clears
 * without touching any view.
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

public class FragmentCreateLotteryStep2BindingImpl extends FragmentCreateLotteryStep2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of the parent's fields; for example tv_cash is slot 9 and
        // is cast to TextView as the tvCash argument.
        sViewsWithIds.put(R.id.btn_next, 1);
        sViewsWithIds.put(R.id.ck1, 2);
        sViewsWithIds.put(R.id.et_reward_amount, 3);
        sViewsWithIds.put(R.id.et_reward_count, 4);
        sViewsWithIds.put(R.id.miao_ck, 5);
        sViewsWithIds.put(R.id.miao_layout, 6);
        sViewsWithIds.put(R.id.money_ck, 7);
        sViewsWithIds.put(R.id.money_layout, 8);
        sViewsWithIds.put(R.id.tv_cash, 9);
        sViewsWithIds.put(R.id.tv_hint, 10);
        sViewsWithIds.put(R.id.type_miao, 11);
        sViewsWithIds.put(R.id.type_money, 12);
    }

    @NonNull
    private final android.view.View mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentCreateLotteryStep2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: twelve mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentCreateLotteryStep2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count; nothing observable is registered, so onFieldChange has
        // no field to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the root's mapping tag; setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with the single invalidate bit.
                mDirtyFlags = 0x1L;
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
        // No variable ids are recognised, so false is returned for every call.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Nothing to react to, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
