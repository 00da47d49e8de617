/*
 * Shows a recharge prompt during a video call with a countdown in seconds, taken from the "time"
 * argument. The countdown appears on a text view and on a progress bar that starts full. An Rx
 * interval ticks once per second on the main thread, bound to the fragment's lifecycle, and closes
 * the dialog at zero. Closing or choosing recharge also dismisses it, and recharge then calls the
 * optional callback.
 */
package com.zalveren.miaolive.ui.fragment;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.VideoCallRechargeBinding;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class VideoCallEndTimeRechargeDF extends BaseDialogFragment {

    /**
     * Read in onCreate, and 0 when there are no arguments. In that case the first tick shows "0S"
     * at once and dismisses.
     */
    private int countdownSeconds;

    private VideoCallRechargeBinding binding;

    private RechargeCallback rechargeCallback;

    public static VideoCallEndTimeRechargeDF newInstance(int countdownSeconds) {
        VideoCallEndTimeRechargeDF df = new VideoCallEndTimeRechargeDF();
        Bundle bundle = new Bundle();
        bundle.putInt("time", countdownSeconds);
        df.setArguments(bundle);
        return df;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            countdownSeconds = getArguments().getInt("time");
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding is set in onCreateView, which runs before this method.
        binding.progressBar.setMax(countdownSeconds);
        binding.progressBar.setProgress(countdownSeconds);
        binding.setClickListener(this::onClick);
        // Emits 0..countdownSeconds once per second, bound to this fragment's lifecycle
        Observable.intervalRange(0L, countdownSeconds + 1L, 0L, 1L, TimeUnit.SECONDS)
                .as(RxLife.toMain(this))
                .c(this::onTick);
    }

    private void onTick(Long elapsedSeconds) throws Exception {
        // Seconds left. For example, with countdownSeconds 10, elapsedSeconds = 3 shows "7S", and
        // elapsedSeconds = 10 shows "0S" and dismisses.
        int time = (int) (countdownSeconds - elapsedSeconds);
        binding.tvTime.setText(time + "S");
        binding.progressBar.setProgress(time);
        if (time <= 0) {
            // Allowing state loss lets the dismiss go through even if a tick lands after the
            // fragment's state has been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.video_call_recharge_df, container, false);
        return binding.getRoot();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_go_recharge:
                // The dialog is dismissed before the callback runs. The callback is optional and
                // is set only through setRechargeCallback.
                dismissAllowingStateLoss();
                if (rechargeCallback != null) {
                    rechargeCallback.recharge();
                }
                break;
            default:
                break;
        }
    }

    public void setRechargeCallback(RechargeCallback rechargeCallback) {
        this.rechargeCallback = rechargeCallback;
    }

    public interface RechargeCallback {
        void recharge();
    }
}
