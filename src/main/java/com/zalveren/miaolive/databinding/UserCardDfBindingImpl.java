/*
 * Fills the user card layout's binding. A static table gives each of 59 view ids a slot, and
 * mapBindings walks the inflated tree into a 60-slot array with the root at slot 0. The private
 * constructor passes slots 1 to 40 to the parent as public fields and keeps slots 41 to 59 as
 * private views. The only bound value is the click listener: setClickHandler stores it and sets
 * dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings attaches the current listener to
 * all nineteen private views whenever either bit is set. No included layouts, variables or
 * observable fields are involved.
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

public class UserCardDfBindingImpl extends UserCardDfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags, so there are no child bindings to register or forward to.
        sIncludes = null;
        // Entries 1 to 40 line up with the parent constructor's parameters; the slot number
        // decides which field each view lands in.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnHomepage, 1);
        sViewsWithIds.put(R.id.btnPrivateMessage, 2);
        sViewsWithIds.put(R.id.btnReport, 3);
        sViewsWithIds.put(R.id.fansGroupFlag, 4);
        sViewsWithIds.put(R.id.identityBadges, 5);
        sViewsWithIds.put(R.id.identityBar, 6);
        sViewsWithIds.put(R.id.identityDivider, 7);
        sViewsWithIds.put(R.id.identityRowBottom, 8);
        sViewsWithIds.put(R.id.identityRowTop, 9);
        sViewsWithIds.put(R.id.identityTags, 10);
        sViewsWithIds.put(R.id.ivArea, 11);
        sViewsWithIds.put(R.id.ivCardBg, 12);
        sViewsWithIds.put(R.id.ivFirstPay, 13);
        sViewsWithIds.put(R.id.ivGuardHead, 14);
        sViewsWithIds.put(R.id.iv_guard_icon, 15);
        sViewsWithIds.put(R.id.ivGuardSeatHead, 16);
        sViewsWithIds.put(R.id.iv_head, 17);
        sViewsWithIds.put(R.id.ivLevelFrame, 18);
        sViewsWithIds.put(R.id.ivRareIdx, 19);
        sViewsWithIds.put(R.id.ivUserLabel, 20);
        sViewsWithIds.put(R.id.ivVip, 21);
        sViewsWithIds.put(R.id.ivWeekStarGift, 22);
        sViewsWithIds.put(R.id.ivWeekStarTag, 23);
        sViewsWithIds.put(R.id.layoutActions, 24);
        sViewsWithIds.put(R.id.layoutGuard, 25);
        sViewsWithIds.put(R.id.layoutGuardSeat, 26);
        sViewsWithIds.put(R.id.layoutHiddenTip, 27);
        sViewsWithIds.put(R.id.layoutUserName, 28);
        sViewsWithIds.put(R.id.layoutWeekStar, 29);
        sViewsWithIds.put(R.id.statFans, 30);
        sViewsWithIds.put(R.id.statWealth, 31);
        sViewsWithIds.put(R.id.tvAnchorLevel, 32);
        sViewsWithIds.put(R.id.tvFamilyName, 33);
        sViewsWithIds.put(R.id.tv_follow, 34);
        sViewsWithIds.put(R.id.tvHiddenTip, 35);
        sViewsWithIds.put(R.id.tv_idx, 36);
        sViewsWithIds.put(R.id.tvLevelLink, 37);
        sViewsWithIds.put(R.id.tvPosition, 38);
        sViewsWithIds.put(R.id.tv_sign, 39);
        sViewsWithIds.put(R.id.tvUserLabel, 40);
        // From here on the views are not public fields; they take slots 41 to 59 and receive the
        // click handler.
        sViewsWithIds.put(R.id.btnJoinFansDF, 41);
        sViewsWithIds.put(R.id.btnSealDialog, 42);
        sViewsWithIds.put(R.id.close, 43);
        sViewsWithIds.put(R.id.follow, 44);
        sViewsWithIds.put(R.id.idx_tv, 45);
        sViewsWithIds.put(R.id.kickOff_action, 46);
        sViewsWithIds.put(R.id.ktv_guard_bar, 47);
        sViewsWithIds.put(R.id.live_guard_bar, 48);
        sViewsWithIds.put(R.id.llAt, 49);
        sViewsWithIds.put(R.id.llBlock, 50);
        sViewsWithIds.put(R.id.llPrivateMessage, 51);
        sViewsWithIds.put(R.id.llSuperKitTube, 52);
        sViewsWithIds.put(R.id.location, 53);
        sViewsWithIds.put(R.id.manage_action, 54);
        sViewsWithIds.put(R.id.off_action, 55);
        sViewsWithIds.put(R.id.report_action, 56);
        sViewsWithIds.put(R.id.silence_action, 57);
        sViewsWithIds.put(R.id.userInfo, 58);
        sViewsWithIds.put(R.id.user_follow, 59);
    }

    @NonNull
    private final android.view.View mboundView0;
    /**
     * One of the nineteen private views, slots 41 to 59, that executeBindings gives the click
     * listener; the rest follow the same pattern.
     */
    @NonNull
    private final android.view.View mboundView41;
    @NonNull
    private final android.view.View mboundView42;
    @NonNull
    private final android.view.View mboundView43;
    @NonNull
    private final android.view.View mboundView44;
    @NonNull
    private final android.view.View mboundView45;
    @NonNull
    private final android.view.View mboundView46;
    @NonNull
    private final android.view.View mboundView47;
    @NonNull
    private final android.view.View mboundView48;
    @NonNull
    private final android.view.View mboundView49;
    @NonNull
    private final android.view.View mboundView50;
    @NonNull
    private final android.view.View mboundView51;
    @NonNull
    private final android.view.View mboundView52;
    @NonNull
    private final android.view.View mboundView53;
    @NonNull
    private final android.view.View mboundView54;
    @NonNull
    private final android.view.View mboundView55;
    @NonNull
    private final android.view.View mboundView56;
    @NonNull
    private final android.view.View mboundView57;
    @NonNull
    private final android.view.View mboundView58;
    @NonNull
    private final android.view.View mboundView59;
    /**
     * A value of -1 sets both dirty bits until invalidateAll in the constructor replaces it with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public UserCardDfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 60 is slot 0 for the root plus the 59 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }

    private UserCardDfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields; the following arguments are slots 1 to 40 in parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (com.zalveren.miaolive.ui.view.FansGroupFlagView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.tg.base.view.PhotoView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (com.tg.base.view.PhotoView) bindings[16]
            , (com.tg.base.view.PhotoView) bindings[17]
            , (com.tg.base.view.PhotoView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (com.tg.base.view.PhotoView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.view.View) bindings[29]
            , (com.tg.base.view.TwoLineTextView) bindings[30]
            , (com.tg.base.view.TwoLineTextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Only the root had a binding tag to clear; the other views were matched by id.
        this.mboundView0.setTag(null);
        // Slots 41 onward are cast to plain View, which is all setOnClickListener needs.
        this.mboundView41 = (android.view.View) bindings[41];
        this.mboundView42 = (android.view.View) bindings[42];
        this.mboundView43 = (android.view.View) bindings[43];
        this.mboundView44 = (android.view.View) bindings[44];
        this.mboundView45 = (android.view.View) bindings[45];
        this.mboundView46 = (android.view.View) bindings[46];
        this.mboundView47 = (android.view.View) bindings[47];
        this.mboundView48 = (android.view.View) bindings[48];
        this.mboundView49 = (android.view.View) bindings[49];
        this.mboundView50 = (android.view.View) bindings[50];
        this.mboundView51 = (android.view.View) bindings[51];
        this.mboundView52 = (android.view.View) bindings[52];
        this.mboundView53 = (android.view.View) bindings[53];
        this.mboundView54 = (android.view.View) bindings[54];
        this.mboundView55 = (android.view.View) bindings[55];
        this.mboundView56 = (android.view.View) bindings[56];
        this.mboundView57 = (android.view.View) bindings[57];
        this.mboundView58 = (android.view.View) bindings[58];
        this.mboundView59 = (android.view.View) bindings[59];
        setRootTag(root);
        // Sets bit 0x2 so the first pass attaches the listener, which is null if none has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1. That is harmless because the 0x3 mask in
                // executeBindings treats both bits alike.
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
        // No included bindings to check, so only this flag counts.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for every id, so the click handler must be set through setClickHandler
        // rather than setVariable.
        variableSet = false;
            return variableSet;
    }

    public void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler) {
        // The field is written before the flag, so any pass the flag triggers reads the new
        // handler.
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // OR keeps a pending 0x2; for example, 0x2 after construction becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Nothing extra to forward, since this layout has no included bindings.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled and false is returned.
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
        // Read once so all nineteen views get the same listener, even if it changes mid-pass.
        android.view.View.OnClickListener clickHandler = mClickHandler;
        // For example, flags of 0x1 after setClickHandler or 0x2 after invalidateAll each give a
        // nonzero result with 0x3 and reach the listener calls, while 0 skips them.
        if ((dirtyFlags & 0x3L) != 0) {
            // the views whose ids the click handler dispatches on
            this.mboundView41.setOnClickListener(clickHandler);
            this.mboundView42.setOnClickListener(clickHandler);
            this.mboundView43.setOnClickListener(clickHandler);
            this.mboundView44.setOnClickListener(clickHandler);
            this.mboundView45.setOnClickListener(clickHandler);
            this.mboundView46.setOnClickListener(clickHandler);
            this.mboundView47.setOnClickListener(clickHandler);
            this.mboundView48.setOnClickListener(clickHandler);
            this.mboundView49.setOnClickListener(clickHandler);
            this.mboundView50.setOnClickListener(clickHandler);
            this.mboundView51.setOnClickListener(clickHandler);
            this.mboundView52.setOnClickListener(clickHandler);
            this.mboundView53.setOnClickListener(clickHandler);
            this.mboundView54.setOnClickListener(clickHandler);
            this.mboundView55.setOnClickListener(clickHandler);
            this.mboundView56.setOnClickListener(clickHandler);
            this.mboundView57.setOnClickListener(clickHandler);
            this.mboundView58.setOnClickListener(clickHandler);
            this.mboundView59.setOnClickListener(clickHandler);
        }
    }
}
