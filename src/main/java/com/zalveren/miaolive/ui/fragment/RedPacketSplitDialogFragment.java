/*
 * Shows a red packet that is opened by a button, in two kinds chosen by the "redpack_info"
 * argument: TASK_RED and INVITE_RED. onCreate reads every argument, and onViewCreated fills the
 * title, message and button labels from the type, cashType and the packet's mark. For a task
 * packet with cashType 0, pressing the split button plays the opening animation. For an invite
 * packet, it asks the socket to unpack, and the SplitPackInviteRedInfo event that follows either
 * animates (1) or shows a toast and dismisses. The animation posts addAnimator 30 times from a
 * worker thread, and when the packet layout reports its dismissal the dialog closes.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.RedPacketManager;
import com.zalveren.miaolive.model.RedPackageInfo;
import com.zalveren.miaolive.model.SplitPackInviteRedInfo;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.view.SBRedPacketRelativeLayout;
import com.zalveren.miaolive.ui.view.ShareDialogFragment;
import com.zalveren.miaolive.util.ClickThrottle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPacketSplitDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Values of the "redpack_info" argument that choose the packet kind.
     */
    public static final int TASK_RED = 1;
    public static final int INVITE_RED = 2;

    private View rootView;
    private RelativeLayout containerLayout;
    private SBRedPacketRelativeLayout packetLayout;
    private Button shareButton;
    private Button actionButton;
    private int layoutWidth;
    private DismissListener dismissListener;
    private String message;
    private int redPacketType;
    private int taskId;
    private int money;
    private RedPackageInfo packageInfo;
    private int cashType;
    /**
     * Created with the fragment, so when that happens on the main thread every post runs there.
     */
    private Handler handler = new Handler();

    private void onPanelDismissed(DialogInterface dialog) {
        dismiss();
    }

    private void startAnimator() {
        packetLayout.addAnimator(layoutWidth);
    }

    /**
     * Runs on a worker thread and only posts work to the handler. That gives 30 addAnimator calls
     * about 30 ms apart, roughly 900 ms in all. An interrupt stops the loop.
     */
    private void animateLoop() {
        //设置红包开啦动画循环执行次数
        for (int i = 0; i < 30; i++) {
            try {
                if (packetLayout != null) {
                    handler.post(this::startAnimator);
                    Thread.sleep(30);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    private void showAnimation() {
        // A visible layout means the animation already started, so a second click or event does
        // not start it again.
        if (packetLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        packetLayout.setVisibility(View.VISIBLE);
        // The width is read at click time, after layout, and handed to every addAnimator call.
        layoutWidth = containerLayout.getWidth();
        packetLayout.setOnDismissListener(this::onPanelDismissed);
        new Thread(this::animateLoop).start();
    }

    public interface DismissListener {
        void onDismiss();
    }

    @Override
    public void dismiss() {
        // Every dismiss in this class, and any outside call to dismiss, allows state loss.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any branch runs.
        if (ClickThrottle.isRapidClick()) return;
        switch (v.getId()) {
            case R.id.imageView_close:
                dismiss();
                break;
            case R.id.share_red_button:
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("redpack_taskid", taskId);
                shareDialogFragment.setArguments(bundle);
                shareDialogFragment.show(getActivity().getSupportFragmentManager(), "shareDialogFragment");
                break;
            case R.id.split_red_button:
                if (redPacketType == TASK_RED) {
                    // A task packet with cashType 0 plays the opening animation. Other task
                    // packets use this button as "done" and close.
                    if (cashType == 0) {
                        showAnimation();
                    } else {
                        dismiss();
                    }
                } else if (redPacketType == INVITE_RED) {
                    // For an invite packet the result arrives later through onEvent. Without
                    // package info the dialog just closes.
                    if (packageInfo != null) {
                        BaseSocket.getInstance().unpackInviteRedPkg(packageInfo.getPkgID());
                    } else {
                        dismiss();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        // Key names as used: "redpack_type" holds the RedPackageInfo, while "redpack_info" holds
        // the int kind.
        packageInfo = (RedPackageInfo) getArguments().getSerializable("redpack_type");
        redPacketType = getArguments().getInt("redpack_info");
        taskId = getArguments().getInt("redpack_taskid");
        money = getArguments().getInt("redpack_money");
        message = getArguments().getString("redpack_message");
        cashType = getArguments().getInt("redpack_cashtype");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KITKAT and later the status bar is made translucent on top of the translucent
            // no-title theme.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//设置透明状态栏
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_split_red, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This uses packetLayout, which is set in onViewCreated.
        packetLayout.clearAnimation();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SplitPackInviteRedInfo splitPackInviteRedInfo) {
        // -2, -1 and 0 each show their own toast and close; 1 plays the animation. Other values do
        // neither.
        switch (splitPackInviteRedInfo.getnRet()) {
            case -2:
                ToastUtils.showStringRes(R.string.anchor_red_clear);
                dismiss();
                break;
            case -1:
                ToastUtils.showStringRes(R.string.not_enough_red);
                dismiss();
                break;
            case 0:
                ToastUtils.showStringRes(R.string.placed);
                dismiss();
                break;
            case 1:
                showAnimation();
                break;
        }
        // The packet is removed from RedPacketManager whatever the result is.
        RedPacketManager.getInstance().removeRedPacket(splitPackInviteRedInfo.getnPkgID());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only the close image, the done button or a layout dismissal can close the dialog, not a
        // touch outside it.
        getDialog().setCanceledOnTouchOutside(false);
        actionButton = view.findViewById(R.id.split_red_button);
        shareButton = view.findViewById(R.id.share_red_button);
        packetLayout = view.findViewById(R.id.split_red_packet_layout);
        packetLayout.setJinbi(true);
        View imageView = view.findViewById(R.id.imageView_close);
        imageView.setOnClickListener(this);
        containerLayout = view.findViewById(R.id.split_red_container_layout);
        TextView tvTitle = view.findViewById(R.id.split_red_text);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        shareButton.setOnClickListener(this);
        containerLayout.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        if (redPacketType == TASK_RED) {
            // cashType 0 shows an integer cash amount with no share button. Other cash types show
            // money divided by 100 with the "done" label, so money 250 shows as 2.5.
            if (cashType == 0) {
                tvTitle.setText(getString(R.string.cash, money));
                tvMessage.setText(R.string.gift_used_for_something);
                shareButton.setVisibility(View.GONE);
            } else {
                tvTitle.setText(getString(R.string.cash_yuan, (float) money / 100));
                tvMessage.setText(R.string.total_cash);
                shareButton.setText(R.string.earn_the_same);
                actionButton.setText(R.string.done);
            }
        } else if (redPacketType == INVITE_RED) {
            // Without package info the invite layout keeps its default texts.
            if (packageInfo == null) {
                return;
            }
            tvTitle.setText(packageInfo.getCash());
            // Mark 0 shows the inviter's nickname with an invite label. Any other mark shows the
            // gift text with a share-room label.
            if (packageInfo.getMark() == 0) {
                tvMessage.setText(getString(R.string.invite_splid, packageInfo.getNickName()));
                shareButton.setText(R.string.invite_real_friends);
            } else {
                tvMessage.setText(R.string.gift_packet);
                shareButton.setText(R.string.share_live_room);
            }
        }
    }
}
