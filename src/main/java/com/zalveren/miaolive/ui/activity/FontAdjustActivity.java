/*
 * Previews chat font sizes: a FontAdjustView control drives the text size of a list of three
 * sample public-chat messages. The saved size is read from SpUtil under "font_size_new" at startup
 * and applied to the adapter, the control and the list. Each change is saved under the same key
 * and then redrawn.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.adapter.PublicMessageAdapter;
import com.zalveren.miaolive.ui.view.FontAdjustView;
import com.zalveren.miaolive.ui.view.PublicMessageRecyclerView;
import com.zalveren.miaolive.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class FontAdjustActivity extends BaseActivity implements FontAdjustView.FontSizeChangeListener {

    private PublicMessageAdapter messageAdapter;
    private PublicMessageRecyclerView messageList;

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.adjust_font_size);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_adjust);

        FontAdjustView fontAdjustView = findViewById(R.id.font_adjust_view);
        fontAdjustView.setOnFontChangeListener(this);

        messageList = findViewById(R.id.message_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        messageList.setLayoutManager(layoutManager);
        messageAdapter = new PublicMessageAdapter(this, createSampleMessages());

        // A value of -1 means no size has been saved, so the adapter, the control and the list
        // keep their default sizes.
        int fontSize = SpUtil.getInt("font_size_new", -1);
        if (fontSize != -1) {
            messageAdapter.setTextSize(fontSize);
            fontAdjustView.setFontSize(fontSize);
            messageList.setFontSize(fontSize);
        }

        // The adapter is attached only after its size has been set, so the first layout already
        // uses the saved size.
        messageList.setAdapter(messageAdapter);
    }


    @Override
    public void onFontChange(int fontSize) {
        // The size is saved before the redraw, so the new value is already stored when the list
        // updates.
        SpUtil.putInt("font_size_new", fontSize);
        messageAdapter.setTextSize(fontSize);
        // A full refresh is needed because every visible row has to pick up the new text size.
        messageAdapter.notifyDataSetChanged();
        messageList.setFontSize(fontSize);
    }

    /**
     * Builds three fixed samples whose names and content come from string resources; only the
     * third is addressed to the current user's idx.
     */
    private List<Chat> createSampleMessages() {
        List<Chat> list = new ArrayList<>();

        Chat chatMessage1 = new Chat(272);
        chatMessage1.setFromLevel(34);
        chatMessage1.setFromGrandLevel(66);
        chatMessage1.setFromUserName(getString(R.string.sample_chat_name_1));
        chatMessage1.setContent(getString(R.string.sample_chat_content_1));

        list.add(chatMessage1);

        Chat chatMessage2 = new Chat(272);
        chatMessage2.setFromUserName(getString(R.string.sample_chat_name_2));
        chatMessage2.setFromLevel(11);
        chatMessage2.setFromGrandLevel(66);
        chatMessage2.setContent(getString(R.string.sample_chat_content_2));

        list.add(chatMessage2);

        Chat chatMessage3 = new Chat(272);
        chatMessage3.setFromUserName(getString(R.string.sample_chat_name_3));
        chatMessage3.setFromGrandLevel(66);
        chatMessage3.setFromLevel(30);
        chatMessage3.setToUserIdx(User.get().getIdx());
        chatMessage3.setContent(getString(R.string.sample_chat_content_3));

        list.add(chatMessage3);

        return list;
    }
}
