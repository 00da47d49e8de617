package com.zalveren.miaolive.ui.multiplayervideo;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivityChatRoomManagerListBinding;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.ui.activity.BaseActivity;

/**
 * Managers of a multi-person video room. Room messages (manager added or removed) are taken as
 * the cue that the list changed.
 */
public class ChatRoomManagerListActivity extends BaseActivity {

    private int changes;

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.chat_room_manager_title).setShowBack(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityChatRoomManagerListBinding.inflate(getLayoutInflater()).getRoot());
        eventBusRegister();
    }

    public int getChanges() {
        return changes;
    }

    public void onEvent(EventRoomMessage eventRoomMessage) {
        changes++;
    }
}
