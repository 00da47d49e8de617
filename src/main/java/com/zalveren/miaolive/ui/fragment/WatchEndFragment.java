package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.SpUtil;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * A viewer's "live has ended" screen: the anchor that was watched (from the room's anchor list, or
 * from the server when the list no longer holds him), how long he was watched, a follow button, and
 * the ways out (back leaves the room, home returns to the home screen).
 */
public class WatchEndFragment extends EndFragment {

    TextView tvTime;
    TextView tvFollow;
    TextView tvFollowTip;
    SimpleDraweeView sdHead;
    TextView tvName;
    TextView tvIDX;

    private Unbinder unbinder;
    private RoomUser anchor;
    private int watchAnchorId;
    private int platform;
    private long watchedSeconds;

    public static WatchEndFragment newInstance(ArrayList<RoomUser> anchorList, int watchAnchorId, int platform) {
        WatchEndFragment fragment = new WatchEndFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("anchors", anchorList);
        args.putInt("watchAnchorId", watchAnchorId);
        args.putInt("platform", platform);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A failed request (the anchor's info, a follow) is left to the default handling, which shows
     * the server's message.
     */
    public static boolean handleError(Throwable throwable) {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        ArrayList<RoomUser> anchors = args.getParcelableArrayList("anchors");
        watchAnchorId = args.getInt("watchAnchorId");
        platform = args.getInt("platform");
        // the room screen keeps the time the room was entered
        long enterTime = SpUtil.getLong("enter_room_time", 0L);
        watchedSeconds = enterTime > 0 ? Math.max(0, (System.currentTimeMillis() - enterTime) / 1000) : 0;
        if (anchors != null) {
            for (RoomUser user : anchors) {
                if (user != null && user.getIdx() == watchAnchorId) {
                    anchor = user;
                    break;
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.watch_end_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvIDX.setText(getString(R.string.cat_idx, String.valueOf(watchAnchorId)));
        tvTime.setText(getString(R.string.watch_end_time, watchedSeconds / 60, watchedSeconds % 60));
        if (anchor != null) {
            showAnchor(anchor.getNickname(), anchor.getPhoto());
            return;
        }
        // An ordinary viewer's anchor list lost the anchor when he went off the mic (20015): his
        // name and head come from his user info.
        addDisposable(LiveApi.getUserInfo(watchAnchorId, platform)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> showAnchor(info.getUserBase().getAnchorName(), info.getUserBase().getSmallPic()),
                        WatchEndErrorHandler.INSTANCE));
    }

    private void showAnchor(String name, String photo) {
        if (tvName == null) {
            return;
        }
        tvName.setText(name);
        if (photo != null) {
            sdHead.setImageURI(photo);
        }
    }

    public void onClick(View v) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_follow) {
            follow();
        } else if (id == R.id.btn_back) {
            if (listener != null) {
                listener.onExit();
            }
        } else if (id == R.id.tv_home) {
            if (listener != null) {
                listener.onReturnHome();
            }
        }
    }

    private void follow() {
        addDisposable(LiveApi.followUser(watchAnchorId, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    if (tvFollow != null) {
                        tvFollow.setText(R.string.followed);
                        tvFollow.setEnabled(false);
                        tvFollowTip.setVisibility(View.GONE);
                    }
                }, WatchEndErrorHandler.INSTANCE));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
