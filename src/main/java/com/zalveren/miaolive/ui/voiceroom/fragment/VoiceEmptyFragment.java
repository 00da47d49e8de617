/*
 * Inflates the empty voice-room screen with data binding, registers itself as the layout's click
 * listener, and moves the header down past the status bar.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.VoiceEmptyBinding;
import com.zalveren.miaolive.util.DensityUtil;

public class VoiceEmptyFragment extends BaseFragment implements View.OnClickListener {

    private VoiceEmptyBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.voice_empty, container, false);
        binding.setClickListener(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.headerView.getLayoutParams();
            // The header's top margin becomes the status bar height plus 5dp converted to pixels,
            // and this offset is applied only from KitKat upward.
            params.topMargin = DensityUtil.getStatusBarHeight() + DensityUtil.dp2px(5f);
            binding.headerView.setLayoutParams(params);
        }
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onClick(View v) {
    }
}
