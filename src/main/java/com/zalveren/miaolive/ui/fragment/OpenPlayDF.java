package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.HttpRequest;
import com.tg.base.util.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * "Go live" sheet of the home screen's centre button. Starting a broadcast hands the user's own
 * room, as an Anchor, to the listener (the home screen then opens the room as its anchor).
 */
public class OpenPlayDF extends BaseDialogFragment {

    private Consumer<Anchor> onLiveListener;

    public void setOnLiveListener(Consumer<Anchor> onLiveListener) {
        this.onLiveListener = onLiveListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        Button live = new Button(inflater.getContext());
        live.setText(R.string.open_play_start_live);
        live.setOnClickListener(v -> startLive());
        Button cancel = new Button(inflater.getContext());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(live);
        root.addView(cancel);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The user's own room (as the server has it for the user): the anchor is the user, with his
     * star level (the room menu offers a star anchor the stickers) and whether he may lock the
     * room (the room menu's lock item).
     */
    private void startLive() {
        User user = User.get();
        addDisposable(HttpRequest.checkRoom(user.getIdx())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(room -> {
                    Anchor anchor = new Anchor();
                    anchor.setUserIdx(user.getIdx());
                    anchor.setAnchorName(user.getNickname());
                    anchor.setSmallPic(user.getPhoto());
                    anchor.setRoomId(room.getRoomId());
                    anchor.setServerId(room.getId());
                    anchor.setStarLevel(user.getStarAnchor().getStarLevel());
                    anchor.setHasPwd(room.isHasPwd());
                    dismissAllowingStateLoss();
                    if (onLiveListener != null) {
                        onLiveListener.accept(anchor);
                    }
                }, e -> ToastUtils.showShort(getString(R.string.live_request_failed))));
    }
}
