/*
 * Offers the user a quick gift to the anchor after a win, showing the first three reward gifts
 * from GiftManager with their prices. Tapping a gift selects it and picks a send count from the
 * comma-separated GIFT_NUM switch data. The first count comes from half the won coins divided by
 * the second gift's price, and tapping the already-selected gift steps to the next multiplier,
 * wrapping to the first. The reward button sends the gift through BaseSocket.sendGift and
 * dismisses. show() schedules an automatic dismiss after five seconds, which any tap cancels and
 * onDestroyView clears.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.report.AdClickReporter;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.net.BaseSocket;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PayRewardDialogFragment extends DialogFragment implements View.OnClickListener {


    /**
     * Up to three reward gifts in GiftManager order; slots stay null when fewer reward gifts
     * exist.
     */
    private Gift[] gifts = new Gift[3];
    private TextView multiplierText,price1Text,price2Text,price3Text;
    /**
     * 1-based position into multipliers; updateMultiplierText reads multipliers[multiplierIndex -
     * 1].
     */
    private int multiplierIndex = 1;
    /**
     * 1-based index of the selected gift (1 to 3); the first gift starts selected.
     */
    private int selectedGiftIndex = 1;
    private int anchorIdx, anchorPlatform;
    private int winCoinCount;
    /**
     * Multiplier strings from the GIFT_NUM switch data split on commas, each parsed as an int when
     * used.
     */
    private String[] multipliers;
    private ImageView[] selectionIcons = new ImageView[3];
    /**
     * Created on the thread that builds the fragment and used only to post and cancel the delayed
     * dismiss.
     */
    private Handler handler = new Handler();

    /**
     * Sets the shown count and the gift's count for the given step, then aligns the count label to
     * the right edge of the tapped price view.
     */
    private void updateMultiplierText(View view, Gift gift, int index) {
        if (gift != null && multipliers != null) {
            // Wraps past the last step: with three multipliers, index 4 goes back to 1 and
            // multiplierIndex is reset to match.
            if (index > multipliers.length) {
                index = 1;
                multiplierIndex = 1;
            }
            // Gifts of type 2 or above are always sent one at a time; lower types use the chosen
            // multiplier.
            int multiplierCount = gift.getGiftType() < 2 ? Integer.parseInt(multipliers[index - 1]) : 1;
            multiplierText.setText("x" + multiplierCount);
            gift.setCount(multiplierCount);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) multiplierText.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, view.getId());
            multiplierText.setLayoutParams(layoutParams);
        }
    }

    // Picks the multiplier step based on half of the won coins divided by the second gift's price
    private int calculateMultiplierIndex(int winCoins, Gift[] gifts) {
        // Falls back to step 1 on negative coins, a missing second gift or missing multipliers.
        if (winCoins < 0 || gifts == null || gifts.length < 2 || gifts[1] == null || multipliers == null) {
            return 1;
        }
        // Worked example with multipliers "1,10,66" and a second-gift price of 10: 400 coins gives
        // (400/2)/10 = 20, which is neither below 1 nor above 66.
        int adjustedValue = (winCoins / 2) / gifts[1].getPrice();
        if (adjustedValue < Integer.parseInt(multipliers[0])) {
            return 1;
        }
        if (adjustedValue > Integer.parseInt(multipliers[multipliers.length - 1])) {
            return multipliers.length;
        }
        // Returns the position of the entry before the first one not smaller than adjustedValue;
        // for 20, i=1 fails (20 > 10) and i=2 matches (20 <= 66), so 2 is returned and the count
        // is multipliers[1] = 10.
        for (int i = 1; i < multipliers.length; i++) {
            if (adjustedValue <= Integer.parseInt(multipliers[i])) {
                return i;
            }
        }
        return 1;
    }

    @Override
    public void onClick(View v) {
        // Any tap cancels the pending auto-dismiss, so the dialog stays open while the user is
        // choosing.
        handler.removeCallbacks(dismissRunnable);
        price1Text.setTextColor(getResources().getColor(R.color.example_8x8white_0x));
        price2Text.setTextColor(getResources().getColor(R.color.example_8x8white_0x));
        price3Text.setTextColor(getResources().getColor(R.color.example_8x8white_0x));

        // All three price texts and icons are reset first, then the tapped case highlights only
        // its own.
        for (ImageView icon : selectionIcons) {
            icon.setVisibility(View.INVISIBLE);
        }

        switch (v.getId()) {
            case R.id.btn_reward:
                MobclickAgent.onEvent(getActivity(), "pay_reward_click");
                // selectedGiftIndex is 1-based, hence the minus one; a tap on an empty slot sends
                // nothing and leaves the dialog open.
                Gift selectedGift = gifts[selectedGiftIndex - 1];
                if (selectedGift == null) return;
                // The count was set on the Gift by updateMultiplierText; package gifts pass 2 in
                // the fifth argument and other gifts pass 0.
                BaseSocket.getInstance().sendGift(anchorIdx, selectedGift.getGiftId(),
                        selectedGift.getCount(),
                        selectedGift.getGiftType(),
                        selectedGift.isPackageGift() ? 2 : 0,
                        anchorPlatform);
                dismiss();
                AdClickReporter.report();
                break;

            case R.id.layout_price_1:
                price1Text.setTextColor(getResources().getColor(R.color.theme));
                selectionIcons[0].setVisibility(View.VISIBLE);
                // A second tap on the selected gift advances the multiplier; switching gifts
                // recomputes it from the won coins instead.
                if (selectedGiftIndex == 1) {
                    multiplierIndex++;
                } else {
                    selectedGiftIndex = 1;
                    // The recomputed step always uses the second gift's price, whichever gift is
                    // now selected.
                    multiplierIndex = calculateMultiplierIndex(winCoinCount, gifts);
                }
                // The tapped layout is passed so the count label moves under this price.
                updateMultiplierText(v, gifts[0], multiplierIndex);

                Animation mAnimationGreen = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_anim);
                selectionIcons[0].startAnimation(mAnimationGreen);
                break;

            case R.id.layout_price_2:
                price2Text.setTextColor(getResources().getColor(R.color.theme));
                selectionIcons[1].setVisibility(View.VISIBLE);
                if (selectedGiftIndex == 2) {
                    multiplierIndex++;
                } else {
                    selectedGiftIndex = 2;
                    multiplierIndex = calculateMultiplierIndex(winCoinCount, gifts);
                }
                updateMultiplierText(v, gifts[1], multiplierIndex);

                mAnimationGreen = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_anim);
                selectionIcons[1].startAnimation(mAnimationGreen);
                break;

            case R.id.layout_price_3:
                price3Text.setTextColor(getResources().getColor(R.color.theme));
                selectionIcons[2].setVisibility(View.VISIBLE);
                if (selectedGiftIndex == 3) {
                    multiplierIndex++;
                } else {
                    selectedGiftIndex = 3;
                    multiplierIndex = calculateMultiplierIndex(winCoinCount, gifts);
                }
                updateMultiplierText(v, gifts[2], multiplierIndex);

                mAnimationGreen = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_anim);
                selectionIcons[2].startAnimation(mAnimationGreen);
                break;

            case R.id.btn_cancel:
                dismiss();
                break;

            default:
                break;
        }
    }

    /** The reward offer for this anchor after a prize of winCoinCount coins. */
    public static PayRewardDialogFragment newInstance(int anchorIdx, int anchorPlatform, int winCoinCount) {
        PayRewardDialogFragment fragment = new PayRewardDialogFragment();
        Bundle args = new Bundle();
        args.putInt("anchorIdx", anchorIdx);
        args.putInt("anchorPlatform", anchorPlatform);
        args.putInt("winCoinCount", winCoinCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scans the whole gift list in order and keeps the first three marked as reward, stopping
        // once three are found.
        List<Gift> giftList = GiftManager.getInstance().getGiftList();
        for (int i = 0, j = 0, s = giftList.size(); i < s; i++) {
            Gift gift = giftList.get(i);
            if (gift.isReward()) {
                gifts[j++] = gift;
                if (j == 3) break;
            }
        }

        // The switch value is split without checks, so each part must parse as an int when a
        // multiplier is applied.
        String giftString = AppConfigManager.getInstance().getSwitchData(SwitchId.GIFT_NUM);
        multipliers = giftString.split(",");

        Bundle arguments = getArguments();
        // Without arguments the anchor fields and winCoinCount stay 0.
        if (arguments == null) return;
        anchorIdx = arguments.getInt("anchorIdx");
        anchorPlatform = arguments.getInt("anchorPlatform");
        winCoinCount = arguments.getInt("winCoinCount");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // The title feature is requested before the layout is inflated and the window background
        // is cleared, so only the layout's own shape is visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View rootView = inflater.inflate(R.layout.dialog_pay_reward, container, false);

        multiplierText = rootView.findViewById(R.id.reward_multiplier);
        TextView winCoins = rootView.findViewById(R.id.winCoins);
        winCoins.setText(getString(R.string.winCoins, winCoinCount));

        PhotoView rewardImg1 = rootView.findViewById(R.id.rewardImg1);
        PhotoView rewardImg2 = rootView.findViewById(R.id.rewardImg2);
        PhotoView rewardImg3 = rootView.findViewById(R.id.rewardImg3);
        price1Text = rootView.findViewById(R.id.price_1);
        price2Text = rootView.findViewById(R.id.price_2);
        price3Text = rootView.findViewById(R.id.price_3);
        selectionIcons[0] = rootView.findViewById(R.id.icon_1);
        selectionIcons[1] = rootView.findViewById(R.id.icon_2);
        selectionIcons[2] = rootView.findViewById(R.id.icon_3);

        // Each slot is filled only when its gift exists; missing gifts leave the layout's default
        // image and price text.
        if (gifts[0] != null) {
            rewardImg1.setImage(gifts[0].getHotIcon());
            price1Text.setText(String.valueOf(gifts[0].getPrice()));
        }

        if (gifts[1] != null) {
            rewardImg2.setImage(gifts[1].getHotIcon());
            price2Text.setText(String.valueOf(gifts[1].getPrice()));
        }

        if (gifts[2] != null) {
            rewardImg3.setImage(gifts[2].getHotIcon());
            price3Text.setText(String.valueOf(gifts[2].getPrice()));
        }

        View priceOne = rootView.findViewById(R.id.layout_price_1);
        View btnCancel = rootView.findViewById(R.id.btn_cancel);
        View btnReward = rootView.findViewById(R.id.btn_reward);
        View priceTwo = rootView.findViewById(R.id.layout_price_2);
        View priceThree = rootView.findViewById(R.id.layout_price_3);

        btnCancel.setOnClickListener(this);
        btnReward.setOnClickListener(this);
        priceOne.setOnClickListener(this);
        priceTwo.setOnClickListener(this);
        priceThree.setOnClickListener(this);

        // Sets the starting count for the first gift, which is selected by default, and places the
        // label under the first price.
        multiplierIndex = calculateMultiplierIndex(winCoinCount, gifts);
        updateMultiplierText(priceOne, gifts[0], multiplierIndex);
        return rootView;
    }

    /**
     * Uses the state-loss-tolerant dismiss because it runs from a timer that may fire after the
     * host has saved its state.
     */
    Runnable dismissRunnable = this::dismissAllowingStateLoss;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every pending message, including the timed dismiss, so it cannot run once the view
        // is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);

        // Auto-dismiss timer of 5000 ms, started only when shown through this method.
        handler.postDelayed(dismissRunnable, 5000);
    }
}
