/*
 * Loads level rewards for the current user and shows them in a centered dialog. TYPE_UPLEVEL shows
 * the rewards for a level just reached; any other type shows a single gift-box reward. The caller
 * creates the fragment and calls requestRewards with a FragmentManager. The dialog is shown
 * through showIfAbsent only after a non-null result arrives, so the rewards list is filled before
 * onViewCreated reads it in showRewards. Request errors show a toast and dismiss.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.R;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.databinding.FragmentUplevelRewardBinding;
import com.zalveren.miaolive.model.LevelReward;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;

import java.util.ArrayList;
import java.util.List;

public class UpLevelRewardDf extends BaseDialogFragment {

    /**
     * Values for rewardType: TYPE_UPLEVEL selects the level-up request and display; TYPE_INFO,
     * like any other value, selects the gift-box path.
     */
    public static final int TYPE_UPLEVEL = 1;
    public static final int TYPE_INFO = 0;

    private FragmentUplevelRewardBinding binding;

    private int rewardType;
    /**
     * Starts empty; the level-up path replaces it with the loaded list, and the gift-box path
     * appends one item. Only the first two entries are ever displayed.
     */
    private List<LevelReward> rewards = new ArrayList<>();

    private void onCloseClick(View view) {

        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_uplevel_reward, container, false);
        return binding.getRoot();
    }

    /**
     * The raw List is stored unchecked as received; a null result leaves the dialog unshown.
     */
    private void onRewardsLoaded(FragmentManager manager, List rewards) throws Throwable {
        if (rewards != null) {
            this.rewards = rewards;
            showIfAbsent(manager);
        }
    }

    private void onUpLevelError(Throwable throwable) throws Throwable {
        // An error whose localized message is exactly "103" dismisses without a toast; any other
        // non-null message is toasted, and a null message skips the toast.
        if (throwable.getLocalizedMessage() != null) {
            //103错误码不提示
            if (!"103".equals(throwable.getLocalizedMessage())) {
                ToastUtils.showText(throwable.getMessage());
            }
        }
        dismiss();
    }

    public void requestRewards(FragmentManager manager, int type) {
        this.rewardType = type;
        if (type == TYPE_UPLEVEL) {
            // RxLife.toMain delivers results on the main thread and ties the subscription to this
            // fragment's lifecycle.
            LiveApi.getUpLevelRewards(User.get().getIdx(), User.get().getGradeLevel())
                    .to(RxLife.toMain(this))
                    .subscribe(rewards -> {
                        onRewardsLoaded(manager, rewards);
                    }, throwable -> {
                        onUpLevelError(throwable);

                    });
        } else {
            LiveApi.getLevelRewardGiftBox(User.get().getIdx(), User.get().getGradeLevel())
                    .to(RxLife.toMain(this))
                    .subscribe(reward -> {
                        onRewardAdded(manager, reward);
                    }, throwable -> onInfoError(throwable));
        }
    }

    private void onRewardAdded(FragmentManager manager, LevelReward reward) throws Throwable {
        if (reward != null) {
            rewards.add(reward);
            showIfAbsent(manager);
        }
    }

    private void onInfoError(Throwable throwable) throws Throwable {
        ToastUtils.showText(throwable.getMessage());
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow(Gravity.CENTER, height, height);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ivClose.setOnClickListener(this::onCloseClick);
        // Views are filled here from rewards; because the dialog is shown only after data arrives,
        // the list is normally populated by now.
        showRewards();
    }

    private void showRewards() {
        // An empty or null list leaves every view at its layout default.
        if (rewards == null || rewards.size() == 0) {
            return;
        }
        if (rewardType == TYPE_UPLEVEL) {
            // The title is formatted with the user's current grade level.
            binding.tvTitle.setText(getString(R.string.level_up_title, User.get().getGradeLevel()));
            binding.tvTip.setText(R.string.level_up_tip);

            LevelReward reward = rewards.get(0);
            binding.ivFirstReward.setImage(reward.getPropIcon());
            binding.tvFirstName.setText(reward.getPropName());
            binding.tvFirstDesc.setText(reward.getDescription());
            // Example: one reward hides the second row; three rewards show the first two and
            // ignore the third.
            if (rewards.size() <= 1) {
                binding.llSecondReward.setVisibility(View.GONE);
            } else {
                binding.llSecondReward.setVisibility(View.VISIBLE);
                LevelReward secondReward = rewards.get(1);
                binding.ivSecondReward.setImage(secondReward.getPropIcon());
                binding.tvSecondName.setText(secondReward.getPropName());
                binding.tvSecondDesc.setText(secondReward.getDescription());
            }
        } else {
            // Gift-box mode uses only the first entry: the tip shows its grade and the name slot
            // shows its reward count, while the description is not set.
            LevelReward reward = rewards.get(0);
            binding.llSecondReward.setVisibility(View.GONE);
            binding.tvTitle.setText(R.string.level_reward_title);
            binding.tvTip.setText(getString(R.string.level_reward_tip, reward.getGrade()));
            binding.ivFirstReward.setImage(reward.getPropIcon());
            binding.tvFirstName.setText(getString(R.string.level_reward_count, reward.getRewardCount()));
        }
    }
}
