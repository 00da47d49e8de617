/*
 * Concrete binding for the hot anchor fragment layout: it locates every id-bearing view and both
 * included anchor layouts in one tree walk, then keeps the click listener and has-data flag in
 * sync with them. Setters record a value, raise a dirty bit in mDirtyFlags under the object lock
 * and request a rebind. executeBindings later takes and clears those bits and applies only the
 * affected view updates. The two nested anchor bindings are invalidated, given the lifecycle owner
 * and executed along with this one, and their pending work counts as this binding's pending work.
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

public class HotAnchorFragmentBindingImpl extends HotAnchorFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots match the count given to mapBindings; the two included anchor layouts sit
        // inside root slot 0 and land in slots 5 and 8, which the constructor casts to the nested
        // binding type.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0,
            new String[] {"hot_rec_anchor_view", "hot_rec_anchor_view"},
            new int[] {5, 8},
            new int[] {R.layout.hot_rec_anchor_view, R.layout.hot_rec_anchor_view});
        // Maps each view id to its slot in the bindings array; for example the bannerTop id lands
        // in slot 4, which becomes the bannerTop field. Slots 11 to 14 are kept in private fields
        // of this class instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerFirst, 1);
        sViewsWithIds.put(R.id.bannerSecond, 2);
        sViewsWithIds.put(R.id.bannerThird, 3);
        sViewsWithIds.put(R.id.bannerTop, 4);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.scrollLayout, 9);
        sViewsWithIds.put(R.id.topAnchorLayout, 10);
        sViewsWithIds.put(R.id.bag_left, 11);
        sViewsWithIds.put(R.id.bag_right, 12);
        sViewsWithIds.put(R.id.refresh_tv, 13);
        sViewsWithIds.put(R.id.bind_empty_view, 14);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.view.View mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Bit 0x1 marks the click listener, 0x2 the has-data flag and 0x4 a full refresh; the -1 start
     * value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HotAnchorFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 15 entries indexed by
        // the slots declared in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private HotAnchorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zhpan.bannerview.BannerViewPager) bindings[1]
            , (com.zhpan.bannerview.BannerViewPager) bindings[2]
            , (com.zhpan.bannerview.BannerViewPager) bindings[3]
            , (com.zhpan.bannerview.BannerViewPager) bindings[4]
            , (HotRecAnchorViewBinding) bindings[5]
            , (com.app.ui.view.StickyRecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (HotRecAnchorViewBinding) bindings[8]
            , (com.zalveren.miaolive.ui.view.VideoScrollView) bindings[9]
            , (android.view.View) bindings[10]
            );
        // Ties both nested anchor bindings to this binding as their container.
        setContainedBinding(this.leftAnchor);
        setContainedBinding(this.rightAnchor);
        // Slot 0 is the layout's root view; its tag is cleared, and setRootTag then records this
        // binding on the root so it can be found from that view later.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView14 = (android.widget.TextView) bindings[14];
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies the listener and the
        // empty-state visibility even though no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ors the flags, which is enough because 0x4 passes both the
                // 0x5 and 0x6 tests in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The nested bindings keep their own dirty state, so each is invalidated separately.
        leftAnchor.invalidateAll();
        rightAnchor.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first under the lock; the nested bindings are
            // asked only if none are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (leftAnchor.hasPendingBindings()) {
            return true;
        }
        if (rightAnchor.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id; an id not handled here returns false so the caller can tell
        // it was not set, and a value of the wrong type fails the cast with ClassCastException.
        if (BR.click == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.haveData == variableId) {
            // safeUnbox turns a null Boolean into false, so setting this variable to null shows
            // mboundView14.
            setHasData(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) variable));
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Only the listener bit is raised, so the next executeBindings reapplies listeners
            // without touching visibility.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding before the views themselves change on the scheduled
        // rebind.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    public void setHasData(boolean hasData) {
        this.mHasData = hasData;
        synchronized(this) {
            // Example: with no other pending bits the flags become 0x2, which fails the 0x5 test
            // and passes the 0x6 test, so only mboundView14's visibility is recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.haveData);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded to both nested bindings so anything lifecycle-aware inside the included
        // layouts follows the same owner.
        leftAnchor.setLifecycleOwner(lifecycleOwner);
        rightAnchor.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked by this layout, so a field change returns false and
        // triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags inside the lock, so a setter that runs during the update
            // raises a fresh bit and rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0x5 is the listener bit or the full-refresh bit; the same listener, possibly null, is
        // set on all three views, and null leaves them with no click handler.
        if ((dirtyFlags & 0x5L) != 0) {
            // the views whose ids the click handler dispatches on
            this.mboundView11.setOnClickListener(clickListener);
            this.mboundView12.setOnClickListener(clickListener);
            this.mboundView13.setOnClickListener(clickListener);
        }
        // 0x6 is the has-data bit or the full-refresh bit; true hides mboundView14 with GONE and
        // false makes it VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            // the empty-state views show only while there is no data
            this.mboundView14.setVisibility(mHasData ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        // The nested bindings are executed after this layout's own updates on every pass, whatever
        // this binding's flags were.
        executeBindingsOn(leftAnchor);
        executeBindingsOn(rightAnchor);
    }
}
