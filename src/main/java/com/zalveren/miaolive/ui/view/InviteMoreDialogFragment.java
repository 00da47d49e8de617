/*
 * A full-width dialog at the bottom of the screen with actions on one room user. The user and a
 * bit-flag type arrive in the arguments bundle and are read in onCreate. onViewCreated wires every
 * button and then makes visible only those whose flags are set in type. Each click either sends a
 * command through BaseSocket or calls OnMoreActionListener, then dismisses.
 */
package com.zalveren.miaolive.ui.view;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tg.base.crypto.SignUtil;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;

public class InviteMoreDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Single-bit flags that can be OR-ed into type: 1 look, 2 main mic, 4 invite, 8 timed buttons,
     * 16 kick, 32 control. For example, type 9 (1|8) shows the look button and the three time
     * buttons.
     */
    public static final int TYPE_SET_MAINLIVE = 1 << 1;
    public static final int TYPE_INVITE_LIVE = 1 << 2;
    public static final int TYPE_LOOK_LIVE = 1;
    public static final int TYPE_SHOT_ROOM = 1 << 3;
    public static final int TYPE_END_LIVE = 1 << 4;
    public static final int TYPE_SET_CONTROL = 1 << 5;

    private TextView timeButton30;
    private TextView timeButton60;
    private TextView timeButton180;
    private TextView kickButton;
    private TextView lookButton;
    private TextView setMainMicButton;
    private TextView inviteButton;
    private TextView controlButton;

    private RoomUser roomUser;
    private int type;
    /**
     * Optional callback for look and control; with none set, those buttons only dismiss.
     */
    private OnMoreActionListener actionListener;

    public interface OnMoreActionListener {
        void onLook(RoomUser roomUser);

        void onControl(RoomUser roomUser);
    }

    /**
     * True when every bit of check is set in type; for the single-bit constants this tests one
     * flag.
     */
    private boolean hasType(int check) {
        return (type & check) == check;
    }

    private void sendTimedInvite(int minutes) {
        // Converts to seconds before sending, e.g. 30 → 1800, 180 → 10800. The message carries the
        // current user's idx, the target's idx and platform.
        int timeInSeconds = minutes * 60;
        BaseSocket.getInstance().sendMsg(20027, User.get().getIdx(), roomUser.getIdx(),
                roomUser.getPlatform(), timeInSeconds);
    }

    public void setActionListener(OnMoreActionListener listener) {
        actionListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the cancel button and the backdrop view only close the dialog.
            case R.id.cancel:
            case R.id.fram:
                dismiss();
                break;
            case R.id.tv_look:
                if (actionListener != null) {
                    actionListener.onLook(roomUser);
                }
                dismiss();
                break;
            case R.id.tv_kick_out:
                BaseSocket.getInstance().kickOutPhone(roomUser.getIdx());
                dismiss();
                break;
            case R.id.tv_set_control:
                if (actionListener != null) {
                    actionListener.onControl(roomUser);
                }
                dismiss();
                break;
            case R.id.tv_set_mainlive:
                // A user for whom isPublicMic() is true gets a toast and no command is sent; the
                // dialog closes in both branches.
                if (roomUser.isPublicMic()) {
                    ToastUtils.showStringRes(R.string.nogaoshou);
                    dismiss();
                } else {
                    BaseSocket.getInstance().changeMajorMic(User.get().getIdx(), roomUser.getIdx());
                    dismiss();
                }
                break;
            case R.id.tv_invite_to_podium:
                // The signature comes from the target's idx followed by the current time in
                // milliseconds, so each invite signs a different string; its bytes are sent with
                // the invite.
                String timeStamp = SignUtil.sign(roomUser.getIdx() + "" + System.currentTimeMillis());
                BaseSocket.getInstance().inviteUpPhone(roomUser.getIdx(), 1, User.get().getIdx(), timeStamp.getBytes());
                dismiss();
                break;
            case R.id.tv_time_30:
                sendTimedInvite(30);
                dismiss();
                break;
            case R.id.tv_time_60:
                sendTimedInvite(60);
                dismiss();
                break;
            case R.id.tv_time_180:
                sendTimedInvite(180);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must return a bundle holding both keys; the user and type read here are
        // used by every later click and by applyTypeVisibility.
        roomUser = getArguments().getParcelable("peport_dialog_roomuser");
        type = getArguments().getInt("peport_dialog_type");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A translucent theme with no title lets the layout's backdrop cover the screen behind the
        // panel.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//透明状态栏
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Gravity BOTTOM and MATCH_PARENT width pin the dialog to the bottom edge across the full
        // width.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_invite_more, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View transparent = view.findViewById(R.id.fram);
        transparent.setOnClickListener(this);

        TextView cancelButton = view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);

        timeButton30 = view.findViewById(R.id.tv_time_30);
        timeButton30.setOnClickListener(this);
        timeButton60 = view.findViewById(R.id.tv_time_60);
        timeButton60.setOnClickListener(this);
        timeButton180 = view.findViewById(R.id.tv_time_180);
        timeButton180.setOnClickListener(this);
        inviteButton = view.findViewById(R.id.tv_invite_to_podium);
        inviteButton.setOnClickListener(this);
        setMainMicButton = view.findViewById(R.id.tv_set_mainlive);
        setMainMicButton.setOnClickListener(this);
        kickButton = view.findViewById(R.id.tv_kick_out);
        kickButton.setOnClickListener(this);
        lookButton = view.findViewById(R.id.tv_look);
        lookButton.setOnClickListener(this);
        controlButton = view.findViewById(R.id.tv_set_control);
        controlButton.setOnClickListener(this);
        // Runs only after every button field is assigned, since applyTypeVisibility dereferences
        // them.
        applyTypeVisibility();
    }

    /**
     * Only sets buttons to VISIBLE and never hides any, so buttons whose flags are clear keep
     * whatever visibility the layout gives them. Calling it before onViewCreated finds null
     * fields.
     */
    public void applyTypeVisibility() {
        if (hasType(TYPE_LOOK_LIVE)) lookButton.setVisibility(View.VISIBLE);
        if (hasType(TYPE_SET_MAINLIVE)) setMainMicButton.setVisibility(View.VISIBLE);
        if (hasType(TYPE_INVITE_LIVE)) inviteButton.setVisibility(View.VISIBLE);
        if (hasType(TYPE_SHOT_ROOM)) {
            timeButton30.setVisibility(View.VISIBLE);
            timeButton60.setVisibility(View.VISIBLE);
            timeButton180.setVisibility(View.VISIBLE);
        }
        if (hasType(TYPE_END_LIVE)) kickButton.setVisibility(View.VISIBLE);
        if (hasType(TYPE_SET_CONTROL)) controlButton.setVisibility(View.VISIBLE);
    }
}
