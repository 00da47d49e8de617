/*
 * Collects the reward type (1 coin, 2 cash), the number of shares and the amount per share, then
 * calls the step listener with 3. For the coin type, two text watchers cap the amount and the
 * total against the user's available cash. Minimum amount and maximum count come from the host
 * activity's reward-type config. They are enforced only when step 1's range type is 1. The reward
 * type is set through a simulated click driven by the user's lot privilege.
 */
package com.zalveren.miaolive.ui.fragment.lottery;

import androidx.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentCreateLotteryStep2Binding;
import com.zalveren.miaolive.listener.TextWatcherListener;
import com.zalveren.miaolive.model.LotteryParamsModel;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.CreateLotteryActivity;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.ToastUtil;

import java.util.List;

public class Step2CreateLotteryFragment extends BaseFragment implements View.OnClickListener {

    FragmentCreateLotteryStep2Binding binding;
    LotteryStepListener navigator;
    String coinHint = "您当前可用喵币：";
    /**
     * Defaults used until applyRewardType finds a matching config entry.
     */
    private int minAmount = 1;
    private int maxPeople = 1;
    private List<LotteryParamsModel.RewardTypesModel> rewardTypes;
    User user;

    /**
     * 0 until a type option is clicked; applyLotPrivilege always clicks one, so after view
     * creation it is 1 or 2.
     */
    int rewardType;

    /**
     * rewardCount and rewardAmount are written only when Next passes validation.
     */
    int rewardCount;

    int rewardAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_lottery_step2, container, false);
        user = User.get();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        applyLotPrivilege();
    }

    private void initViews() {
        binding.getRoot().setOnClickListener(null);
        binding.btnNext.setOnClickListener(this);
        binding.miaoCk.setOnClickListener(this);
        binding.typeMiao.setOnClickListener(this);
        binding.moneyCk.setOnClickListener(this);
        binding.typeMoney.setOnClickListener(this);
        // Pops back to step 1 and keeps this step's box checked.
        binding.ck1.setOnClickListener((v -> {
            navigator.pop(1);
            binding.ck1.setChecked(true);
        }));

        // Colours only the cash digits. With cash 250 the span runs from coinHint.length() to
        // coinHint.length()+3.
        SpannableString spannableString = new SpannableString(coinHint + user.getCash());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF87065")),
                coinHint.length(), coinHint.length() +
                        String.valueOf(User.get().getCash()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvCash.setText(spannableString);

        // Typing an amount above cash replaces it with the cash and moves the cursor to the end.
        // For cash 100, typing 150 gives 100. The rewritten text equals cash, so the re-fired
        // watcher does nothing.
        binding.etRewardAmount.addTextChangedListener((TextWatcherListener) s -> {
            //单份金额不能超过可用喵币
            if (rewardType == 1) {
                if (parseIntSafe(binding.etRewardAmount.getText().toString()) > user.getCash()) {
                    binding.etRewardAmount.setText(String.valueOf(user.getCash()));
                    binding.etRewardAmount.setSelection(String.valueOf(user.getCash()).length());
                }
            }
        });

        binding.etRewardCount.addTextChangedListener((TextWatcherListener) s -> {
            //份数乘单份金额不能超过可用喵币
            if (rewardType == 1) {
                // Integer division keeps count times amount within cash. For cash 100 and amount
                // 30, a count of 4 (120) is cut to 3.
                if (parseIntSafe(binding.etRewardCount.getText().toString()) * parseIntSafe(binding.etRewardAmount.getText().toString()) > user.getCash()) {
                    binding.etRewardCount.setText(String.valueOf(user.getCash() / parseIntSafe(binding.etRewardAmount.getText().toString())));
                    binding.etRewardCount.setSelection(String.valueOf(user.getCash() / parseIntSafe(binding.etRewardAmount.getText().toString())).length());
                }
            }
        });

        // The host must be CreateLotteryActivity. Limits are seeded for type 1 before any click.
        rewardTypes = ((CreateLotteryActivity) getActivity()).getLotteryParamsModel().getRewardTypes();
        applyRewardType(1);

    }

    /**
     * Runs after initViews, so rewardTypes is loaded when the click calls applyRewardType.
     */
    private void applyLotPrivilege() {
        /**
         * 0:喵币和现金礼品都可以发送
         *
         * 1：只能发送喵币礼品；
         *
         * 2：只能发送现金礼品
         * 0表示既发放喵币礼品，也发放现金礼品。
         */
        if (user.getLotPrivilege() == 1) {
            binding.miaoCk.performClick();
            binding.miaoLayout.setVisibility(View.VISIBLE);
            binding.moneyLayout.setVisibility(View.GONE);
        } else if (user.getLotPrivilege() == 2) {
            binding.miaoLayout.setVisibility(View.GONE);
            binding.moneyLayout.setVisibility(View.VISIBLE);
            binding.moneyCk.performClick();
        } else {
            binding.miaoCk.performClick();
            binding.miaoLayout.setVisibility(View.VISIBLE);
            binding.moneyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty, null, non-numeric or out-of-range text parses as 0. The callers treat 0 as missing
     * input.
     */
    private int parseIntSafe(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setStepListener(LotteryStepListener navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:

                KeyboardUtil.hideKeyboard(getActivity());
                // Both fields must parse to a positive number; empty fields count as 0.
                if (parseIntSafe(binding.etRewardCount.getText().toString()) <= 0 || parseIntSafe(binding.etRewardAmount.getText().toString()) <= 0) {
                    ToastUtil.show("请输入有效数据");
                    return;
                } else {
                    rewardCount = parseIntSafe(binding.etRewardCount.getText().toString());
                    rewardAmount = parseIntSafe(binding.etRewardAmount.getText().toString());
                    // Multiplied as long so large inputs cannot wrap past the cash check. The text
                    // watchers apply only while typing; this is the final check.
                    if (rewardType == 1 && (long) rewardCount * rewardAmount > user.getCash()) {
                        ToastUtil.show("奖品总额不能超过可用喵币");
                        return;
                    }

                    // Min amount and max count apply only for step 1's range type 1. With
                    // minAmount 10, an amount of 5 is rejected.
                    if (((CreateLotteryActivity) getActivity()).getStep1CreateLotteryFragment().getRangeType() == 1) {
                        if (parseIntSafe(binding.etRewardAmount.getText().toString()) < minAmount) {
                            ToastUtil.show("奖品金额最小为" + minAmount);
                            return;
                        }
                        if (parseIntSafe(binding.etRewardCount.getText().toString()) > maxPeople) {
                            ToastUtil.show("奖品份数最大为" + maxPeople);
                            return;
                        }
                        navigator.handle(3);
                    } else {

                        navigator.handle(3);

                    }
                }
                break;
            case R.id.miao_ck:
            // Switching to coin loads the type 1 limits. If either field has text, both are reset
            // to "0" and the cash line is rebuilt.
            case R.id.type_miao://点击喵币布局
                rewardType = 1;
                applyRewardType(1);
                binding.miaoCk.setChecked(true);
                binding.moneyCk.setChecked(false);
                binding.tvHint.setText(getString(R.string.lottery_coin_hint));
                binding.tvCash.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(binding.etRewardCount.getText()) || !TextUtils.isEmpty(binding.etRewardAmount.getText())) {
                    binding.etRewardCount.setText("0");
                    binding.etRewardAmount.setText("0");
                    SpannableString spannableString = new SpannableString(coinHint + user.getCash());
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF87065")),
                            coinHint.length(), coinHint.length() +
                                    String.valueOf(User.get().getCash()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvCash.setText(spannableString);
                }
                break;
            case R.id.money_ck:
            // Cash rewards are not capped by the watchers, since they check rewardType == 1.
            // INVISIBLE hides the cash line but keeps its space.
            case R.id.type_money://现金礼品
                rewardType = 2;
                applyRewardType(2);
                binding.moneyCk.setChecked(true);
                binding.miaoCk.setChecked(false);
                binding.tvHint.setText("现金奖品需联系中奖者自行发放");
                binding.tvCash.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    /**
     * The parameter shadows the field and does not change it. The first matching entry sets both
     * limits. With no match, or a null list, the previous limits remain.
     */
    public void applyRewardType(int rewardType) {
        if (rewardTypes != null) {
            for (LotteryParamsModel.RewardTypesModel rewardTypesModel : rewardTypes) {
                if (rewardTypesModel.getRewardType() == rewardType) {
                    minAmount = parseIntSafe(rewardTypesModel.getMinAmount());
                    maxPeople = rewardTypesModel.getMaxPeopleNum();
                    return;
                }
            }

        }
    }

}
