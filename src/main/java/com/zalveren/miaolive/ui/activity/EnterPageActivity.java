package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rxjava.rxlife.RxLife;
import com.tg.base.model.Anchor;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.net.LiveApi;

/**
 * A pass-through page that enters a room given by id: it asks where the room is on line (extras
 * ROOM_ID, USER_ID; ROOM_STATUS is the caller's known status of the room, 0 = open), opens the
 * room screen with the answer and closes. When the room cannot be found it says so and closes.
 */
public class EnterPageActivity extends BaseActivity {

    public static final String ROOM_ID = "room_id";
    public static final String USER_ID = "user_id";
    public static final String ROOM_STATUS = "room_status";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int roomId = getIntent().getIntExtra(ROOM_ID, 0);
        int userIdx = getIntent().getIntExtra(USER_ID, 0);
        LiveApi.getOnlineInfo(userIdx, roomId)
                .to(RxLife.toMain(this))
                .subscribe(this::enterRoom, this::onRoomNotFound);
    }

    private void enterRoom(Online online) {
        Anchor anchor = new Anchor();
        anchor.setFlv(online.getFlv());
        anchor.setRoomId(online.getRoomId());
        anchor.setUserIdx(online.getUserIdx());
        anchor.setServerId(online.getServerId());
        startActivity(RoomActivity.getIntent(this, anchor));
        finish();
    }

    private void onRoomNotFound(Throwable throwable) {
        ToastUtils.showStringRes(R.string.live_request_failed);
        finish();
    }
}
