package com.zalveren.miaolive.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.databinding.FragmentImHomeMessageBinding;
import com.zalveren.miaolive.model.Chat;

import java.util.List;

/**
 * Message tab of the home screen: the recent private chats, newest as the chat store keeps them.
 * The home screen calls refreshRecentChat when a chat arrives or the tab is shown again.
 */
public class MessageHomeFragment extends BaseFragment {

    private TextView recentChats;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) FragmentImHomeMessageBinding.inflate(inflater, container, false).getRoot();
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.message_home_title);
        recentChats = new TextView(inflater.getContext());
        root.addView(title);
        root.addView(recentChats);
        refreshRecentChat();
        return root;
    }

    /**
     * Reloads the recent chats from the chat store.
     */
    public void refreshRecentChat() {
        if (recentChats == null || getContext() == null) {
            return;
        }
        List<Chat> chats = ChatDataManager.getInstance(getContext()).getRecentChats();
        if (chats == null || chats.isEmpty()) {
            recentChats.setText(R.string.message_home_empty);
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Chat chat : chats) {
            text.append(chat.getFromUserName()).append(": ").append(chat.getContent()).append('\n');
        }
        recentChats.setText(text);
    }
}
