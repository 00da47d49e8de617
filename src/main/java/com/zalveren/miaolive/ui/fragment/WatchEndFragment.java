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

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * A viewer's "live has ended" screen: the anchor that was watched (from the room's anchor list),
 * a follow button, and the ways out (back leaves the room, home returns to the home screen).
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

    public static WatchEndFragment newInstance(ArrayList<RoomUser> anchorList, int watchAnchorId, int platform) {
        WatchEndFragment fragment = new WatchEndFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("anchors", anchorList);
        args.putInt("watchAnchorId", watchAnchorId);
        args.putInt("platform", platform);
        fragment.setArguments(args);
        return fragment;
    }

    /** A failed follow is left to the default handling, which shows the server's message. */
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
        int watchAnchorId = args.getInt("watchAnchorId");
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
        if (anchor == null) {
            return;
        }
        tvName.setText(anchor.getNickname());
        tvIDX.setText(String.valueOf(anchor.getIdx()));
        if (anchor.getPhoto() != null) {
            sdHead.setImageURI(anchor.getPhoto());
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
        if (anchor == null) {
            return;
        }
        addDisposable(LiveApi.followUser(anchor.getIdx(), 1)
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
