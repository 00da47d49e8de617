/*
 * Bottom dialog listing the members of an anchor's fan group, with a join button shown when the
 * list is empty. newInstance stores the anchor index and name in the arguments. onViewCreated
 * reads them, sets the title and loads members into a list shared with FansMemberAdapter. Joining
 * uses the room type and id from the shared RoomViewModel. A non-null reply shows a toast and
 * reloads the members.
 */
package com.zalveren.miaolive.ui.fansgroup;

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

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentFansGroupMemberBinding;
import com.zalveren.miaolive.model.FansGroupBean;
import com.zalveren.miaolive.model.FansGroupList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.FormatUtil;
import com.tg.base.util.ToastUtils;

import java.util.List;

import kotlin.collections.ArrayDeque;

import org.jetbrains.annotations.NotNull;

/**
 * 点击粉丝团后弹出的粉丝列表
 */
public class FansGroupMemberDF extends BaseDialogFragment implements View.OnClickListener {

    private FragmentFansGroupMemberBinding binding;
    private List<FansGroupBean> members;
    private FansMemberAdapter adapter;
    /**
     * Anchor index read from the arguments; it stays 0 if there are none, and in that case no load
     * is started.
     */
    private int userIdx;
    /**
     * Room state fetched through getViewModel; sendJoinRequest reads the room type and room id
     * from it.
     */
    private RoomViewModel roomViewModel;

    public static FansGroupMemberDF newInstance(int anchorIdx, String anchorName) {
        Bundle args = new Bundle();
        // These keys must match the ones read back in onViewCreated.
        args.putInt("param_user_idx", anchorIdx);
        args.putString("param_nick_name", anchorName);
        FansGroupMemberDF fragment = new FansGroupMemberDF();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnJoin:
                sendJoinRequest();
                break;
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fans_group_member, container, false);
        binding.setClick(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        roomViewModel = getViewModel(RoomViewModel.class);
        // Kotlin's ArrayDeque is a MutableList, so it serves as the List shared with the adapter
        // and is refilled in place.
        members = new ArrayDeque<>();
        adapter = new FansMemberAdapter(getContext(), members);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        Bundle arguments = getArguments();
        // Without arguments the title is left unset and no members are requested.
        if (arguments != null) {
            userIdx = arguments.getInt("param_user_idx");
            String anchorName = arguments.getString("param_nick_name");
            // The anchor name is shortened with ellipsizeText at 4 before the suffix is appended.
            String s = FormatUtil.ellipsizeText(anchorName, 4) + "的粉丝团";
            binding.tvTitle.setText(s);
            loadMembers();
        }
    }

    private void loadMembers() {
        LiveApi.getFansGroupUsers(userIdx, 1, 1000)
                .to(RxLife.toMain(this))
                .subscribe(fansGroupList -> {
                    showMembers(fansGroupList);
                }, throwable -> {
                    ToastUtils.showText(throwable.getMessage());
                });
    }

    private void showMembers(FansGroupList fansGroupList) throws Throwable {
        // A null or empty list shows the empty layout and the join button; otherwise both are
        // hidden and the rows are replaced.
        if (fansGroupList.getList() != null && fansGroupList.getList().size() > 0) {
            binding.layoutEmpty.setVisibility(View.GONE);
            binding.btnJoin.setVisibility(View.GONE);
            // The count is the size of the returned list, so 12 returned members shows 12.
            binding.tvMemberCount.setText("粉丝团成员" + fansGroupList.getList().size() + "人");
            members.clear();
            members.addAll(fansGroupList.getList());
            adapter.notifyDataSetChanged();
        } else {
            binding.layoutEmpty.setVisibility(View.VISIBLE);
            binding.btnJoin.setVisibility(View.VISIBLE);
        }
    }

    private void sendJoinRequest() {
        int roomId;
        // For room type 0 the room id comes from the anchor; any other type uses the view model's
        // own room id, and the type is sent along too.
        if (roomViewModel.roomType == 0) {
            roomId = roomViewModel.getAnchor().getRoomId();
        } else {
            roomId = roomViewModel.getRoomId();
        }

        int idx = User.get().getIdx();
        LiveApi.joinFansGroup(idx, userIdx, roomId, roomViewModel.roomType)
                .to(RxLife.toMain(this))
                .subscribe(jsonObject -> {
                    onRequestResult(jsonObject);
                }, throwable -> {
                    ToastUtils.showText(throwable.getMessage());
                });
    }

    private void onRequestResult(String msg) throws Throwable {
        // A null reply is ignored: no toast and no reload.
        if (msg != null) {
            ToastUtils.showText(msg);
            loadMembers();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Docks the dialog at the bottom, using the base class width and 500dp of height.
        applyWindow(Gravity.BOTTOM, width, DensityUtil.dp2px(500));
    }
}
