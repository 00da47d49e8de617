/*
 * Shows a tip dialog asking a tourist in a room to bind an account, naming the login method picked
 * by the loginType argument. onCreate reads loginType and flagRoom from the arguments.
 * onCreateView binds clicks to onClick, and onViewCreated then fills the tip text, so the binding
 * must exist before the text is set. The positive button notifies an optional caller listener and,
 * when flagRoom is false, starts login; the negative button opens TouristBindDialogFragment.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.DialogRoomTouristTipBinding;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.util.ClickThrottle;

public class RoomTouristLoginTipDialogFragment extends BaseDialogFragment {
    private DialogRoomTouristTipBinding binding;

    private int loginType;
    /**
     * Defaults to true, so a dialog built without arguments never starts login from the positive
     * button.
     */
    private boolean flagRoom = true;

    private View.OnClickListener clickListener;

    /**
     * Returns without acting once the fragment is detached, because LoginManager needs an
     * activity.
     */
    private void gotoLogin() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        LoginManager.getInstance(activity).startLogin();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A click rejected by ClickThrottle returns before any dismiss, so the dialog stays open;
     * every other click, including ids not listed below, ends at the final dismiss.
     */
    public void onClick(View v) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_positive:
                // The caller's listener runs before login starts, while the dialog is still
                // showing.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                if (!flagRoom) {
                    gotoLogin();
                }

                break;

            case R.id.tv_negative:
                // isAdded guards getParentFragmentManager, which needs an attached fragment.
                if (isAdded()) {
                    new TouristBindDialogFragment().showIfAbsent(getParentFragmentManager());
                }
                dismiss();
                break;

        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments, loginType stays 0 and flagRoom stays true.
        if (arguments == null) return;
        loginType = arguments.getInt("loginType");
        flagRoom = arguments.getBoolean("flagRoom", true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_room_tourist_tip, container, false);
        binding.setOnClick(this::onClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String loginTypeName;
        // Values 1, 2, 3, 6, 7, 8 and 9 each pick their own string resource. Anything else,
        // including the default 0, falls back to noun_mail. The chosen name is then inserted into
        // room_tourist_login_bind_tips.
        if (loginType == 2) {
            loginTypeName = getString(R.string.tourist_login_progress_qq);
        } else if (loginType == 1) {
            loginTypeName = getString(R.string.tourist_login_progress_wx);
        } else if (loginType == 3) {
            loginTypeName = getString(R.string.tourist_login_progress_phone);
        } else if (loginType == 6) {
            loginTypeName = getString(R.string.tourist_login_progress_fb);
        } else if (loginType == 7) {
            loginTypeName = getString(R.string.tourist_login_progress_g);
        } else if (loginType == 8) {
            loginTypeName = getString(R.string.tourist_login_progress_ins);
        } else if (loginType == 9) {
            loginTypeName = getString(R.string.login_twitter);
        } else {
            loginTypeName = getString(R.string.noun_mail);
        }
        binding.tvTip.setText(getString(R.string.room_tourist_login_bind_tips, loginTypeName));
    }
}
