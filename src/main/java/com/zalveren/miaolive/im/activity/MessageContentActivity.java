package com.zalveren.miaolive.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.chat.ChatManager;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.databinding.ActivityMessageContentBinding;
import com.zalveren.miaolive.im.adapter.ChatAdapter;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.im.IMUserStatus;
import com.zalveren.miaolive.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Private chat with one user (extra "user_idx"): the stored chats with that user, an input and a
 * send button (ChatManager.sendChatMessage). Private messages from the user arrive as room
 * messages (ChatManager posts them once stored) and are appended; a status change of the user is
 * noted.
 */
public class MessageContentActivity extends BaseActivity {

    public static final String USER_IDX = "user_idx";

    private int userIdx;
    private RoomUser chatUser;
    private final List<Chat> chats = new ArrayList<>();
    private ChatAdapter adapter;
    private EditText input;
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
        chatUser = new RoomUser();
        chatUser.setIdx(userIdx);
        // the user's IM id is their idx unless one is known (as User.getImId)
        chatUser.setImId(String.valueOf(userIdx));
        ActivityMessageContentBinding binding = ActivityMessageContentBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        messages = new TextView(this);
        ((android.view.ViewGroup) root).addView(messages, 0);
        chats.addAll(ChatDataManager.getInstance(this).getChats(userIdx));
        adapter = new ChatAdapter(this, chats);
        ((ListView) root.findViewById(R.id.chat_list)).setAdapter(adapter);
        input = root.findViewById(R.id.chat_input);
        root.findViewById(R.id.chat_send).setOnClickListener(v -> send());
        setContentView(root);
        eventBusRegister();
    }

    /**
     * Sends the typed text and shows it at once; the server's echo is stored by ChatManager.
     */
    private void send() {
        String content = input.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        chats.add(ChatManager.getInstance().sendChatMessage(content, chatUser));
        adapter.notifyDataSetChanged();
        input.setText("");
    }

    public void receiveUserStatus(IMUserStatus status) {
        messages.append(getString(R.string.message_content_status) + "\n");
    }

    public void receiveMessage(EventRoomMessage eventRoomMessage) {
        if (eventRoomMessage.getMsgContent() instanceof Chat) {
            Chat chat = (Chat) eventRoomMessage.getMsgContent();
            // own lines are already shown when sent
            if (chat.getType() == 273 && chat.getFromUserIdx() == userIdx) {
                chats.add(chat);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
