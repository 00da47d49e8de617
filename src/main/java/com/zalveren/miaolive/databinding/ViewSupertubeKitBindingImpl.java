/*
 * Concrete binding for view_supertube_kit that finds its 25 views with ids and applies the click
 * listener during rebinds. The constructor maps ids to slots and passes slots 1 to 24 to the
 * parent. It keeps slot 25, the tv_refresh view, privately, then tags the root and calls
 * invalidateAll. Two dirty bits are used: setClickListener raises 0x1 and invalidateAll raises
 * 0x2. executeBindings takes and clears both under the lock. If either bit was set, it puts the
 * current listener on tv_refresh, and no other view gets the listener here.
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

public class ViewSupertubeKitBindingImpl extends ViewSupertubeKitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCopyClientIp, 1);
        sViewsWithIds.put(R.id.btnCopyIpInfo, 2);
        sViewsWithIds.put(R.id.btnCopyPushIp, 3);
        sViewsWithIds.put(R.id.btnOpenPushIp, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.tvAltServerIp, 6);
        sViewsWithIds.put(R.id.tvBandwidth, 7);
        sViewsWithIds.put(R.id.tvClientIp, 8);
        sViewsWithIds.put(R.id.tvDelay, 9);
        sViewsWithIds.put(R.id.tvFps, 10);
        sViewsWithIds.put(R.id.tvIfName, 11);
        sViewsWithIds.put(R.id.tvIpInfo, 12);
        sViewsWithIds.put(R.id.tvPhoneType, 13);
        sViewsWithIds.put(R.id.tvPushIp, 14);
        sViewsWithIds.put(R.id.tvPushServerIp, 15);
        sViewsWithIds.put(R.id.tvResolution, 16);
        sViewsWithIds.put(R.id.tvServerIp, 17);
        sViewsWithIds.put(R.id.tvStatCount, 18);
        sViewsWithIds.put(R.id.tvStatTime, 19);
        sViewsWithIds.put(R.id.tvStreamInfo, 20);
        sViewsWithIds.put(R.id.tvStreamUrl, 21);
        sViewsWithIds.put(R.id.tvTotalDuration, 22);
        sViewsWithIds.put(R.id.tvValidDuration, 23);
        sViewsWithIds.put(R.id.tvViewerCount, 24);
        // tv_refresh has no public field in the parent class. It is kept only as mboundView25, the
        // one view this binding writes to.
        sViewsWithIds.put(R.id.tv_refresh, 25);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.view.View mboundView25;
    private long mDirtyFlags = -1L;

    public ViewSupertubeKitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root at 0 and the ids at 1 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ViewSupertubeKitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        this.mboundView25 = (android.view.View) bindings[25];
        setRootTag(root);
        // The first rebind after construction puts the listener onto tv_refresh, and at this point
        // that listener is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 and leaves 0x1 for the listener. Both bits fall inside the 0x3 mask
                // that executeBindings tests.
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
        // BR.click identifies the listener variable, so a generic setVariable with that id goes
        // through setClickListener. Any other id returns false and changes nothing.
        if (BR.click == variableId) {
            // The cast throws ClassCastException if the object is not an OnClickListener. A null
            // object passes and clears the listener.
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // ORs in only the listener bit, so a pending 0x2 bit from invalidateAll is kept rather
            // than overwritten.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of the new value before scheduling the rebind that applies
        // it to the view.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to dispatch and the method
        // returns false.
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
        // Reads the field after the lock is released. A listener set after this read is applied by
        // the rebind that its own setClickListener call requests.
        android.view.View.OnClickListener clickListener = mClickListener;
        // For example, a setClickListener call after the first rebind leaves dirtyFlags at 0x1.
        // Then 0x1 & 0x3 is 1, so the listener is applied. If nothing was marked dirty, the result
        // is 0 and the view is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            this.mboundView25.setOnClickListener(clickListener);
        }
    }
}
