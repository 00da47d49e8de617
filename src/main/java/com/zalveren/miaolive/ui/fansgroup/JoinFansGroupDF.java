/*
 * A centered dialog for joining an anchor's fans group, in one of two modes set by the arguments
 * of its factory method. Voice mode lists the current voice room's star anchors horizontally and
 * joins the selected one. Card mode shows one anchor's group flag and avatar. The join button
 * follows a 0/1 joined state: 0 enables it, and any other value disables it with the joined text.
 * fetchGuardStatus decides what appears: a member goes straight to the guard page, and anyone else
 * gets this dialog. The room view model supplies the room name, id and type.
 */
package com.zalveren.miaolive.ui.fansgroup;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.zalveren.album.ItemClickListener;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.DialogJoinFansGroupBinding;
import com.zalveren.miaolive.model.FansGroupBean;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.VoiceStarAnchorList;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.DensityUtil;

/**
 * 加入粉丝团弹窗
 */
public class JoinFansGroupDF extends BaseDialogFragment implements ItemClickListener<VoiceStarAnchorList.VoiceStarAnchor> {

    public static final int TYPE_VOICE = 1;
    public static final int TYPE_CARD = 2;

    private RoomViewModel viewModel;

    private DialogJoinFansGroupBinding binding;
    /**
     * Either TYPE_VOICE or TYPE_CARD, read in onViewCreated. If the dialog has no arguments,
     * nothing there is set up.
     */
    private int joinType;
    // 0:未加入, 1:已加入
    private int joinState;
    /**
     * In card mode this comes from the arguments. In voice mode it follows the selected anchor,
     * starting with the first one in the list. It is the anchor passed to joinFansGroup.
     */
    private int anchorUserIdx;

    private VoiceStarAnchorAdapter anchorAdapter;

    public static JoinFansGroupDF newVoiceInstance() {
        JoinFansGroupDF df = new JoinFansGroupDF();
        Bundle bundle = new Bundle();
        bundle.putInt("join_type", TYPE_VOICE);
        df.setArguments(bundle);
        return df;
    }

    public static JoinFansGroupDF newCardInstance(int anchorIdx) {
        JoinFansGroupDF df = new JoinFansGroupDF();
        Bundle bundle = new Bundle();
        bundle.putInt("join_type", TYPE_CARD);
        bundle.putInt("anchor_user_idx", anchorIdx);
        df.setArguments(bundle);
        return df;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_join_fans_group, container, false);
        binding.setOnClick(this::onClick);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied each time the dialog starts: centered, 320 by 350 dp.
        applyWindow(Gravity.CENTER, DensityUtil.dp2px(320.0F), DensityUtil.dp2px(350.0F));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = getViewModel(RoomViewModel.class);

        Bundle bundle = getArguments();
        if (bundle != null) {
            joinType = bundle.getInt("join_type");

            if (joinType == TYPE_VOICE) {
                binding.tvRoomName.setText(viewModel.getRoomName());
                binding.rvAnchors.setVisibility(View.VISIBLE);
                binding.layoutCard.setVisibility(View.GONE);
                loadVoiceStarAnchors();
            } else {
                anchorUserIdx = bundle.getInt("anchor_user_idx");
                binding.rvAnchors.setVisibility(View.INVISIBLE);
                binding.layoutCard.setVisibility(View.VISIBLE);
                // joinState comes from fetchGuardStatus and defaults to 0, so the button starts
                // enabled unless an earlier check set it to 1.
                updateJoinButton(joinState);
                loadFansGroupInfo();
            }
        }
    }

    private void loadVoiceStarAnchors() {
        LiveApi.getStarAnchors(User.get().getIdx(), viewModel.getRoomId())
                .to(RxLife.toMain(this))
                .subscribe(this::showVoiceStarAnchors, JoinFansGroupDF::ignoreStarAnchorError);
    }

    private void loadFansGroupInfo() {
        LiveApi.getUserInfo(anchorUserIdx, 1)
                .to(RxLife.toMain(this))
                .subscribe(JoinFansGroupDF.this::showFansGroupInfo, JoinFansGroupDF::ignoreUserInfoError);
    }

    private void showVoiceStarAnchors(@NonNull VoiceStarAnchorList anchorList) {
        // The adapter is set even for an empty list, so the row is cleared before the empty check
        // hides the join button.
        anchorAdapter = new VoiceStarAnchorAdapter(getContext(), anchorList.getResult());
        anchorAdapter.setOnItemClickListener(this);
        binding.rvAnchors.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvAnchors.setAdapter(anchorAdapter);

        if (anchorList.getResult() == null || anchorList.getResult().size() == 0) {
            binding.btnJoin.setVisibility(View.GONE);
            return;
        }
        binding.btnJoin.setVisibility(View.VISIBLE);
        // The adapter's selection starts at position 0, so the first anchor's joined flag and user
        // index seed the button and the join target.
        updateJoinButton(anchorList.getResult().get(0).getIsJoinedFg());
        anchorUserIdx = anchorList.getResult().get(0).getUseridx();
    }

    private void showFansGroupInfo(UserInfo userInfo) throws Throwable {
        // Each part is drawn only when its data is present; missing data leaves the layout's
        // defaults in place.
        if (userInfo != null && userInfo.getFgBaseInfo() != null) {
            binding.fansGroupFlag.setFansGroupFlag(userInfo.getFgBaseInfo().getFlagtype(), userInfo.getFgBaseInfo().getFgGroupName());
        }

        if (userInfo != null && userInfo.getUserBase().getBigPic() != null) {
            binding.ivAnchorAvatar.setImage(userInfo.getUserBase().getBigPic());
        }
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnProtocol1:
                // Each protocol button opens a different section of the same fans-group
                // explanation page in a web screen.
                WebActivity.startIntent(getContext(), DomainConfig.getMallUrl("/H5/FansGr/explain#exp01"));
                break;
            case R.id.btnProtocol2:
                WebActivity.startIntent(getContext(), DomainConfig.getMallUrl("/H5/FansGr/explain#exp02"));
                break;
            case R.id.btnProtocol3:
                WebActivity.startIntent(getContext(), DomainConfig.getMallUrl("/H5/FansGr/explain#exp03"));
                break;
            case R.id.btnJoinGroup:
                joinFansGroup();
                break;
        }
    }

    private void joinFansGroup() {
        int roomId;
        // Room type 0 takes the room id from the room's anchor, and other types take the view
        // model's own room id. The type is also sent with the request.
        if (viewModel.roomType == 0) {
            roomId = viewModel.getAnchor().getRoomId();
        } else {
            roomId = viewModel.getRoomId();
        }
        LiveApi.joinFansGroup(User.get().getIdx(), anchorUserIdx, roomId, viewModel.roomType)
                .to(RxLife.toMain(this))
                .subscribe(this::onJoinResult, error -> ToastUtils.showText(error.getMessage()));
    }

    private void onJoinResult(String result) throws Throwable {
        // A null result is ignored. Otherwise the returned text is shown and the button switches
        // to joined.
        if (result == null) {
            return;
        }
        ToastUtils.showText(result);
        updateJoinButton(1);

        // Marking the selected anchor as joined keeps its state correct if the user taps another
        // anchor and comes back, because onItemClick reads this flag.
        if (joinType == TYPE_VOICE) {
            anchorAdapter.getSelectedAnchor().setIsJoinedFg(1);
        }
    }

    private void updateJoinButton(int state) {
        // 0 means not joined. Any other value disables the button.
        if (state == 0) {
            binding.btnJoin.setEnabled(true);
            binding.btnJoin.setText(R.string.join_fans_group);
        } else {
            binding.btnJoin.setEnabled(false);
            binding.btnJoin.setText(R.string.join_already);
        }
    }

    /**
     * Checks membership before anything is shown. On success the user is a member: joinState
     * becomes 1 and the guard page opens in place of this dialog. On any error this dialog is
     * shown; the message "101" also sets joinState to 0, and other errors leave it unchanged.
     */
    public void fetchGuardStatus(FragmentManager manager, int anchorIdx) {
        LiveApi.checkFansGroupJoined(User.get().getIdx(), anchorIdx)
                .to(RxLife.toMain(this))
                .subscribe(fansGroupBean -> onGuardSuccess(anchorIdx, manager, fansGroupBean),
                        error -> onJoinError(manager, error));
    }

    private void onGuardSuccess(int anchorIdx, FragmentManager manager, FansGroupBean fansGroupBean) throws Throwable {
        joinState = 1;
        RoomFansGroupGuardDF.newInstance(anchorIdx).showIfAbsent(manager);
        // this dialog is closed only when it is showing (a status check runs before it is shown)
        if (isAdded()) {
            dismiss();
        }
    }

    private void onJoinError(FragmentManager manager, Throwable error) throws Throwable {
        if ("101".equals(error.getLocalizedMessage())) {
            joinState = 0;
        }
        showIfAbsent(manager);
    }

    @Override
    public void onItemClick(ViewGroup adapter, View view, VoiceStarAnchorList.VoiceStarAnchor item, int position) {
        // Tapping the anchor that is already selected does nothing. A new choice redraws the row
        // marks, moves the join target, and updates the button from that anchor's flag.
        if (anchorAdapter.getSelectedPosition() != position) {
            anchorAdapter.setSelectedPosition(position);
            anchorAdapter.notifyDataSetChanged();
            anchorUserIdx = item.getUseridx();
            updateJoinButton(item.getIsJoinedFg());
        }
    }

    // Errors of the anchor list request are ignored.
    static boolean ignoreStarAnchorError(Throwable error) throws Exception {
        return false;
    }

    // Errors of the user info request are ignored.
    static boolean ignoreUserInfoError(Throwable error) throws Exception {
        return false;
    }
}
