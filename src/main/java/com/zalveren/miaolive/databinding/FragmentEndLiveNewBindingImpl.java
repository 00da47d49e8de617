/*
 * Implements the fragment_end_live_new binding: it locates eleven views by id, hands eight to the
 * parent's public fields and keeps the root and two others privately, then pushes the click
 * listener onto three views. All pending work is tracked in mDirtyFlags, where bit 0x1 means the
 * listener changed and bit 0x2 means a full refresh. The setter and invalidateAll set bits and
 * request a rebind. executeBindings later snapshots and clears the flags under the lock before
 * touching views. BR.click is the only variable it accepts, and no observable fields are watched.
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

public class FragmentEndLiveNewBindingImpl extends FragmentEndLiveNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills, with slot 0 reserved
        // for the root. For example, R.id.btn_close_window lands in slot 9 and becomes
        // mboundView9, and R.id.look_more lands in slot 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBackground, 1);
        sViewsWithIds.put(R.id.same_play, 2);
        sViewsWithIds.put(R.id.signTip, 3);
        sViewsWithIds.put(R.id.tvCrashCount, 4);
        sViewsWithIds.put(R.id.tvGiftCount, 5);
        sViewsWithIds.put(R.id.tv_live_time, 6);
        sViewsWithIds.put(R.id.tvUserCount, 7);
        sViewsWithIds.put(R.id.tv_valid_time, 8);
        sViewsWithIds.put(R.id.btn_close_window, 9);
        sViewsWithIds.put(R.id.look_more, 10);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.view.View mboundView9;
    @NonNull
    private final android.view.View mboundView10;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports work even before the
     * constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public FragmentEndLiveNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: the root in slot 0 plus the ten id'd views in slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentEndLiveNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are passed, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView10 = (android.view.View) bindings[10];
        setRootTag(root);
        // Schedules the first binding pass so the current listener, even if null, reaches the
        // three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, giving 0x2, which lies inside the 0x3 mask tested in
                // executeBindings, so the next pass reapplies the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, whether from the setter (0x1), invalidateAll (0x2) or the
            // initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id so a caller can tell the variable does not belong to this
        // layout. A value that is not a View.OnClickListener fails at the cast with
        // ClassCastException.
        if (BR.click == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The order is: store the value, mark bit 0x1, notify BR.click observers, then request a
     * rebind. The views keep the old listener until executeBindings runs.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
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
        // No observable fields are registered, so every change report is ignored and false is
        // returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a setter that runs during this pass sets
            // a fresh bit and triggers another pass, rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0x3 covers both the listener bit and the refresh bit. After setClickListener alone,
        // flags = 0x1 and 0x1 & 0x3 = 1, so all three views receive the listener. A null listener
        // clears their handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            this.samePlay.setOnClickListener(clickListener);
            this.mboundView9.setOnClickListener(clickListener);
            this.mboundView10.setOnClickListener(clickListener);
        }
    }
}
