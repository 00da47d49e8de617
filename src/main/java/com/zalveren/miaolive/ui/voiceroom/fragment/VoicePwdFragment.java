/*
 * Password step for joining a voice room. The shared RoomViewModel supplies room id, server id and
 * type; the password view reports its input length, which enables the enter button at four
 * characters, and tapping enter passes those values with the typed password to
 * RoomActivity.enterRoom. A keyboard helper lifts the content while the soft keyboard is open.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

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
import com.zalveren.miaolive.databinding.VoicePasswordVerfyBinding;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.view.VoicePwView;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyboardHelper;
import com.zalveren.miaolive.util.KeyboardUtils;

public class VoicePwdFragment extends BaseFragment implements View.OnClickListener, VoicePwView.EditStatusListener {

    private VoicePasswordVerfyBinding binding;
    private RoomViewModel roomViewModel;

    private KeyboardHelper keyboardHelper;

    public static VoicePwdFragment newInstance() {
        Bundle args = new Bundle();
        VoicePwdFragment fragment = new VoicePwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained in onCreate so it exists before any click reads room id, server id or type.
        roomViewModel = getViewModel(RoomViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.voice_password_verfy, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard as the view goes away so it does not stay open over the next
        // screen.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts disabled until onInputLengthChanged reports four characters.
        binding.enterButton.setEnabled(false);
        binding.passwordView.setEditStatusListener(this);
        keyboardHelper = new KeyboardHelper(binding.passwordView);
        keyboardHelper.setKeyboardListener((isVisible, keyboardHeight) -> updateButtonMargin(isVisible, keyboardHeight));
    }

    // Lifts the content above the soft keyboard while it is shown
    private void updateButtonMargin(boolean isVisible, int keyboardHeight) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.contentLayout.getLayoutParams();
        // A fixed 100dp bottom margin while the keyboard shows, and 0 once it hides.
        params.setMargins(0, 0, 0, isVisible ? DensityUtil.dp2px(100f) : 0);
        binding.contentLayout.setLayoutParams(params);
    }


    @Override
    public void onClick(View v) {
        RoomActivity roomActivity = (RoomActivity) getActivity();
        switch (v.getId()) {
            case R.id.tvCancel:
                // The keyboard is hidden before finishing, and finish is skipped when the fragment
                // has no activity.
                KeyboardUtils.hideKeyboard(getActivity());
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tvEnter:
                // Sends the view model's room id, server id and type with the typed password.
                roomActivity.enterRoom(roomViewModel.getRoomId(), roomViewModel.getServerId(), roomViewModel.roomType, binding.passwordView.getInputPw());
                break;
        }
    }


    @Override
    public void onInputLengthChanged(int position) {
        // position is the current input length; exactly 4 enables enter, so deleting a character
        // disables it again.
        binding.enterButton.setEnabled(position == 4);
    }
}
