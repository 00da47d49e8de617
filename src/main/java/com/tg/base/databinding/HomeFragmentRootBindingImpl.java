/*
 * Concrete binding for the home root layout. It maps view ids to slots, finds the views, and
 * applies the paddingTop variable to the ExpandCoordinatorLayout as top padding. Variables arrive
 * through their setters or through setVariable with BR ids. setPaddingTop ORs bit 0x2 into a
 * dirty-flag mask and requests a rebind. invalidateAll replaces the mask with 0x4. executeBindings
 * takes the mask and clears it under the lock, then applies the padding when either bit was set.
 */
package com.tg.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.base.BR;
import com.tg.base.R;

public class HomeFragmentRootBindingImpl extends HomeFragmentRootBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 3 of the bindings array. Slot 0 has no id entry here and is cast
        // to ExpandCoordinatorLayout in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.frame, 3);
    }
    /**
     * Starts with every bit set, so hasPendingBindings already answers true before the
     * constructor's invalidateAll runs. Bit 0x2 marks paddingTop and bit 0x4 marks a full
     * invalidate; all reads and writes hold the lock on this.
     */
    private long mDirtyFlags = -1L;

    public HomeFragmentRootBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: slot 0 plus the three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeFragmentRootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.tg.base.view.ExpandCoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        // Once the views are found, the coordinator's tag is cleared and the root is tagged with
        // this binding through setRootTag.
        this.expandCoordinatorLayout.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so the initial paddingTop (null, applied as 0)
        // reaches the view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, not an OR. Every earlier bit is replaced by 0x4, which lies
                // inside the 0x6 mask that executeBindings tests.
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

    /**
     * Returns false for any id other than BR.click or BR.paddingTop. A value of the wrong type for
     * a known id fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.paddingTop == variableId) {
            setPaddingTop((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }
    public void setPaddingTop(@Nullable Integer PaddingTop) {
        this.mPaddingTop = PaddingTop;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-apply the padding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.paddingTop);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero local observable fields, so no id can match and every
        // change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared inside the lock. A setter that runs while bindings
            // execute therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer paddingTop = mPaddingTop;
        int paddingTopInt0 = 0;

        // 0x6 is 0x2 | 0x4. The padding is re-applied when paddingTop was set or when everything
        // was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read paddingTop
                    paddingTopInt0 = androidx.databinding.ViewDataBinding.safeUnbox(paddingTop);
            if((dirtyFlags & 0x6L) != 0) {

                    androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.expandCoordinatorLayout, paddingTopInt0);
            }
        }
    }
}
