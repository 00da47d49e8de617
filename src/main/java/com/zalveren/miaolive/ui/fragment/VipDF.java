/*
 * Shows a fixed-width dialog whose text comes from a string in the arguments, with the part
 * between two marker phrases coloured red. The close button dismisses it; the level button opens
 * WebActivity with "web_type" set to "web_level" and then dismisses. showIfAbsent adds it through
 * a transaction that tolerates state loss, unless it is already showing.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.VipDfBinding;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.SpanUtil;

public class VipDF extends BaseDialogFragment {
    VipDfBinding binding;
    private String json;

    public static VipDF newInstance(String json) {
        VipDF vipDF = new VipDF();
        //设置参数
        Bundle bundle = new Bundle();
        // Stored as a String; onViewCreated reads it back through getSerializable, which a String
        // satisfies.
        bundle.putString("testJson", json);
        vipDF.setArguments(bundle);
        return vipDF;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onLevelClick(View view) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("web_type", "web_level");
        startActivity(intent);
        dismiss();
    }

    private void bindClicks() {
        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.btnLevel.setOnClickListener(this::onLevelClick);
    }

    @Override
    public void showIfAbsent(FragmentManager fragmentManager) {
        // A dialog that is already showing is not added twice.
        if (isDialogShowing()) {
            return;
        }

        String tag = getClass().getSimpleName();
        // The simple class name serves as the tag, and commitAllowingStateLoss lets the add go
        // through even after the host has saved its state.
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.vip_df, container, false);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is a fixed 275 dp; height is the field inherited from BaseDialogFragment.
        applyWindow(Gravity.CENTER, DensityUtil.dp2px(275f), height);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //接收参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            json = (String) bundle.getSerializable("testJson");

            //富文本
            int start = json.indexOf("该礼物是") + 4; // 起始位置
            int end = json.indexOf("专属");// 结束位置
            binding.tvContent.setText(SpanUtil.getColorSpan(json, start, end, "#FF0000"));
        }
        bindClicks();
    }
}
