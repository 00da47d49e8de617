/*
 * Shows a dialog where the user picks a coupon card or a gift to send for a one-to-one video call,
 * either when the call starts or, when a remaining time is passed in, to add time to a running
 * call. newInstance packs the config list, head URL and remaining seconds into arguments. onCreate
 * turns them into the item list and the default gift. onViewCreated picks the layout mode, hands
 * the list to GiftAdapter and, in add-time mode, runs a one-second countdown that closes the
 * dialog at zero. A tap reaches onGiftSelected, which passes the item and the default gift to the
 * GiftListener and dismisses.
 */
package com.zalveren.miaolive.ui.fragment;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.CallCardBinding;
import com.zalveren.miaolive.databinding.CallGiftBinding;
import com.zalveren.miaolive.databinding.CallVideoDFBinding;
import com.zalveren.miaolive.base.BaseMultiItemAdapter;
import com.zalveren.miaolive.model.Coupon;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.phone.Anchor1V1Config;
import com.zalveren.miaolive.model.phone.Anchor1V1ConfigList;
import com.zalveren.miaolive.util.DensityUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CallVideoDF extends BaseDialogFragment {

    /**
     * Adapter items in display order: coupon cards first (only when lastTime is 0), then every
     * gift; stays empty when the arguments hold no config or no gifts.
     */
    private List<Anchor1V1Config> configs = new ArrayList<>();
    /**
     * Remaining call time in seconds; 0 selects call-start mode, any other value selects add-time
     * mode with the countdown.
     */
    private long lastTime;
    /**
     * Sent along with every selection; null when no gifts were supplied.
     */
    private Anchor1V1ConfigList.GiftInfoBean defaultGift;
    private GiftListener listener;
    private String headUrl;
    private CallVideoDFBinding binding;

    public static CallVideoDF newInstance(Anchor1V1ConfigList anchor1V1ConfigList, String headUrl, long lastTime) {
        CallVideoDF df = new CallVideoDF();
        Bundle bundle = new Bundle();
        bundle.putParcelable("config", anchor1V1ConfigList);
        bundle.putString("head", headUrl);
        bundle.putLong("lastTime", lastTime);
        df.setArguments(bundle);
        return df;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        Bundle bundle = getArguments();
        Anchor1V1ConfigList anchor1V1ConfigList = bundle.getParcelable("config");
        // With no config or an empty gift list, headUrl and lastTime stay unset, so the dialog
        // opens in call-start mode with nothing to pick.
        if (anchor1V1ConfigList != null && anchor1V1ConfigList.getGiftInfo().size() > 0) {
            headUrl = bundle.getString("head");
            lastTime = bundle.getLong("lastTime");
            // Coupon cards are offered only when a call starts, never when adding time.
            if (lastTime == 0) {
                for (Coupon coupon : anchor1V1ConfigList.getCardInfo()) {
                    configs.add(new Anchor1V1Config(coupon));
                }
            }
            for (Anchor1V1ConfigList.GiftInfoBean giftInfoBean : anchor1V1ConfigList.getGiftInfo()) {
                configs.add(new Anchor1V1Config(giftInfoBean));
            }
            // The default is the second gift when there are two or more, otherwise the first; for
            // gifts [A, B, C] it is B.
            if (anchor1V1ConfigList.getGiftInfo().size() > 1) {
                defaultGift = anchor1V1ConfigList.getGiftInfo().get(1);
            } else if (anchor1V1ConfigList.getGiftInfo().size() > 0) {
                defaultGift = anchor1V1ConfigList.getGiftInfo().get(0);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        applyDefaultWindow();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.call_video_df, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Add-time mode keeps the head invisible but still taking its space, moves the title down
        // 45dp and starts the progress bar full.
        if (lastTime != 0) {
            binding.ivHead.setImage(headUrl);
            binding.ivHead.setVisibility(View.INVISIBLE);
            binding.tvTitle.setText(getString(R.string.send_gift_add_time));
            binding.tvHint.setText(getString(R.string.cal_add_time));
            binding.layoutCountdown.setVisibility(View.VISIBLE);
            // Max and starting progress both equal lastTime, so the bar empties one step per tick
            // as updateCountdown lowers it.
            binding.pbCountdown.setMax((int) lastTime);
            binding.pbCountdown.setProgress((int) lastTime);
            ((ConstraintLayout.LayoutParams) binding.tvTitle.getLayoutParams()).setMargins(0, DensityUtil.dp2px(45.0F), 0, 0);
            // ticks once per second until the remaining call time is used up
            Observable.intervalRange(0L, lastTime + 1L, 0L, 1L, TimeUnit.SECONDS)
                    .as(RxLife.toMain(this))
                    .c(this::updateCountdown);
        } else {
            // Call-start mode fills call_hint with a mark (√ when auto-renew is on, × when off),
            // the current state text and the opposite state text.
            binding.ivHead.setImage(headUrl);
            binding.ivHead.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(getString(R.string.call_send_gift));
            String mark = User.get().isAutoRenew() ? "√" : "×";
            int stateRes = User.get().isAutoRenew() ? R.string.on : R.string.off;
            int otherStateRes = User.get().isAutoRenew() ? R.string.off : R.string.on;
            binding.tvHint.setText(getString(R.string.call_hint, mark, getString(stateRes), getString(otherStateRes)));
            binding.layoutCountdown.setVisibility(View.GONE);
        }
        // The adapter works on the configs list built in onCreate, so that list must be complete
        // before this point.
        GiftAdapter giftAdapter = new GiftAdapter(configs);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvGift.setLayoutManager(linearLayoutManager);
        binding.rvGift.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener((group, itemView, data, position) -> {
            onGiftSelected(group, itemView, data, position);
        });
    }

    /**
     * Receives tick indexes 0 to lastTime; with lastTime 30, tick 0 shows 30S and tick 30 shows 0S
     * and closes the dialog.
     */
    private void updateCountdown(Long aLong) throws Exception {
        int time = (int) (lastTime - aLong);
        binding.tvCountdown.setText(time + "S");
        binding.pbCountdown.setProgress(time);
        if (time <= 0) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Acts only when a listener is set; a disabled coupon card is ignored and the dialog stays
     * open, while any other item goes to the listener with defaultGift before the dialog closes.
     */
    private void onGiftSelected(ViewGroup parent, View itemView, Anchor1V1Config data, int position) {
        if (listener != null) {
            if (data.getItemType() == 1 && !data.getCoupon().isEnable()) {
                return;
            }
            listener.transGift(data, defaultGift);
            dismissAllowingStateLoss();
        }
    }


    /**
     * Renders configs with two view types, where each item's getItemType picks the layout
     * registered in the constructor.
     */
    public class GiftAdapter extends BaseMultiItemAdapter<Anchor1V1Config> {
        public static final int TYPE_GIFT = 0;
        public static final int TYPE_COUPON = 1;

        GiftAdapter(List<Anchor1V1Config> data) {
            super(data);
            addItemType(TYPE_GIFT, R.layout.call_gift_layout);
            addItemType(TYPE_COUPON, R.layout.call_card_layout);
        }

        /**
         * The binding's class follows the item type, so each cast matches the layout registered
         * for that type; executePendingBindings applies the data at once, so a recycled row
         * doesn't show old values for a frame.
         */
        @Override
        protected void bindItem(ViewDataBinding binding, Anchor1V1Config item, int position) {
            if (item.getItemType() == TYPE_GIFT) {
                CallGiftBinding giftBinding = (CallGiftBinding) binding;
                giftBinding.setGiftInfo(item.getGiftInfoBean());
            } else {
                CallCardBinding cardBinding = (CallCardBinding) binding;
                // Text and image are greyed out together for unusable coupons, the same ones
                // onGiftSelected ignores.
                cardBinding.tvCouponName.setEnabled(item.getCoupon().isEnable());
                cardBinding.ivCoupon.setEnabled(item.getCoupon().isEnable());
                cardBinding.setCoupon(item.getCoupon());
            }
            binding.executePendingBindings();
        }
    }


    public interface GiftListener {
        void transGift(Anchor1V1Config anchor1V1Config, Anchor1V1ConfigList.GiftInfoBean defaultGift);
    }

    /**
     * Must be set before the user taps, otherwise taps are dropped.
     */
    public void setListener(GiftListener listener) {
        this.listener = listener;
    }
}
