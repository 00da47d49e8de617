/*
 * Holds typed references to 22 views of a lottery-creation step layout plus one bindable click
 * listener, and leaves storing and applying that listener to a subclass. The subclass finds the
 * views and passes them to the protected constructor, which copies each into a public final field
 * that never changes afterwards. Callers use the view fields directly, set the listener through
 * setClickListener and read it back with getClickListener.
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

public abstract class FragmentCreateLotteryStep3FamilyBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned once in the constructor, so a reference taken from
     * this binding stays valid for the binding's whole life.
     */
    @NonNull
    public final android.view.View anchorLayout;

    @NonNull
    public final android.widget.CheckBox check1;

    @NonNull
    public final android.widget.CheckBox check2;

    @NonNull
    public final android.widget.CheckBox check3;

    @NonNull
    public final android.widget.CheckBox childCheck1;

    @NonNull
    public final android.widget.CheckBox childCheck2;

    /**
     * ck1 and ck2 sit apart from check1 to check3 and childCheck1 and childCheck2, yet all seven
     * CheckBoxes receive one shared listener, so a handler can only tell them apart through the
     * View it is passed.
     */
    @NonNull
    public final android.widget.CheckBox ck1;

    @NonNull
    public final android.widget.CheckBox ck2;

    @NonNull
    public final android.view.View coinConditionLayout;

    @NonNull
    public final android.widget.EditText etAnchorIdx;

    @NonNull
    public final android.widget.EditText etContent;

    @NonNull
    public final android.widget.EditText etGiftCount;

    @NonNull
    public final android.view.View giftConditionLayout;

    @NonNull
    public final android.view.View giftLayout;

    @NonNull
    public final android.widget.RelativeLayout giftPanelAll;

    @NonNull
    public final android.widget.RelativeLayout giftPanelBag;

    @NonNull
    public final android.widget.TextView textConditionLayout;

    @NonNull
    public final android.widget.TextView tvCoinTitle;

    @NonNull
    public final android.widget.TextView tvGiftName;

    @NonNull
    public final android.widget.TextView tvGiftTitle;

    @NonNull
    public final android.widget.TextView tvOption3Label;

    @NonNull
    public final android.widget.TextView tvTextTitle;

    /**
     * Starts null and is written only by the subclass setter; while it is null, the first bind
     * attaches no handler to any view.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * View parameters are positional: the subclass passes them in this exact order from its
     * binding array, so adding, removing or reordering one here without the matching change there
     * puts views in the wrong fields or fails a cast. _localFieldCount is the number of observable
     * fields the parent must track.
     */
    protected FragmentCreateLotteryStep3FamilyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View anchorLayout
        , android.widget.CheckBox check1
        , android.widget.CheckBox check2
        , android.widget.CheckBox check3
        , android.widget.CheckBox childCheck1
        , android.widget.CheckBox childCheck2
        , android.widget.CheckBox ck1
        , android.widget.CheckBox ck2
        , android.view.View coinConditionLayout
        , android.widget.EditText etAnchorIdx
        , android.widget.EditText etContent
        , android.widget.EditText etGiftCount
        , android.view.View giftConditionLayout
        , android.view.View giftLayout
        , android.widget.RelativeLayout giftPanelAll
        , android.widget.RelativeLayout giftPanelBag
        , android.widget.TextView textConditionLayout
        , android.widget.TextView tvCoinTitle
        , android.widget.TextView tvGiftName
        , android.widget.TextView tvGiftTitle
        , android.widget.TextView tvOption3Label
        , android.widget.TextView tvTextTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorLayout = anchorLayout;
        this.check1 = check1;
        this.check2 = check2;
        this.check3 = check3;
        this.childCheck1 = childCheck1;
        this.childCheck2 = childCheck2;
        this.ck1 = ck1;
        this.ck2 = ck2;
        this.coinConditionLayout = coinConditionLayout;
        this.etAnchorIdx = etAnchorIdx;
        this.etContent = etContent;
        this.etGiftCount = etGiftCount;
        this.giftConditionLayout = giftConditionLayout;
        this.giftLayout = giftLayout;
        this.giftPanelAll = giftPanelAll;
        this.giftPanelBag = giftPanelBag;
        this.textConditionLayout = textConditionLayout;
        this.tvCoinTitle = tvCoinTitle;
        this.tvGiftName = tvGiftName;
        this.tvGiftTitle = tvGiftTitle;
        this.tvOption3Label = tvOption3Label;
        this.tvTextTitle = tvTextTitle;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

}
