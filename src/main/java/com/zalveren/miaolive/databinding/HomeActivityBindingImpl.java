/*
 * Binds home_activity: it resolves fourteen views by id into an array, hands eight of them to the
 * parent's public fields, keeps the root and five containers privately, and puts the single click
 * listener on those five containers. State is a dirty-bit mask guarded by the instance lock:
 * setClick sets 0x1, invalidateAll sets 0x2, and executeBindings takes and clears the mask before
 * reapplying the listener when either bit is set. requestRebind schedules that pass, so setClick
 * may be called several times before any view is touched.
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

public class HomeActivityBindingImpl extends HomeActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array built by mapBindings; slot 0 is the root, so
        // indices start at 1 and the array size passed to mapBindings is the highest index plus
        // one, here 13 + 1 = 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivFollowDot, 1);
        sViewsWithIds.put(R.id.ivMeDot, 2);
        sViewsWithIds.put(R.id.ivTabFollow, 3);
        sViewsWithIds.put(R.id.ivTabHome, 4);
        sViewsWithIds.put(R.id.ivTabLive, 5);
        sViewsWithIds.put(R.id.ivTabMe, 6);
        sViewsWithIds.put(R.id.ivTabMessage, 7);
        sViewsWithIds.put(R.id.tvUnreadCount, 8);
        sViewsWithIds.put(R.id.home_rl, 9);
        sViewsWithIds.put(R.id.home_tab_follow, 10);
        sViewsWithIds.put(R.id.home_tab_home, 11);
        sViewsWithIds.put(R.id.home_tab_me, 12);
        sViewsWithIds.put(R.id.home_tab_message, 13);
    }

    @NonNull
    private final android.view.View mboundView0;
    /**
     * mboundView9 to mboundView13 are the listener targets; the tab icon views in slots 3 to 7 are
     * exposed publicly but receive no listener from this class.
     */
    @NonNull
    private final android.view.View mboundView9;
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.view.View mboundView13;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public HomeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy once and returns the views indexed by
        // sViewsWithIds for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private HomeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.tg.base.view.PhotoView) bindings[3]
            , (com.tg.base.view.PhotoView) bindings[4]
            , (com.tg.base.view.PhotoView) bindings[5]
            , (com.tg.base.view.PhotoView) bindings[6]
            , (com.tg.base.view.PhotoView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView13 = (android.view.View) bindings[13];
        setRootTag(root);
        // Guarantees the first pass runs even if setClick is never called, leaving the five
        // containers with a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is absorbed into the full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the click id is recognised; any other id returns false and changes nothing, and a
        // value that is not an OnClickListener fails at the cast.
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener click) {
        // The field is written before the bit is set, so a pass that reads mClick after clearing
        // the mask sees this value or a newer one.
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear that click changed, independently of the rebind request
        // that follows.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so this never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing under the lock means a setter running during the pass sets
            // a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        // Example: after setClick alone the mask is 0x1, and 0x1 & 0x3 is nonzero, so all five
        // containers get the listener; passing null removes it from them.
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            this.mboundView9.setOnClickListener(click);
            this.mboundView10.setOnClickListener(click);
            this.mboundView11.setOnClickListener(click);
            this.mboundView12.setOnClickListener(click);
            this.mboundView13.setOnClickListener(click);
        }
    }
}
