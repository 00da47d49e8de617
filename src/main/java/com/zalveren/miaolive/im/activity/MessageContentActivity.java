package com.zalveren.miaolive.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.ActivityMessageContentBinding;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.im.IMUserStatus;
import com.zalveren.miaolive.ui.activity.BaseActivity;

/**
 * Private chat with one user (extra "user_idx"). Chats between the user and that user that arrive
 * as room messages are appended; a status change of the user is noted.
 */
public class MessageContentActivity extends BaseActivity {

    public static final String USER_IDX = "user_idx";

    private int userIdx;
    private TextView messages;

    public static Intent getIntent(Context context, int userIdx) {
        Intent intent = new Intent(context, MessageContentActivity.class);
        intent.putExtra(USER_IDX, userIdx);
        return intent;
    }

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.message_content_title).setShowBack(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userIdx = getIntent().getIntExtra(USER_IDX, 0);
        ActivityMessageContentBinding binding = ActivityMessageContentBinding.inflate(getLayoutInflater());
        messages = new TextView(this);
        ((android.view.ViewGroup) binding.getRoot()).addView(messages);
        setContentView(binding.getRoot());
        eventBusRegister();
    }

    public void receiveUserStatus(IMUserStatus status) {
        messages.append(getString(R.string.message_content_status) + "\n");
    }

    public void receiveMessage(EventRoomMessage eventRoomMessage) {
        if (eventRoomMessage.getMsgContent() instanceof Chat) {
            Chat chat = (Chat) eventRoomMessage.getMsgContent();
            if (chat.getFromUserIdx() == userIdx || chat.getToUserIdx() == userIdx) {
                messages.append(chat.getContent() + "\n");
            }
        }
    }
}
