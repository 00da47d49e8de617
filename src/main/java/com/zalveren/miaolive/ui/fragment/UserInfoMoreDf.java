/*
 * Shows a bottom-anchored menu of actions on another user's profile. It forwards a primary and a
 * secondary action to a UserInfoActionListener, offers a cancel, and shows a login-info entry only
 * to viewers whose level is 130. onViewCreated reads the arguments stored by newInstance and uses
 * them to label the mute action. The login-info action fetches device login data for userIdx,
 * flattens the returned JSON object into "key：value" lines, and lists them in a RecyclerView panel
 * that the close action hides again.
 */
package com.zalveren.miaolive.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.DialogUserInfoMoreBinding;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.UserLoginInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserInfoMoreDf extends BaseDialogFragment implements View.OnClickListener {

    private DialogUserInfoMoreBinding binding;

    /**
     * Filled from the arguments in onViewCreated; they stay 0 and false until then.
     */
    private int userIdx;
    private boolean isSealed;

    private UserInfoActionListener listener;


    private void loadLoginInfo() {
        // Request failures are ignored, and the login-info panel then stays hidden.
        LiveApi.loginDevice(userIdx)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    showLoginInfo(s);
                }, throwable -> {
                });
    }

    // Error callback for requests whose failure is ignored; reports the error as not handled.
    static boolean ignoreError(Throwable e) throws Exception {
        return false;
    }

    private void showLoginInfo(String s) throws Throwable {
        // A malformed string throws here; RxJava routes that to the subscribe error callback,
        // which ignores it. Example: {"a":1} yields the line "a：1" with a full-width colon.
        JSONObject jsonObject = JSON.parseObject(s);
        List<String> infoList = new ArrayList<>();

        for (String key : jsonObject.keySet()) {
            infoList.add(key + "：" + jsonObject.get(key));
        }

        showInfoList(infoList);
    }

    public static UserInfoMoreDf newInstance(int userIdx, boolean isSealed) {
        Bundle args = new Bundle();
        args.putInt("user_idx", userIdx);
        args.putBoolean("is_seal", isSealed);
        UserInfoMoreDf df = new UserInfoMoreDf();
        df.setArguments(args);
        return df;
    }

    private void showInfoList(List<String> infoList) {
        binding.llLoginInfo.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are set on each load, replacing the previous list.
        binding.rvLoginInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        UserLoginInfoAdapter adapter = new UserLoginInfoAdapter(infoList);
        binding.rvLoginInfo.setAdapter(adapter);
    }

    public void setActionListener(UserInfoActionListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_info_login_panel:
                //信息面板内点击不处理
                break;
            case R.id.user_info_action_show_login_info:
                loadLoginInfo();
                break;
            case R.id.user_info_action_fans:
                // setActionListener must be called before these actions are used; the listener
                // runs before the dialog dismisses.
                listener.onPrimaryClick();
                dismiss();
                break;

            case R.id.user_info_action_shut_up:
                listener.onSecondaryClick();
                dismiss();
                break;
            case R.id.user_info_action_close:
                // Close only hides the login-info panel; the dialog stays open.
                binding.llLoginInfo.setVisibility(View.GONE);
                break;
            case R.id.user_info_action_cancel:
            // Cancel and any id not listed above dismiss the dialog.
            default:
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_user_info_more, container, false);
        // Click handlers in the layout reach onClick through this bound variable.
        binding.setClick(this);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow(Gravity.BOTTOM, width, width);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            userIdx = arguments.getInt("user_idx");
            isSealed = arguments.getBoolean("is_seal");
        }

        // isSealed chooses the unmute label instead of the seal label for the secondary action.
        binding.tvShutUp.setText(isSealed ? R.string.user_info_unmute : R.string.user_dialog_seal);
        // Only a current user whose level equals 130 sees the login-info entry; that branch also
        // gives the mute button a plain white background.
        if (User.get().getLevel() == 130) {
            binding.tvLoginInfo.setVisibility(View.VISIBLE);
            binding.tvShutUp.setBackgroundResource(android.R.color.white);
        } else {
            binding.tvLoginInfo.setVisibility(View.GONE);
            binding.tvShutUp.setBackgroundResource(R.drawable.user_info_shut_up_bg);
        }
    }

    public interface UserInfoActionListener {
        void onPrimaryClick();

        void onSecondaryClick();
    }
}
