/*
 * Concrete binding for fragment_me_new that assigns one click listener to twelve views and drives
 * a nested binding for the included inland_me_shop_vip layout. The constructor maps thirty-three
 * slots, passes slots 1 to 23 to the parent, registers slot 13 as a contained binding and keeps
 * slots 24 to 32 privately. Invalidation, the lifecycle owner and pending checks are forwarded to
 * the nested binding. executeBindings applies the listener when its dirty bits are set and then,
 * on every pass, gives the nested binding a chance to run its own pending work.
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

public class FragmentMeNewBindingImpl extends FragmentMeNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include record says the view in slot 32 contains the inland_me_shop_vip layout,
        // whose binding goes into slot 13; that is why 13 is missing from sViewsWithIds below.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(32,
            new String[] {"inland_me_shop_vip"},
            new int[] {13},
            new int[] {R.layout.inland_me_shop_vip});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anchorLevelView, 1);
        sViewsWithIds.put(R.id.firstPayView, 2);
        sViewsWithIds.put(R.id.gradeLimitedView, 3);
        sViewsWithIds.put(R.id.guard_avatar1, 4);
        sViewsWithIds.put(R.id.guard_avatar2, 5);
        sViewsWithIds.put(R.id.guard_avatar3, 6);
        sViewsWithIds.put(R.id.iv_avatar, 7);
        sViewsWithIds.put(R.id.ivGender, 8);
        sViewsWithIds.put(R.id.ivUserLabel, 9);
        sViewsWithIds.put(R.id.kidModeHiddenBar, 10);
        sViewsWithIds.put(R.id.kidModeHiddenCard, 11);
        sViewsWithIds.put(R.id.kidModeHiddenPanel, 12);
        sViewsWithIds.put(R.id.rvMenu, 14);
        sViewsWithIds.put(R.id.rvShop, 15);
        sViewsWithIds.put(R.id.tv_cash, 16);
        sViewsWithIds.put(R.id.tvFansCount, 17);
        sViewsWithIds.put(R.id.tvFollowCount, 18);
        sViewsWithIds.put(R.id.tvGrade, 19);
        sViewsWithIds.put(R.id.tv_idx, 20);
        sViewsWithIds.put(R.id.tvNickname, 21);
        sViewsWithIds.put(R.id.tvUserLabel, 22);
        sViewsWithIds.put(R.id.userLevelView, 23);
        // Slots 24 to 31 have no public field and are held privately only so they can receive the
        // click listener.
        sViewsWithIds.put(R.id.guard_seat_icon, 24);
        sViewsWithIds.put(R.id.me_beauty, 25);
        sViewsWithIds.put(R.id.me_copy_idx, 26);
        sViewsWithIds.put(R.id.me_edit_profile, 27);
        sViewsWithIds.put(R.id.me_guard, 28);
        sViewsWithIds.put(R.id.me_props_store, 29);
        sViewsWithIds.put(R.id.me_recharge, 30);
        sViewsWithIds.put(R.id.me_recharge_entry, 31);
    }

    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.view.View mboundView24;
    @NonNull
    private final android.view.View mboundView25;
    @NonNull
    private final android.view.View mboundView26;
    @NonNull
    private final android.view.View mboundView27;
    @NonNull
    private final android.view.View mboundView28;
    @NonNull
    private final android.view.View mboundView29;
    @NonNull
    private final android.view.View mboundView30;
    @NonNull
    private final android.view.View mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    /**
     * Bit 0x1 marks a new click listener and bit 0x2 a full invalidation; -1 covers both until the
     * constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentMeNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 33 slots hold the root at 0, the public views at 1 to 23 and the private views at 24
        // to 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private FragmentMeNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tg.base.view.AnchorLevelView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (com.tg.base.view.CircleImageView) bindings[4]
            , (com.tg.base.view.CircleImageView) bindings[5]
            , (com.tg.base.view.CircleImageView) bindings[6]
            , (com.tg.base.view.PhotoView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (InlandMeShopVipBinding) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.tg.base.view.GradeLevelView) bindings[23]
            );
        // Makes this binding the container of the nested one, so the nested binding's rebind
        // requests go through this binding.
        setContainedBinding(this.layoutVipLucky);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView24 = (android.view.View) bindings[24];
        this.mboundView25 = (android.view.View) bindings[25];
        this.mboundView26 = (android.view.View) bindings[26];
        this.mboundView27 = (android.view.View) bindings[27];
        this.mboundView28 = (android.view.View) bindings[28];
        this.mboundView29 = (android.view.View) bindings[29];
        this.mboundView30 = (android.view.View) bindings[30];
        this.mboundView31 = (android.view.View) bindings[31];
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        // Slot 32 is the LinearLayout holding the include, and its layout tag is cleared just as
        // the root's is.
        this.mboundView32.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, so a full invalidation here also rebinds the
        // shop section.
        layoutVipLucky.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are 0.
        if (layoutVipLucky.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click is accepted; other ids return false, and a value that is not an
        // OnClickListener fails the cast.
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
            // OR keeps a pending 0x2 invalidation from being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        // Schedules executeBindings rather than running it now, so repeated sets are folded into
        // one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the nested binding observes the same lifecycle as this one.
        layoutVipLucky.setLifecycleOwner(lifecycleOwner);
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
        // Read once into a local, so all twelve views get the same listener within one pass.
        android.view.View.OnClickListener clickListener = mClickListener;
        // For example, after setClickListener alone the flags are 0x1, and 0x1 & 0x3 is non-zero,
        // so the twelve views get the listener; with flags of 0 they keep what they had.
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            this.tvFansCount.setOnClickListener(clickListener);
            this.tvFollowCount.setOnClickListener(clickListener);
            this.tvGrade.setOnClickListener(clickListener);
            this.userLevelView.setOnClickListener(clickListener);
            this.mboundView24.setOnClickListener(clickListener);
            this.mboundView25.setOnClickListener(clickListener);
            this.mboundView26.setOnClickListener(clickListener);
            this.mboundView27.setOnClickListener(clickListener);
            this.mboundView28.setOnClickListener(clickListener);
            this.mboundView29.setOnClickListener(clickListener);
            this.mboundView30.setOnClickListener(clickListener);
            this.mboundView31.setOnClickListener(clickListener);
        }
        // Sits outside the dirty check, so each pass here also lets the nested binding apply its
        // own pending changes, even when this binding's flags were 0.
        executeBindingsOn(layoutVipLucky);
    }
}
