/*
 * Collects the lottery name and its range type, 1 or 2, and checks both before calling the step
 * listener with 2. Range layouts are shown, and one option is preselected, from the user's lot
 * range. The other steps read the result through getRangeType via the host activity.
 */
package com.zalveren.miaolive.ui.fragment.lottery;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentCreateLotteryStep1Binding;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.ToastUtil;

public class Step1CreateLotteryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Stays 0 until a range option is clicked: 1 for the room option, 2 for the all option.
     */
    private int rangeType = 0;
    private FragmentCreateLotteryStep1Binding binding;
    /**
     * Null until a Next click passes both checks.
     */
    private String lotteryName;

    private LotteryStepListener navigator;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_lottery_step1, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null listener still makes the root clickable, so taps on empty space are absorbed
        // instead of reaching views underneath.
        binding.getRoot().setOnClickListener(null);

        binding.btnNext.setOnClickListener(this);
        binding.roomCk.setOnClickListener(this);
        binding.rangeRoom.setOnClickListener(this);
        binding.allCk.setOnClickListener(this);
        binding.rangeAll.setOnClickListener(this);

        refreshRangeViews();

    }

    /**
     * performClick runs onClick, which checks the box and sets rangeType. For lot range 0 both
     * layouts are hidden and nothing is clicked, so rangeType stays 0. Any value other than 0, 1
     * or 2 shows both layouts with the room option preselected.
     */
    private void refreshRangeViews() {
        switch (User.get().getLotRange()) {
            case 0:
                binding.roomRangeLayout.setVisibility(View.GONE);
                binding.allRangeLayout.setVisibility(View.GONE);
                break;
            case 1:
                binding.roomCk.performClick();
                binding.roomRangeLayout.setVisibility(View.VISIBLE);
                binding.allRangeLayout.setVisibility(View.GONE);
                break;
            case 2:
                binding.allCk.performClick();
                binding.roomRangeLayout.setVisibility(View.GONE);
                binding.allRangeLayout.setVisibility(View.VISIBLE);
                break;
            default:
                binding.roomCk.performClick();
                binding.roomRangeLayout.setVisibility(View.VISIBLE);
                binding.allRangeLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setStepListener(LotteryStepListener navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the checkbox and its row select the room range; the other box is unchecked so
            // only one is ever checked.
            case R.id.room_ck:
            case R.id.range_room:
                binding.roomCk.setChecked(true);
                binding.allCk.setChecked(false);
                rangeType = 1;
                break;
            case R.id.all_ck:
            case R.id.range_all:
                binding.allCk.setChecked(true);
                binding.roomCk.setChecked(false);
                rangeType = 2;
                break;
            // Only btnNext reaches this branch among the views given this listener. The name is
            // checked before the range.
            default:
                if (TextUtils.isEmpty(binding.etLotteryName.getText().toString())) {
                    ToastUtil.show("请输入抽奖名称");
                    return;
                }
                if (rangeType == 0) {
                    ToastUtil.show("请选择抽奖范围!");
                    return;
                }
                // The name is stored only after validation, so getLotteryName reflects the last
                // accepted Next.
                lotteryName = binding.etLotteryName.getText().toString();
                navigator.handle(2);
                break;
        }
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public int getRangeType() {
        return rangeType;
    }
}
