/*
 * Dialog inviting the user onto a seat. It shows the inviter's nickname in colour and closes
 * itself on a 60-step countdown. Each button carries a numeric tag that becomes upmicIndex. Tag 0
 * asks only for microphone permission and other tags ask for camera and microphone. PermissionX
 * handles the rationale and settings dialogs. When all requested permissions are granted,
 * ResultListener is told whether video was chosen (upmicIndex == 1), and the dialog closes in
 * every outcome.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentMicInviteBinding;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.settings.AppSettingsNavigator;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DeviceAvailability;
import com.zalveren.miaolive.util.SpanUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MicInviteDF extends BaseDialogFragment implements View.OnClickListener {
    private RoomUser user;
    private int upmicIndex;
    private int userIdx;
    private FragmentMicInviteBinding binding;
    private ResultListener resultListener;

    private void requestMicPermissions() {
        String systemName = Build.BRAND;
        // On these HTC devices from API 23 only the camera is probed.
        boolean noCameraPermission = "htc".equals(systemName) && DensityUtil.isSpecialDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        boolean canWarn = "vivo".equals(systemName)
                || "OPPO".equals(systemName)
                || "Meizu".equals(systemName)
                || noCameraPermission
                || "Meitu".equals(systemName);
        // On these brands and below API 23 the device itself is probed for camera and mic access
        if (canWarn || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // A failed probe opens a settings dialog and stops before any permission request.
            if (noCameraPermission) {
                if (!DeviceAvailability.isCameraAvailable()) {
                    AppSettingsNavigator.showDialog(
                            this,
                            R.string.permission_issue,
                            R.string.permission_need_camera_settings,
                            R.string.cancel,
                            null);
                    return;
                }
            } else
            if (!DeviceAvailability.isMicAvailable() || !DeviceAvailability.isCameraAvailable()) {
                AppSettingsNavigator.showDialog(
                        this,
                        R.string.permission_issue,
                        R.string.permission_need_camera_settings,
                        R.string.cancel,
                        null);
                return;
            }
        }

        String[] permissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
        int explain = R.string.camera;
        // A voice seat needs only the microphone and uses its own explanation text.
        if (upmicIndex == 0) {
            permissions = new String[]{"android.permission.RECORD_AUDIO"};
            explain = R.string.mic_explain;
        }
        final int finalExplain = explain;
        // PermissionX shows the rationale on a first denial and offers the settings screen on a
        // permanent denial, then reports to onPermissionResult.
        PermissionX.init(this)
                .permissions(permissions)
                .onExplainRequestReason((scope, list) -> showRationaleDialog(finalExplain, scope, list))
                .onForwardToSettings(this::showForwardToSettingsDialog)
                .request(this::onPermissionResult);
    }

    private void showRationaleDialog(int explainRes, ExplainScope scope, List<String> list) {
        scope.showRequestReasonDialog(list,
                getString(explainRes),
                getString(R.string.ok),
                getString(R.string.cancel));
    }

    private void showForwardToSettingsDialog(ForwardScope scope, List<String> deniedList) {
        scope.showForwardToSettingsDialog(deniedList,
                getString(R.string.permission_open_camera_forward_dialog_message),
                getString(R.string.ok),
                getString(R.string.cancel));
    }

    private void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // Partial grants and a missing listener report nothing.
        if (allGranted && resultListener != null) {
            resultListener.onResult(upmicIndex == 1);
        }
        dismissAllowingStateLoss();
    }

    private void onCountdownTick(Long aLong) throws Throwable {
        // intervalRange(1, 60, 0, 1 s) emits 1 at once and then one value per second, so 60
        // arrives after 59 seconds.
        if (aLong == 60) {
            dismiss();
        }
    }

    public static MicInviteDF newInstance(RoomUser roomUser, int index) {
        Bundle args = new Bundle();
        args.putParcelable("dialog_userInfo", roomUser);
        args.putInt("dialog_upmic_index", index);
        MicInviteDF inviteDF = new MicInviteDF();
        inviteDF.setArguments(args);
        return inviteDF;
    }

    private void setInviteText(String nick) {
        if (TextUtils.isEmpty(nick)) {
            nick = getResources().getString(R.string.user_nick_name_unknown);
        }
        String invite = getResources().getString(R.string.invite_mic, nick);
        // The span covers characters 0 to nick.length() of the formatted text. It therefore
        // colours the nickname where the invite_mic format begins with it.
        CharSequence charSequence = SpanUtil.colorize(invite, 0, nick.length(), getResources().getColor(R.color.ly_222429), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvInvite.setText(charSequence);
    }

    private void startCountdown() {
        // addDisposable and RxLife both tie the countdown to this dialog's lifetime.
        addDisposable(Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .to(RxLife.toMain(this))
                .subscribe(this::onCountdownTick));
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    MicInviteDF setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Each button's tag must be a String holding an integer, or parseInt throws.
        upmicIndex = Integer.parseInt((String)v.getTag());
        requestMicPermissions();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mic_invite, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            user = getArguments().getParcelable("dialog_userInfo");
            userIdx = getArguments().getInt("dialog_upmic_index", -1);
        }
        binding.btnVoiceMic.setOnClickListener(this::onClick);
        binding.btnVideoMic.setOnClickListener(this::onClick);
        // Requires the arguments from newInstance, since user is dereferenced without a null
        // check.
        setInviteText(user.getNickname());
        startCountdown();
    }

    public interface ResultListener {
        void onResult(boolean isVideo);
    }
}
