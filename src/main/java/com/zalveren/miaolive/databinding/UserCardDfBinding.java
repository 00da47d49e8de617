/*
 * Abstract binding for the user_card_df layout. It holds forty views as public final fields,
 * including buttons, image and photo views, text views, plain views and layout containers, plus
 * one bindable click listener. The subclass maps the views from the inflated tree and passes them
 * to the constructor, which only stores them. Applying the listener is left to that subclass
 * through setClickHandler. The static inflate overloads fill in the default binding component and
 * inflate through ViewDataBinding.inflateInternal, while bind wraps an already inflated view of
 * this layout.
 */
package com.zalveren.miaolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.R;

public abstract class UserCardDfBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnHomepage;

    @NonNull
    public final android.widget.Button btnPrivateMessage;

    @NonNull
    public final android.widget.Button btnReport;

    /**
     * An app-specific view type; the field carries that type so callers need no cast.
     */
    @NonNull
    public final com.zalveren.miaolive.ui.view.FansGroupFlagView fansGroupFlag;

    /**
     * The identity views are declared as plain View, so anything beyond View methods needs a cast
     * by the caller.
     */
    @NonNull
    public final android.view.View identityBadges;

    @NonNull
    public final android.view.View identityBar;

    @NonNull
    public final android.view.View identityDivider;

    @NonNull
    public final android.view.View identityRowBottom;

    @NonNull
    public final android.view.View identityRowTop;

    @NonNull
    public final android.view.View identityTags;

    @NonNull
    public final android.widget.ImageView ivArea;

    @NonNull
    public final android.widget.ImageView ivCardBg;

    @NonNull
    public final android.widget.ImageView ivFirstPay;

    /**
     * PhotoView fields use a view type from a base package rather than the platform ImageView.
     */
    @NonNull
    public final com.tg.base.view.PhotoView ivGuardHead;

    @NonNull
    public final android.widget.ImageView ivGuardIcon;

    @NonNull
    public final com.tg.base.view.PhotoView ivGuardSeatHead;

    @NonNull
    public final com.tg.base.view.PhotoView ivHead;

    @NonNull
    public final com.tg.base.view.PhotoView ivLevelFrame;

    @NonNull
    public final android.widget.ImageView ivRareIdx;

    @NonNull
    public final android.widget.ImageView ivUserLabel;

    @NonNull
    public final android.widget.ImageView ivVip;

    @NonNull
    public final com.tg.base.view.PhotoView ivWeekStarGift;

    @NonNull
    public final android.widget.ImageView ivWeekStarTag;

    @NonNull
    public final android.view.View layoutActions;

    @NonNull
    public final android.view.View layoutGuard;

    @NonNull
    public final android.view.View layoutGuardSeat;

    /**
     * Despite its layout prefix, this field is a TextView.
     */
    @NonNull
    public final android.widget.TextView layoutHiddenTip;

    /**
     * The only field typed as a LinearLayout.
     */
    @NonNull
    public final android.widget.LinearLayout layoutUserName;

    @NonNull
    public final android.view.View layoutWeekStar;

    /**
     * Both statistics fields use the two-line text view type from the same base package.
     */
    @NonNull
    public final com.tg.base.view.TwoLineTextView statFans;

    @NonNull
    public final com.tg.base.view.TwoLineTextView statWealth;

    @NonNull
    public final android.widget.TextView tvAnchorLevel;

    @NonNull
    public final android.widget.TextView tvFamilyName;

    @NonNull
    public final android.widget.TextView tvFollow;

    @NonNull
    public final android.widget.TextView tvHiddenTip;

    @NonNull
    public final android.widget.TextView tvIdx;

    @NonNull
    public final android.widget.TextView tvLevelLink;

    @NonNull
    public final android.widget.TextView tvPosition;

    @NonNull
    public final android.widget.TextView tvSign;

    @NonNull
    public final android.widget.TextView tvUserLabel;

    /**
     * Written only through the subclass's setClickHandler and read back by getClickHandler.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickHandler;

    /**
     * Parameters follow alphabetical field order, and the subclass passes its bindings slots 1 to
     * 40 in this same order. Reordering either side would cast the wrong view into a field.
     */
    protected UserCardDfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnHomepage
        , android.widget.Button btnPrivateMessage
        , android.widget.Button btnReport
        , com.zalveren.miaolive.ui.view.FansGroupFlagView fansGroupFlag
        , android.view.View identityBadges
        , android.view.View identityBar
        , android.view.View identityDivider
        , android.view.View identityRowBottom
        , android.view.View identityRowTop
        , android.view.View identityTags
        , android.widget.ImageView ivArea
        , android.widget.ImageView ivCardBg
        , android.widget.ImageView ivFirstPay
        , com.tg.base.view.PhotoView ivGuardHead
        , android.widget.ImageView ivGuardIcon
        , com.tg.base.view.PhotoView ivGuardSeatHead
        , com.tg.base.view.PhotoView ivHead
        , com.tg.base.view.PhotoView ivLevelFrame
        , android.widget.ImageView ivRareIdx
        , android.widget.ImageView ivUserLabel
        , android.widget.ImageView ivVip
        , com.tg.base.view.PhotoView ivWeekStarGift
        , android.widget.ImageView ivWeekStarTag
        , android.view.View layoutActions
        , android.view.View layoutGuard
        , android.view.View layoutGuardSeat
        , android.widget.TextView layoutHiddenTip
        , android.widget.LinearLayout layoutUserName
        , android.view.View layoutWeekStar
        , com.tg.base.view.TwoLineTextView statFans
        , com.tg.base.view.TwoLineTextView statWealth
        , android.widget.TextView tvAnchorLevel
        , android.widget.TextView tvFamilyName
        , android.widget.TextView tvFollow
        , android.widget.TextView tvHiddenTip
        , android.widget.TextView tvIdx
        , android.widget.TextView tvLevelLink
        , android.widget.TextView tvPosition
        , android.widget.TextView tvSign
        , android.widget.TextView tvUserLabel) {
        // The subclass passes 0 here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHomepage = btnHomepage;
        this.btnPrivateMessage = btnPrivateMessage;
        this.btnReport = btnReport;
        this.fansGroupFlag = fansGroupFlag;
        this.identityBadges = identityBadges;
        this.identityBar = identityBar;
        this.identityDivider = identityDivider;
        this.identityRowBottom = identityRowBottom;
        this.identityRowTop = identityRowTop;
        this.identityTags = identityTags;
        this.ivArea = ivArea;
        this.ivCardBg = ivCardBg;
        this.ivFirstPay = ivFirstPay;
        this.ivGuardHead = ivGuardHead;
        this.ivGuardIcon = ivGuardIcon;
        this.ivGuardSeatHead = ivGuardSeatHead;
        this.ivHead = ivHead;
        this.ivLevelFrame = ivLevelFrame;
        this.ivRareIdx = ivRareIdx;
        this.ivUserLabel = ivUserLabel;
        this.ivVip = ivVip;
        this.ivWeekStarGift = ivWeekStarGift;
        this.ivWeekStarTag = ivWeekStarTag;
        this.layoutActions = layoutActions;
        this.layoutGuard = layoutGuard;
        this.layoutGuardSeat = layoutGuardSeat;
        this.layoutHiddenTip = layoutHiddenTip;
        this.layoutUserName = layoutUserName;
        this.layoutWeekStar = layoutWeekStar;
        this.statFans = statFans;
        this.statWealth = statWealth;
        this.tvAnchorLevel = tvAnchorLevel;
        this.tvFamilyName = tvFamilyName;
        this.tvFollow = tvFollow;
        this.tvHiddenTip = tvHiddenTip;
        this.tvIdx = tvIdx;
        this.tvLevelLink = tvLevelLink;
        this.tvPosition = tvPosition;
        this.tvSign = tvSign;
        this.tvUserLabel = tvUserLabel;
    }

    /**
     * The implementation stores the listener, marks it dirty and requests a rebind; nothing
     * reaches the views until that pass runs.
     */
    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

    @Nullable
    public android.view.View.OnClickListener getClickHandler() {
        return mClickHandler;
    }

    @NonNull
    public static UserCardDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component before inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserCardDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates user_card_df and builds its binding; attachToRoot decides whether the root is
        // added to the parent.
        return ViewDataBinding.<UserCardDfBinding>inflateInternal(inflater, R.layout.user_card_df, root, attachToRoot, component);
    }

    @NonNull
    public static UserCardDfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserCardDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the caller attaches the returned root.
        return ViewDataBinding.<UserCardDfBinding>inflateInternal(inflater, R.layout.user_card_df, null, false, component);
    }

    public static UserCardDfBinding bind(@NonNull View view) {
        // For a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserCardDfBinding bind(@NonNull View view, @Nullable Object component) {
        // The library returns the base binding type for this layout id, hence the cast.
        return (UserCardDfBinding) bind(component, view, R.layout.user_card_df);
    }

}
