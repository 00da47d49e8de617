/*
 * A full-screen translucent dialog that cannot be cancelled and shows a task reward, either as
 * cash or as coins. The withdraw button disables itself and shows the coin view. A background
 * thread then posts 30 coin animations to the main Handler, 30 ms apart. When the coin view
 * reports that it is dismissed, the dialog closes and the dismiss listener is called.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentSplitRoomTaskBinding;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.FormatUtil;

public class RoomTaskSplitDialogFragment extends DialogFragment implements View.OnClickListener {
    private DismissListener dismissListener;
    private int width;
    private FragmentSplitRoomTaskBinding binding;
    private Handler handler;
    private int reward;
    private int cashType;

    public RoomTaskSplitDialogFragment() {
        // A Handler built with no Looper is bound to the thread that constructs the fragment.
        // split posts addCoin through it so the coin view is only touched on that thread.
        handler = new Handler();
    }

    private void addCoin() {
        binding.coinView.addAnimator(width);
    }

    /**
     * Runs on its own thread and sleeps 30 ms between posts, so 30 coins take about 900 ms. An
     * interrupt stops any further posts.
     */
    private void split() {
        for (int i = 0; i < 30; i++) {
            try {
                if (binding.coinView != null) {
                    handler.post(this::addCoin);
                    Thread.sleep(30);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * The button is disabled first, and the visibility check returns early, so repeated taps start
     * at most one animation.
     */
    private void startAnimation() {
        binding.btnWithdraw.setEnabled(false);
        if (binding.coinView.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.coinView.setVisibility(View.VISIBLE);
        // The width is read at tap time, after layout, so it holds the measured size of the reward
        // layout.
        width = binding.rewardLayout.getWidth();
        binding.coinView.setOnDismissListener(dialog -> {
            dismissAllowingStateLoss();
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });

        new Thread(this::split).start();
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (v.getId() == R.id.btn_withdraw) {
            startAnimation();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The fragment must be created with arguments that hold "reward" and "cashtype". A missing
        // key reads as 0.
        reward = bundle.getInt("reward");
        cashType = bundle.getInt("cashtype");
        // The back button cannot close the dialog, and onViewCreated also blocks outside touches,
        // so the coin view's dismiss is the only exit shown.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_split_room_task, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
        binding.coinView.clearAnimation();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        binding.coinView.setJinbi(false);
        // cashType 1 treats reward as fen and shows it converted to yuan. Any other value shows
        // reward as a coin count.
        if (cashType == 1) {
            float cash = FormatUtil.fenToYuan(reward);
            binding.tvReward.setText(getString(R.string.task_reward_cash, String.valueOf(cash)));
        } else {
            binding.tvReward.setText(getString(R.string.task_reward_coins, reward));
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
