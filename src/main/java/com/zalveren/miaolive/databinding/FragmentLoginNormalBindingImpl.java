/*
 * Binds the login layout, which contains a nested data-binding layout (layoutAgree) and a
 * separately bound one (layoutPrivacyTip), and sets one click listener on eleven of its views.
 * mapBindings fills a 17-slot array from sIncludes and sViewsWithIds. Five slots go to the
 * superclass, and the root plus slots 6 to 16 stay here. setClickListener raises bit 0x1 and
 * requests a rebind, and executeBindings consumes the flags and then runs layoutAgree's bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also forward to layoutAgree, so the
 * two behave as one binding.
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

public class FragmentLoginNormalBindingImpl extends FragmentLoginNormalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares that the root view (slot 0) holds one include, layout_login_agree, whose
        // binding mapBindings creates and places at slot 2. The array size of 17 has to cover that
        // slot as well as the id-mapped ones.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0,
            new String[] {"layout_login_agree"},
            new int[] {2},
            new int[] {R.layout.layout_login_agree});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        // Slot 3 has no include entry, so it arrives as a plain view and the constructor binds it
        // separately. Slot 2 is absent here because the include above fills it.
        sViewsWithIds.put(R.id.layoutPrivacyTip, 3);
        sViewsWithIds.put(R.id.tvOneKeyLogin, 4);
        sViewsWithIds.put(R.id.videoView, 5);
        sViewsWithIds.put(R.id.iv_agree_privacy, 6);
        sViewsWithIds.put(R.id.iv_qq_login, 7);
        sViewsWithIds.put(R.id.tv_9158_login, 8);
        sViewsWithIds.put(R.id.tv_facebook_login, 9);
        sViewsWithIds.put(R.id.tv_fast_twitter, 10);
        sViewsWithIds.put(R.id.tv_google_login, 11);
        sViewsWithIds.put(R.id.tv_mobile_login, 12);
        sViewsWithIds.put(R.id.tv_more_login, 13);
        sViewsWithIds.put(R.id.tv_more_register, 14);
        sViewsWithIds.put(R.id.tv_phone_login, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
    }

    @NonNull
    private final android.view.View mboundView0;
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
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.view.View mboundView13;
    @NonNull
    private final android.view.View mboundView14;
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final android.view.View mboundView16;
    /**
     * Bit 0x1 marks the click listener and 0x2 a full invalidation. The starting value of all ones
     * is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentLoginNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentLoginNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // layoutAgree comes out of the array already as a binding, while layoutPrivacyTip is built
        // from its view with LayoutPrivacyTipBinding.bind and is null when slot 3 is empty.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (LayoutLoginAgreeBinding) bindings[2]
            , (bindings[3] != null) ? LayoutPrivacyTipBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[4]
            , (com.zalveren.miaolive.ui.view.MatchVideoView) bindings[5]
            );
        // Links layoutAgree to this binding so that its rebind requests are routed through this
        // one. layoutPrivacyTip is not linked and gets none of the forwarding below.
        setContainedBinding(this.layoutAgree);
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the tag that mapBindings read on the root; setRootTag then stores this binding on
        // root.
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView16 = (android.view.View) bindings[16];
        setRootTag(root);
        // Schedules the first pass, so the listener is applied and layoutAgree is bound even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child keeps its own dirty flags, separate from mDirtyFlags, so it must be
        // invalidated as well or its next pass could skip work.
        layoutAgree.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child makes this binding pending too, even when mDirtyFlags is 0.
        if (layoutAgree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the click variable is handled and any other id returns false. A value of another
        // type throws ClassCastException at the cast.
        if (BR.click == variableId) {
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
            // Example: flags 0 become 0x1, and executeBindings then sees 0x1 & 0x3 = 1 and
            // reassigns all eleven listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding runs under the same lifecycle owner as this one.
        layoutAgree.setLifecycleOwner(lifecycleOwner);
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
            // Copying and zeroing under the lock means a listener set during this pass raises a
            // new bit for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0x3 matches a new listener (0x1) or a full invalidation (0x2). ivBack, tvOneKeyLogin and
        // videoView are held but receive no listener here.
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            this.mboundView6.setOnClickListener(clickListener);
            this.mboundView7.setOnClickListener(clickListener);
            this.mboundView8.setOnClickListener(clickListener);
            this.mboundView9.setOnClickListener(clickListener);
            this.mboundView10.setOnClickListener(clickListener);
            this.mboundView11.setOnClickListener(clickListener);
            this.mboundView12.setOnClickListener(clickListener);
            this.mboundView13.setOnClickListener(clickListener);
            this.mboundView14.setOnClickListener(clickListener);
            this.mboundView15.setOnClickListener(clickListener);
            this.mboundView16.setOnClickListener(clickListener);
        }
        // Runs after this binding's own views are updated, whichever bits were set.
        executeBindingsOn(layoutAgree);
    }
}
