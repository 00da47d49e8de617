/*
 * Shows a centered prompt with a room user's avatar and nickname, offering to leave or to follow
 * that user first. newInstance stores the user in the arguments, onCreate reads it back, and
 * onCreateView needs it to fill the views, so the dialog must be created through newInstance.
 * While the view exists, the dialog watches FollowManager's follow set and closes itself as soon
 * as that set reports this user as followed. The "no warn" row stores a flag and a timestamp in
 * preferences for other code to read.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentExitFollowBinding;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

public class ExitFollowDF extends BaseDialogFragment implements View.OnClickListener {

    private boolean checked;
    private ActionListener listener;
    private RoomUser roomUser;
    private FragmentExitFollowBinding binding;

    /**
     * Sends the follow request with the user's idx. Success does nothing here, and a failure only
     * shows a toast.
     */
    private void followAnchor(int roomId) {
        LiveApi.followUser(roomId, 1).to(RxLife.toMain(this))
                .subscribe(s -> {
                }, throwable -> ToastUtils.showStringRes(R.string.follow_failed));
    }


    public static ExitFollowDF newInstance(RoomUser roomUser) {
        Bundle args = new Bundle();
        ExitFollowDF fragment = new ExitFollowDF();
        // The class's simple name is the key, and onCreate reads the user back under the same key.
        args.putParcelable(RoomUser.class.getSimpleName(), roomUser);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Fires on every change to the follow set. It closes the dialog only once this dialog's user
     * is in the set.
     */
    private void onFollowSetChanged(Set set) {
        if (!FollowManager.getInstance().isFollowed(roomUser.getIdx())) return;
        dismissAllowingStateLoss();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Leave notifies the listener and closes the dialog. Follow notifies the listener but does
        // not close it; the dialog closes only when onFollowSetChanged sees the user followed.
        switch (v.getId()) {
            case R.id.btnLeave:
                if (listener != null) {
                    listener.onAction();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.btnFollow:
                MobclickAgent.onEvent(getActivity(), "close_attention_click");
                followAnchor(roomUser.getIdx());
                if (listener != null) {
                    listener.onAction();
                }
                break;
            case R.id.llNoWarn:
                // checked starts false in each new instance and is not read back from preferences,
                // so the icon always starts unchecked.
                if (!checked) {
                    binding.ivNoWarn.setImageResource(R.drawable.ic_checked);
                    checked = true;
                    SpUtil.putBoolean("logout_not_remind_follow_anchor_today", true);
                    SpUtil.putLong("logout_not_remind_follow_anchor_today_time", System.currentTimeMillis());
                } else {
                    binding.ivNoWarn.setImageResource(R.drawable.ic_check);
                    checked = false;
                    SpUtil.putBoolean("logout_not_remind_follow_anchor_today", false);
                    // Unchecking writes 0 for the timestamp instead of removing the key.
                    SpUtil.putLong("logout_not_remind_follow_anchor_today_time", 0);
                }
                break;

            default:
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            roomUser = bundle.getParcelable(RoomUser.class.getSimpleName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exit_follow, container, false);
        binding.setClickListener(this);
        binding.ivAvatar.setImage(roomUser.getPhoto());
        binding.tvNickname.setText(roomUser.getNickname());
        FollowManager.getInstance().getFollowSet().observe(getViewLifecycleOwner(), this::onFollowSetChanged);
        // Records this moment as the reminder time for this user each time the view is created.
        ChatDataManager.getInstance(getContext()).saveRemindTime(roomUser.getIdx(), System.currentTimeMillis());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing runs in onStart, so it is applied each time the dialog becomes visible: 300dp
        // wide and 283dp tall, centered.
        applyWindow(Gravity.CENTER, DensityUtil.dp2px(300), DensityUtil.dp2px(283));
    }

    public interface ActionListener {
        void onAction();
    }

}
