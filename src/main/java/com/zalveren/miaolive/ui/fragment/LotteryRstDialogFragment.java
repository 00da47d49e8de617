/*
 * Shows the lottery result as a dialog whose layout is inflated through data binding, with the
 * fragment handed to the layout. Touches outside the dialog do not dismiss it. Each time the
 * dialog starts, the base class's applyWindow centers the window at three quarters of the screen
 * width and a fixed 170 dp height.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.LotteryRstFragmentBinding;
import com.zalveren.miaolive.util.DensityUtil;

/**
 * 功 能：抽奖结果的弹框界面
 */
public class LotteryRstDialogFragment extends BaseDialogFragment {

    LotteryRstFragmentBinding binding;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog comes from the base class; only its outside-touch behaviour is changed here.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        //边框外不接受点击事件，不能取消弹窗。
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.lottery_rst_fragment,
                container, false);

        // Handing the fragment to the binding lets expressions in lottery_rst_fragment call back
        // into this fragment.
        binding.setFragment(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is truncated to an int, so a 1080 px wide screen gives 810 px; the height is
        // 170 dp converted to pixels.
        applyWindow(Gravity.CENTER, (int) (DensityUtil.getScreenWidth(getActivity()) * 0.75), DensityUtil.dp2px(170.0F));
    }

}
