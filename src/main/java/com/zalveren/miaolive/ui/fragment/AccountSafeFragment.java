/*
 * Shows the account-security screen: phone binding state, a password-change entry, logout and
 * real-name verification status. onViewCreated reads the current User once and draws the phone
 * row, and onResume draws the real-name row when the REAL_NAME_AUTH switch is on. EventBus events
 * for phone binding and real-name results update that same User and redraw the matching row.
 * onClick sends each row to a dialog, an activity or a web page depending on tourist, phone and
 * verification state.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.app.ui.fragment.BaseFragment;
import com.tg.base.util.ParserFactory;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentAccountSafeBinding;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.model.RealNameAuth;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.AccountLogoutActivity;
import com.zalveren.miaolive.ui.activity.AccountSafeActivity;
import com.zalveren.miaolive.ui.activity.RealNameActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.DialogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSafeFragment extends BaseFragment {

    private User user;
    private FragmentAccountSafeBinding binding;
    /**
     * Last known real-name status code; 0 and 2 pick their own labels in showIdCardText, and 0
     * also sets isAuditFlag when RealNameActivity is opened.
     */
    private int authStatus;
    /**
     * Must be set before showIdCardText runs, because that method reads this field, not its
     * arguments, to choose the verified branch.
     */
    private boolean realNameAuthed;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_account_safe, viewGroup, false);
        binding.setOnClick(this::onClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Registration lets the two onEvent subscribers receive PhoneBindInfo and RealNameAuth
        // posts on the main thread.
        registerEventBus();
        user = User.get();
        if (user.isBindPhone()) {
            showBoundPhone();
            // Password editing is offered only for login type 0, and only when a phone is already
            // bound.
            if (user.getLoginType() == 0) {
                binding.btnUpdatePassword.setVisibility(View.VISIBLE);
            }
        } else {
            // Unbound: the row stays clickable and shows a red bind prompt; showBoundPhone
            // disables it once binding succeeds.
            binding.layoutBindPhone.setEnabled(true);
            binding.tvPhoneNum.setText(R.string.bind_phone_num);
            binding.tvPhoneNum.setTextColor(Color.RED);
        }
    }

    private void showBoundPhone() {
        binding.layoutBindPhone.setEnabled(false);
        // Disabling the row blocks further bind clicks, and the number goes through
        // CommonUtil.maskPhone before it is shown.
        binding.tvPhoneNum.setText(CommonUtil.maskPhone(user.getPhoneNum()));
        binding.tvPhoneNum.setTextColor(Color.parseColor("#2ac800"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume. With the switch off the whole row is hidden; a null
        // RealNameAuth returns early and leaves the row text as the layout provides it.
        if (AppConfigManager.getInstance().isSwitchOn(SwitchId.REAL_NAME_AUTH)) {
            RealNameAuth realNameAuth = user.getRealNameAuth();
            if (realNameAuth == null) return;
            authStatus = realNameAuth.getStatus();
            realNameAuthed = realNameAuth.isRealNameAuth();
            showIdCardText(realNameAuth.getIdCard(), realNameAuth.getStatus());
        } else {
            binding.realnameAuthItem.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        FragmentActivity activity = getActivity();
        // With no activity there is nothing to launch from, so the click is ignored.
        if (activity == null) return;
        switch (view.getId()) {
            case R.id.btn_logout:
                Intent intent = new Intent(activity, AccountLogoutActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_bind_phone:
                if (user.isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    if (isAdded()) {
                        // isAdded guards getParentFragmentManager, which needs the fragment to be
                        // attached.
                        DialogUtil.showBindPhoneDialog(getParentFragmentManager());
                    }
                }
                break;
            case R.id.btn_update_password:
                ((AccountSafeActivity)activity).showEidtPassword();
                break;
            case R.id.realname_auth_item:
                // Checks run in order: tourists get the bind dialog, users without a bound phone
                // get an alert, and only then does verification state choose between
                // RealNameActivity and the verified-info web page.
                if (user.isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                    return;
                }

                if (!user.isBindPhone()) {
                    new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                            .setMessage(R.string.bind_phone_tips)
                            .setPositiveButton(R.string.confirm, null)
                            .show();
                    return;
                }
                if (!realNameAuthed) {
                    Intent realNameIntent = new Intent(activity, RealNameActivity.class);
                    // e.g. status 0 sends isAuditFlag true, while status 2 sends false.
                    realNameIntent.putExtra("isAuditFlag", authStatus == 0);
                    startActivity(realNameIntent);
                } else {
                    // The verified-info URL carries the user idx, the socket token and menuType 0
                    // as query parameters.
                    String url = ParserFactory.parse(DomainConfig.getBroadUrl("/H5/User/VerifiedInfo"))
                                    .addParam("useridx", User.get().getIdx())
                                    .addParam("token", BaseSocket.getInstance().getToken())
                                    .addParam("menuType", 0)
                                    .buildUrl();
                    WebActivity.startIntent(getActivity(), url);

                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneBindInfo phoneBindInfo) {
        // Only successful binds are applied; the User is updated first so later reads, such as the
        // real-name click checks, see the bound phone.
        if (phoneBindInfo.isBind()) {
            user.setPhoneNum(phoneBindInfo.getPhoneNum());
            user.setBindPhone(true);
            showBoundPhone();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RealNameAuth realNameAuth) {
        // Stores the result on the User and sets both fields before redrawing, in the same order
        // as onResume.
        user.setRealNameAuth(realNameAuth);
        authStatus = realNameAuth.getStatus();
        realNameAuthed = realNameAuth.isRealNameAuth();
        showIdCardText(realNameAuth.getIdCard(), realNameAuth.getStatus());
    }

    private void showIdCardText(String idCard, int status) {
        // Verified users see the id card in color t4. Otherwise status 0 shows audit, 2 shows
        // video checking and any other value shows the real-name prompt, all in red.
        if (realNameAuthed) {
            binding.tvRealNameStatus.setText(idCard);
            binding.tvRealNameStatus.setTextColor(getResources().getColor(R.color.t4));
        } else {
            if (status == 0) {
                binding.tvRealNameStatus.setText(R.string.audit);
            } else if (status == 2) {
                binding.tvRealNameStatus.setText(R.string.auth_video_checking);
            } else {
                binding.tvRealNameStatus.setText(R.string.real_name_auth);
            }
            binding.tvRealNameStatus.setTextColor(Color.RED);
        }
    }
}
