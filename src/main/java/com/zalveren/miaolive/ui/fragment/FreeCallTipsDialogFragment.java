/*
 * Shows a dialog for a free-call card, with the anchor's avatar, name, duration and validity
 * range, and starts a video call when go is tapped. The card comes from the "cardData" argument,
 * and bindCard caches its anchor so that startCall can use it. For users who are not tourists, go
 * leads to startCall in three ways: a passing permission check, a granted permission request, or a
 * return from settings with a recheck. Back and outside taps are disabled, so the dialog closes
 * only through close or a started call.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Hot1v1;
import com.zalveren.miaolive.model.PropHot1v1Card;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.third.permission.PermissionHelper;
import com.zalveren.miaolive.third.permission.PermissionHelper.PermissionCallbacks;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DeviceStateUtil;
import com.zalveren.miaolive.util.ImageLoader;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.miaolive.util.VideoCallUtil;

import java.util.Arrays;
import java.util.List;

public class FreeCallTipsDialogFragment extends BaseDialogFragment implements PermissionCallbacks {


    /**
     * These six view fields are assigned by FreeCallTipsDialogFragment_ViewBinding during
     * ButterKnife.bind, so they must stay non-private. They are null again after unbind.
     */
    SimpleDraweeView iv_avatar;
    TextView tv_name;
    TextView time;
    TextView date;
    TextView tv_go;
    ImageView close;


    /**
     * Notified just before startCall when the go button passes the permission check; every use
     * checks it for null.
     */
    private CallListener callListener;

    private PropHot1v1Card cardData;
    /**
     * Set only in bindCard; while it is null, startCall does nothing.
     */
    private Hot1v1 anchorInfo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_free_call_card, container, false);
        ButterKnife.bind(this, rootView);

        // getArguments() must be non-null here; a dialog created without arguments throws
        // NullPointerException.
        cardData = getArguments().getParcelable("cardData");

        if (cardData != null) {
            bindCard(cardData);
        }

        return rootView;
    }

    private void bindCard(PropHot1v1Card card) {
        anchorInfo = card.getAnchorInfo();
        // Assumes both getAnchorInfo() and getCardInfo() are non-null.
        ImageLoader.load(card.getAnchorInfo().getCoverURL(), iv_avatar);
        tv_name.setText(card.getAnchorInfo().getMyName());
        time.setText(String.valueOf(card.getCardInfo().getDuration()));
        // Shows the start and end values joined by "-" exactly as stored, with no formatting.
        date.setText(card.getCardInfo().getStartTime() + "-" + card.getCardInfo().getEndTime());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Together with setCancelable(false), this stops outside taps and the back button from
        // closing the dialog.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }

    public void click(View view) {
        if (view.getId() == R.id.close) {
            dismiss();
        } else if (view.getId() == R.id.tv_go) {
            // Tourists get the bind prompt and no call is started.
            if (User.get().isTourist()) {
                //游客
                TouristBindDialogFragment.show(getActivity());
            } else {
                if (checkPermissions()) {
                    // The listener is notified before startCall, even when startCall then does
                    // nothing because anchorInfo is null.
                    if (callListener != null) {
                        callListener.onCallStart();
                    }
                    startCall();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16061 is the request code passed to both showSettingDialog calls. On return, permissions
        // are checked again and the call starts only if they are granted; this path skips the
        // camera and audio usability check.
        if (requestCode == 16061) {
            if (PermissionHelper.hasPermissions(getActivity(), new String[]{})) {
                startCall();
            } else {
                ToastUtil.show(R.string.setting_permission_fail);
            }
        }
    }


    /**
     * 检查权限
     */
    private boolean checkPermissions() {
        String[] permissions = {"", ""};
        // The rationale lists the camera and microphone names, joined by newlines.
        String explain = getString(R.string.message_permission_rationale, TextUtils.join("\n", Arrays.asList(getString(R.string.camera), getString(R.string.microphone))));

        // The check has three outcomes. If permissions are granted and camera and audio are
        // usable, it returns true. If they are granted but a device is unusable, it opens the
        // settings dialog. If they are not granted, it asks the system with code 104, and the
        // answer arrives through onRequestPermissionsResult.
        if (PermissionHelper.hasPermissions(getActivity(), permissions)) {
            if (DeviceStateUtil.isCameraUsable() && DeviceStateUtil.isAudioUsable()) {
                return true;
            }
            PermissionHelper.showSettingDialog(this, R.string.phone_state_explanation, R.string.setting,
                    R.string.cancel, (dialog, which) -> showPermissionDenied(dialog, which), 16061);
            return false;
        }
        PermissionHelper.requestPermissions(this, explain, 104, permissions);
        return false;
    }

    private static void showPermissionDenied(DialogInterface dialog, int which) {
        ToastUtil.show(R.string.no_permission);
    }

    /**
     * 开始视频
     */
    private void startCall() {
        if (anchorInfo != null) {
            // cardData is non-null whenever anchorInfo is set. The cover URL is passed twice, and
            // the free flag is true only when freeMin is above 0. The dialog closes after the call
            // starts.
            VideoCallUtil.startCall(cardData.getAnchorInfo().getUserIdx(), cardData.getAnchorInfo().getMyName(), anchorInfo.getCoverURL(), anchorInfo.getCoverURL(), cardData.getCardInfo().getId(), anchorInfo.getFreeMin() > 0);
            dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionHelper turns the result into a call to onPermissionGranted or
        // onPermissionDenied.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // A granted request starts the call directly, without the device-usability check and
        // without notifying callListener.
        startCall();
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // A denial offers the settings screen with code 16061, so onActivityResult checks
        // permissions again on return.
        PermissionHelper.showSettingDialog(this, R.string.phone_state_explanation, R.string.setting,
                R.string.cancel, (dialog, which) -> showPermissionDeniedSetting(dialog, which), 16061);
    }

    private static void showPermissionDeniedSetting(DialogInterface dialog, int which) {
        ToastUtil.show(R.string.no_permission);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // horizontalMargin is a fraction of the screen width, so 40dp is converted to pixels and
        // divided by the width; for example, 40dp at density 3 is 120px, which on a 1080px screen
        // gives about 0.111.
        attributes.horizontalMargin = DensityUtil.dp2px(40.0F) / (float) DensityUtil.getScreenWidth(requireContext());
        attributes.windowAnimations = R.style.PopupWindowAnimStyle;
        window.setAttributes(attributes);
    }


    public interface CallListener {
        void onCallStart();
    }
}
