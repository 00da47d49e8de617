/*
 * Shows the end-of-live summary from a LeaveInfo and the room's anchor list passed as arguments.
 * onCreate unpacks both and picks the ended anchor's photo. onViewCreated fills in counts and
 * mm:ss durations, reveals the same-play button when any anchor is online, and loads that photo as
 * a full-screen background. Button taps reach onClick, which reports to the inherited EndListener.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentEndLiveNewBinding;
import com.zalveren.miaolive.model.LeaveInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.ArrayList;

import net.qiujuer.genius.graphics.Blur;

public class EndLiveFragment extends EndFragment {

    private String anchorAvatar;
    private LeaveInfo leaveInfo;
    private ArrayList<RoomUser> anchors;
    private FragmentEndLiveNewBinding binding;

    /**
     * Left-pads to two digits for time fields: 7 gives 07 and 42 stays 42; values of 100 or more
     * keep all their digits.
     */
    private String padTwoDigits(int value) {
        if (value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    public static EndLiveFragment newInstance(Room room, LeaveInfo leaveInfo) {
        EndLiveFragment fragment = new EndLiveFragment();
        Bundle args = new Bundle();
        // Only the room's anchor list is stored, under the key room; onCreate reads both keys
        // back.
        args.putParcelableArrayList("room", room.getAnchorList());
        args.putSerializable("leaveinfo", leaveInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public void onClick(View v) {
        // Taps that ClickThrottle reports as rapid are dropped before any branch runs.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_close_window:
                if (listener != null) {
                    listener.onExit();
                }
                break;
            case R.id.same_play:
                if (this.listener == null) {
                    return;
                }
                // Picks the first anchor in list order whose online value is non-zero; if there is
                // none, it exits and shows a toast instead of choosing.
                RoomUser selectedAnchor = null;
                for (RoomUser anchor : anchors) {
                    if (anchor.getOnline() != 0) {
                        selectedAnchor = anchor;
                        break;
                    }
                }
                if (selectedAnchor == null) {
                    listener.onExit();
                    ToastUtils.showStringRes(R.string.quite_success);
                    return;
                }
                listener.onAnchorChosen(selectedAnchor);
                break;
            case R.id.look_more:
                if (listener != null) {
                    listener.onReturnHome();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            anchors = getArguments().getParcelableArrayList("room");
            leaveInfo = (LeaveInfo) getArguments().getSerializable("leaveinfo");
            // The loop does not break, so when several anchors match the anchor id, the last
            // match's photo is kept.
            for (RoomUser roomUser : anchors) {
                if (roomUser != null && leaveInfo != null && roomUser.getIdx() == leaveInfo.getAnchorId()) {
                    anchorAvatar = roomUser.getPhoto();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_end_live_new, container, false);
        binding.setClickListener(this::onClick);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        if (leaveInfo != null) {

            binding.tvUserCount.setText(String.valueOf(leaveInfo.getUserCount()));
            binding.tvCrashCount.setText(String.valueOf(leaveInfo.getCrashCount()));
            binding.tvGiftCount.setText(String.valueOf(leaveInfo.getGiftCount()));
            int seconds = leaveInfo.getLiveTime();
            int validSeconds = leaveInfo.getValidTime();
            // Seconds become minutes and seconds with no hour part, passed to play_time: 125 gives
            // 02 and 05, and 3725 gives 62 and 05.
            binding.tvLiveTime.setText(getString(R.string.play_time, padTwoDigits(seconds / 60), padTwoDigits(seconds % 60)));
            binding.tvValidTime.setText(getString(R.string.play_time, padTwoDigits(validSeconds / 60), padTwoDigits(validSeconds % 60)));

        }
        // Uses the same online test as the same-play click, so the button appears only when that
        // click can find an anchor.
        for (RoomUser anchor : anchors) {
            if (anchor.getOnline() != 0) {
                binding.samePlay.setVisibility(View.VISIBLE);
                break;
            }
        }

        // Without an anchor photo the method ends here, which also skips the sign tip below.
        if (TextUtils.isEmpty(anchorAvatar)) {
            return;
        }
        // The screen size becomes the override size, and centerCrop fills it.
        int width = DensityUtil.getScreenWidth(requireActivity());
        int height = DensityUtil.getScreenHeight(requireActivity());
        Glide.with(this)
                .asBitmap()
                .load(anchorAvatar)
                .apply(RequestOptions.overrideOf(width, height).centerCrop())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> glideAnimation) {
                        // The bitmap is passed to Blur.b with 50, and the same bitmap object is
                        // then set on the background view.
                        Blur.b(bitmap, 50);
                        if (binding.ivBackground != null) {
                            binding.ivBackground.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {

                    }
                });
        // Shown when the star anchor's electronic signing is not done; nothing here hides it
        // again.
        if (!User.get().getStarAnchor().isElectronicSigned()) {
            binding.signTip.setVisibility(View.VISIBLE);
        }
    }

}
