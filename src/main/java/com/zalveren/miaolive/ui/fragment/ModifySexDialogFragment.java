/*
 * Shows a two-option gender picker, pre-selected from the current User's sex, and sends the chosen
 * value to the server through BaseSocket when the user confirms. The radio group keeps
 * selectedGender in step with the checked button (1 for male, 0 for female, -1 for none). The
 * confirm handler refuses an empty choice or one equal to the gender read when the view was
 * created. The server's answer arrives as an EventModifyGender on the main thread through the
 * EventBus subscription registered in onCreate. On success the local User and the optional
 * GenderChangeListener get the new value, and the dialog closes whatever the outcome.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.tg.base.util.NetworkUtils;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ViewModifySexInformationBinding;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventModifyGender;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifySexDialogFragment extends BaseDialogFragment {

    private ViewModifySexInformationBinding binding;
    /**
     * Gender the user currently has checked: 1 male, 0 female, -1 when neither button is checked;
     * confirm refuses -1.
     */
    private int selectedGender = -1;
    /**
     * Gender read from User in onViewCreated; confirming the same value is refused, so only a real
     * change reaches the server.
     */
    private int initialGender = -1;

    public interface GenderChangeListener {
        void onGenderChanged(int gender);
    }

    private GenderChangeListener listener;

    /**
     * Any checked id other than rbMale's is treated as female, and both buttons are set explicitly
     * so exactly one shows as checked.
     */
    private void onGenderChecked(RadioGroup group, int checkedId) {
        if (binding.rbMale.getId() == checkedId) {
            binding.rbMale.setChecked(true);
            binding.rbFemale.setChecked(false);
            selectedGender = 1;
        } else {
            binding.rbMale.setChecked(false);
            binding.rbFemale.setChecked(true);
            selectedGender = 0;
        }
    }

    public void setListener(GenderChangeListener listener) {
        this.listener = listener;
    }

    public void onClick(View v) {
        // Rapid repeat taps are ignored, so one confirm tap sends a single change request.
        if (ClickThrottle.isRapidClick()) return;

        int id = v.getId();
        if (id == R.id.btn_close) {
            dismissAllowingStateLoss();
            return;
        }
        if (id == R.id.tv_ok) {
            // The order is network first, then empty choice, then unchanged choice; only when all
            // three pass is the request sent.
            if (NetworkUtils.isNetworkConnected(getActivity())) {
                if (selectedGender == -1) {
                    ToastUtils.showText(getActivity().getString(R.string.not_select_sex));
                    return;
                }
                if (initialGender == selectedGender) {
                    // The toast names the gender already held, picking the male or female text
                    // from selectedGender.
                    ToastUtils.showText(selectedGender == 1
                            ? getActivity().getString(R.string.modify_sex_failed_male)
                            : getActivity().getString(R.string.modify_sex_failed_female));
                    return;
                }
                // No result comes back here; the reply is handled later in onEvent, which also
                // closes the dialog.
                BaseSocket.getInstance().changeUserGender(selectedGender);
            } else {
                ToastUtils.showStringRes(R.string.network_error);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate means a reply can be received as soon as the fragment exists,
        // before its view is built.
        registerEventBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_modify_sex_information, container, false);
        // The layout's click bindings route every click to onClick, which tells the close button
        // and the OK text apart by id.
        binding.setClickListener(this::onClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModifyGender eventModifyGender) {
        // Status 1 means success; any other status shows the generic failure toast without
        // touching User.
        if (eventModifyGender.getnStatus() == 1) {
            ToastUtils.showText(getActivity().getString(R.string.modify_sex_success_tip));
            // The local User is updated at once, so screens reading User see the new sex and
            // can-modify flag without reloading.
            User.get().setCanModGender(0);
            User.get().setSex(eventModifyGender.getnGender());
            if (listener != null) {
                listener.onGenderChanged(eventModifyGender.getnGender());
            }
        } else {
            ToastUtils.showText(getActivity().getString(R.string.modify_sex_failed));
        }
        // Runs on both branches, so any reply closes the dialog; state loss is allowed because the
        // event may arrive after state is saved.
        dismissAllowingStateLoss();
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null == dialog) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // Fixes the dialog width at 295dp converted to pixels and lets the height follow the
            // content.
            window.setLayout(DensityUtil.dp2px(295.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(R.drawable.dialog_gift_panel);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without a User the method returns before the radio listener is attached, so
        // selectedGender stays -1 and confirm always shows the not-selected toast.
        if (User.get() == null) {
            return;
        }

        initialGender = User.get().getSex();

        // Any stored sex other than 1 or 0 leaves both buttons unchecked and the selection empty.
        if (initialGender == 1) {
            binding.rbMale.setChecked(true);
            binding.rbFemale.setChecked(false);
            selectedGender = 1;
        } else if (initialGender == 0) {
            binding.rbMale.setChecked(false);
            binding.rbFemale.setChecked(true);
            selectedGender = 0;
        } else {
            binding.rbMale.setChecked(false);
            binding.rbFemale.setChecked(false);
            selectedGender = -1;
        }

        // The listener is attached after the initial setChecked calls, so setting up the state
        // does not go through onGenderChecked.
        binding.rgSex.setOnCheckedChangeListener(this::onGenderChecked);
    }

}
