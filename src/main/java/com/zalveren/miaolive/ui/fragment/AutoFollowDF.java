/*
 * A bottom dialog that invites the viewer to follow one room user. newInstance stores the RoomUser
 * in the arguments, and onCreate reads it back. onCreateView fills the avatar, level and nickname
 * and wires the follow button. A tap logs an analytics event and sends a follow request whose
 * success result is ignored; only a failure shows a toast. The visible change comes from
 * FollowManager's LiveData instead: once this user counts as followed, the dialog marks itself
 * followed, disables the button and dismisses.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtil;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.GradeLevelView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.net.LiveApi;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

public class AutoFollowDF extends BaseDialogFragment {

    /**
     * Set only from the arguments in onCreate; onCreateView dereferences it, so the dialog must be
     * built through newInstance.
     */
    private RoomUser user;
    private LinearLayout followButton;
    private TextView statusText;

    /**
     * The success callback is empty because onFollowStateChanged drives the UI. The disposable is
     * handed to the base class, which clears it when the view or fragment is destroyed.
     */
    private void requestFollow(int userIdx) {
        addDisposable(LiveApi.followUser(userIdx, 1)
                .to(RxLife.toMain(this))
                .subscribe(
                        followCode -> {
                        },
                        throwable -> ToastUtil.showToast(R.string.live_request_failed)
                )
        );
    }

    public static AutoFollowDF newInstance(RoomUser roomUser) {
        AutoFollowDF dialogFragment = new AutoFollowDF();
        Bundle bundle = new Bundle();
        // The key is RoomUser's simple class name, the same key onCreate reads.
        bundle.putParcelable(RoomUser.class.getSimpleName(), roomUser);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * The analytics event is sent before the request, so it counts taps whether or not the follow
     * succeeds.
     */
    private void onFollowClick(View v) {
        MobclickAgent.onEvent(getActivity(), "room_cardFollow_click");
        requestFollow(user.getIdx());
    }

    /**
     * The emitted set itself is not used; the state is re-checked through FollowManager for this
     * user only, so updates about other users leave the dialog as it is.
     */
    private void onFollowStateChanged(Set idxList) {
        if (!FollowManager.getInstance().isFollowed(user.getIdx())) {
            return;
        }
        statusText.setText(R.string.followed);
        followButton.setEnabled(false);
        // Allowing state loss lets a LiveData update dismiss the dialog even after the state has
        // been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            user = bundle.getParcelable(RoomUser.class.getSimpleName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auto_follow, container, false);
        CircleImageView avatarView = view.findViewById(R.id.avatar);
        avatarView.setImage(user.getPhoto());
        GradeLevelView levelView = view.findViewById(R.id.level_view);
        levelView.initLevelRes(user.getLevel(), user.getGrandLevel());
        TextView nicknameView = view.findViewById(R.id.nickname);
        nicknameView.setText(user.getNickname());
        statusText = view.findViewById(R.id.status);
        followButton = view.findViewById(R.id.follow_button);
        followButton.setOnClickListener(this::onFollowClick);
        // Bound to the view lifecycle, so the observer goes away with the view. If a value is
        // already set, it is delivered once the view is started, and a user who is already
        // followed makes the dialog close at once.
        FollowManager.getInstance().getFollowLiveData().observe(getViewLifecycleOwner(), this::onFollowStateChanged);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Full width, with height fitted to the content.
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.windowAnimations = R.style.animDialogBottomStyle;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
    }

}
