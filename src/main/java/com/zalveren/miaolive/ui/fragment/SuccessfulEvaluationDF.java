/*
 * Shows a dialog after an evaluation succeeds and lists recommended anchors in a horizontal row.
 * The anchor index, name, photo, recommendation list and share flag travel through the fragment
 * arguments set by newInstance and are read in onCreate. Tapping an anchor opens either the user
 * centre page or, after an online lookup, a live room; the lookup falls back to the user centre if
 * it fails. The share button dismisses the dialog and opens a share card built from the current
 * user, saved area id and this anchor.
 */
package com.zalveren.miaolive.ui.fragment;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.RecommendedAnchorItemBinding;
import com.zalveren.miaolive.databinding.SuccessfulEvaluationBinding;
import com.zalveren.miaolive.base.BaseBindingAdapter;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.RecommendedAnchor;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.RoomApi;
import com.zalveren.miaolive.net.callback.ErrorHandler;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价成功弹窗
 */
public class SuccessfulEvaluationDF extends BaseDialogFragment {
    private SuccessfulEvaluationBinding binding;
    /**
     * Starts empty but is replaced by the argument list in onCreate when arguments exist.
     */
    private List<RecommendedAnchor> anchors = new ArrayList<>();
    private boolean canShare;
    private int anchorIdx;
    private String anchorName, photo;

    /**
     * Packs every value into the arguments Bundle so it can be read back in onCreate.
     */
    public static SuccessfulEvaluationDF newInstance(int anchorIndex, String anchorName, String photo, ArrayList<RecommendedAnchor> data, boolean canShare) {
        SuccessfulEvaluationDF df = new SuccessfulEvaluationDF();
        Bundle bundle = new Bundle();
        bundle.putInt("anchorIdx", anchorIndex);
        bundle.putString("anchorName", anchorName);
        bundle.putString("photo", photo);
        bundle.putParcelableArrayList("anchors", data);
        bundle.putBoolean("canShare", canShare);
        df.setArguments(bundle);
        return df;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            anchors = getArguments().getParcelableArrayList("anchors");
            canShare = getArguments().getBoolean("canShare", false);
            anchorIdx = getArguments().getInt("anchorIdx");
            anchorName = getArguments().getString("anchorName");
            photo = getArguments().getString("photo");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.successful_evaluation_df, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The share view's visibility and the list adapter are set up only when there are
        // recommendations.
        if (anchors.isEmpty()) {
            binding.emptyView.setVisibility(View.GONE);
        } else {
            binding.shareView.setVisibility(canShare ? View.VISIBLE : View.GONE);
            RecommendedAnchorAdapter recommendedAnchorAdapter = new RecommendedAnchorAdapter(anchors);
            recommendedAnchorAdapter.setOnItemClickListener(this::onAnchorItemClick);
            binding.anchorRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            binding.anchorRecycler.setAdapter(recommendedAnchorAdapter);
        }
        binding.setClickListener(this::onClick);
    }


    /**
     * Opens the chosen anchor and finishes the host activity once the anchor has been opened.
     * getActivity is checked because it can be null.
     */
    private void onAnchorItemClick(View view, int position) {
        // Anchors of type 1 go straight to the user centre. Other types first fetch online room
        // info, and only while an activity is attached.
        RecommendedAnchor recommendedAnchor = anchors.get(position);
        if (recommendedAnchor.getAnchorType() == 1) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            startActivity(UserCenterActivity.getIntent(getActivity(), recommendedAnchor.getUseridx()));
            dismissAllowingStateLoss();
        } else if (getActivity() != null) {
            // doFinally dismisses the dialog whether the lookup succeeds or fails, and RxLife ties
            // the request to this fragment's lifecycle.
            RoomApi.getOnline(recommendedAnchor.getUseridx()).doFinally(this::dismissAllowingStateLoss)
                    .as(RxLife.as(this))
                    .a(this::startRoom, (ErrorHandler) throwable -> {
                        return onAnchorLoadError(recommendedAnchor, throwable);
                    });
        }
    }

    /**
     * Copies the stream URL, room id, user id and server id from the lookup result into an Anchor,
     * then opens the room and finishes the host activity.
     */
    private void startRoom(Online online) throws Exception {
        Anchor anchor = new Anchor();
        anchor.setFlv(online.getFlv());
        anchor.setRoomId(online.getRoomId());
        anchor.setUserIdx(online.getUserIdx());
        anchor.setServerId(online.getServerId());
        getActivity().startActivity(RoomActivity.getIntent(getActivity(), anchor));
        getActivity().finish();
    }

    /**
     * When the online lookup fails, the user is sent to the anchor's user centre page instead.
     */
    private boolean onAnchorLoadError(RecommendedAnchor recommendedAnchor, Throwable throwable) throws Exception {
        getActivity().startActivity(UserCenterActivity.getIntent(getActivity(), recommendedAnchor.getUseridx()));
        getActivity().finish();
        return true;
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            // The dialog is dismissed before the share card is shown from the same fragment
            // manager.
            case R.id.tv_share:
                dismissAllowingStateLoss();
                // For example, user idx 42, no saved area (default "0") and anchorIdx 7 give the
                // resolved VtAnchorShare path followed by "?UserIdx=42&areaid=0&anchoridx=7".
                CallOverShareCardDF callOverShareCardDF = CallOverShareCardDF.newInstance(UrlUtil.getUrl("/H5/User/VtAnchorShare") + "?UserIdx="
                                + User.get().getIdx() + "&areaid=" + SpUtil.getString("area_id", "0") + "&anchoridx=" + anchorIdx,
                        anchorName + "邀请你视频聊天", photo);
                callOverShareCardDF.show(getFragmentManager());
                break;
        }
    }

    /**
     * Each row is bound from the shared recommendation list passed to onViewCreated.
     */
    private class RecommendedAnchorAdapter extends BaseBindingAdapter<RecommendedAnchor, RecommendedAnchorItemBinding> {
        public RecommendedAnchorAdapter(List<RecommendedAnchor> data) {
            super(data, R.layout.recommended_anchor_item);
        }

        @Override
        protected void convert(RecommendedAnchorItemBinding itemBinding, RecommendedAnchor item, int position) {
            itemBinding.setAnchor(item);
            itemBinding.setPosition(position);
            // Each row also receives the dialog's own binding, and executePendingBindings applies
            // the values at once instead of on the next frame.
            itemBinding.setBinding(binding);
            itemBinding.executePendingBindings();
        }
    }
}
