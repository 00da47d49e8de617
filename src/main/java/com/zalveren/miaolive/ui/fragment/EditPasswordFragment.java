/*
 * Handles a password change form with old, new and confirm fields. The save button checks the
 * input locally, sends it with LiveApi.changePassword, and on success stores the returned password
 * for chat data and login before going back. The forget-password link hands over to the host
 * activity.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;
import com.tg.base.crypto.CipherHelper;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentEditPasswordBinding;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.PasswordInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.AccountSafeActivity;

public class EditPasswordFragment extends Fragment implements View.OnClickListener {
    FragmentEditPasswordBinding binding;

    private final String tag = EditPasswordFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_password, container, false);
        binding.setOnClick(this);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The cast requires the host activity to be AccountSafeActivity; any other host throws
        // ClassCastException here.
        if (v.getId() == R.id.tv_forget_password) {
            ((AccountSafeActivity) getActivity()).showForgetPassword();
        } else if (v.getId() == R.id.tv_save_password) {
            String newPass = binding.newPasswordEdit.getText().toString();
            String oldPass = binding.oldPasswordEdit.getText().toString();
            String confirmPass = binding.confirmPasswordEdit.getText().toString();
            // Checks run in this order and stop at the first failure. For example, if all three
            // fields are empty, confirm matches new and new equals old, so the same-password
            // message shows before the length check is ever reached.
            if (!confirmPass.equals(newPass)) {
                ToastUtils.showText(getString(R.string.two_input_is_different));
                return;
            }
            if (newPass.equals(oldPass)) {
                ToastUtils.showText(getString(R.string.password_same_message));
                return;
            }

            // Minimum length is 6 characters; for example, "abc12" (5 characters) shows
            // input_error.
            if (newPass.length() < 6) {
                ToastUtils.showText( getString(R.string.input_error));
                return;
            }
            int userIdx = User.get().getIdx();
            // The fields are sent exactly as typed, without trimming. The subscription is tied to
            // this fragment's lifecycle by RxLife.
            LiveApi.changePassword(userIdx, oldPass, newPass, confirmPass).to(RxLife.to(this)).subscribe(passwordInfo -> savePassword(userIdx, passwordInfo), throwable -> onPasswordError(throwable));

        }
    }

    private void savePassword(int userIdx, PasswordInfo passwordInfo) throws Throwable {
        // If the response has no newPwd, nothing happens: no toast is shown and the screen stays
        // open. Otherwise the returned password is stored twice. ChatDataManager gets it encrypted
        // with CipherHelper and Base64 encoded without line breaks, and LoginManager.saveAccount
        // gets it as returned, with the user's uid. Going back happens only after both stores.
        String newPwd = passwordInfo.getNewPwd();
        if (!TextUtils.isEmpty(passwordInfo.getNewPwd())) {
            ToastUtils.showText(getString(R.string.change_password_success));
            byte[] b = CipherHelper.getInstance().encrypt("CIPHER_KEY_PLACEHOLDER".getBytes(), passwordInfo.getNewPwd());
            newPwd = Base64.encodeToString(b, Base64.NO_WRAP);
            ChatDataManager.getInstance(getActivity()).updatePassword(userIdx, newPwd);
            LoginManager.getInstance(getActivity()).saveAccount(true, User.get().getUid(), passwordInfo.getNewPwd());
            getActivity().onBackPressed();
        }
    }

    /**
     * The error message is read as a numeric code: 101 shows old_password_error, 102 shows
     * find_password_twowrong, and any other code (or a message that is not a number) shows the
     * message text itself.
     */
    private void onPasswordError(Throwable throwable) throws Throwable {
        // The codes are matched against getLocalizedMessage, while the fallback text comes from
        // getMessage.
        String errorCode = throwable.getLocalizedMessage();
        if ("101".equals(errorCode)) {
            ToastUtils.showText(getString(R.string.old_password_error));
        } else if ("102".equals(errorCode)) {
            ToastUtils.showText(getString(R.string.find_password_twowrong));
        } else {
            ToastUtils.showText(throwable.getMessage());
        }
    }
}
