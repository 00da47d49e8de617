/*
 * Feeds a chat message list to a ListView, drawing each row as an outgoing bubble on the right or
 * an incoming bubble on the left. getView reuses a recycled row through a ChatViewHolder kept in
 * the view's tag. It picks the side by comparing the sender index with the logged-in user's index,
 * then fills text, avatar and time. Each avatar gets a fresh PositionClickListener, which passes
 * the sender index of the item at that position to the listener set through setHeadClickListener.
 * The adapter holds the caller's list itself, not a copy.
 */
package com.zalveren.miaolive.im.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.view.HtmlTextView;
import com.zalveren.miaolive.util.DateUtil;

import java.util.List;

public class ChatAdapter extends BaseAdapter {

    /**
     * The caller's own list; getCount, getItem and every click listener read it at the moment they
     * run.
     */
    private List<Chat> chats;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Optional; while it is null, avatar clicks do nothing.
     */
    private HeadClickListener headListener;
    private ChatListener chatListener;

    public ChatAdapter(Context context, List<Chat> chats) {
        inflater = LayoutInflater.from(context);
        this.chats = chats;
        this.context = context;

    }

    public void setHeadClickListener(HeadClickListener headClickListener) {
        this.headListener = headClickListener;
    }

    public void setChatListener(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    @Override
    public int getCount() {
        return chats.size();
    }

    @Override
    public Object getItem(int position) {
        return chats.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever messages are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {

        Chat msg = (Chat) getItem(position);

        ChatViewHolder viewHolder;

        // A null convertView means no row is free for reuse, so one is inflated and its holder
        // cached in the tag; otherwise the cached holder is read back, which avoids repeated
        // findViewById calls.
        if (converView == null) {
            converView = inflater.inflate(R.layout.item_listview_chat, null);
            viewHolder = new ChatViewHolder(converView);
            converView.setTag(viewHolder);
        } else {
            viewHolder = (ChatViewHolder) converView.getTag();
            viewHolder.tagText.setTag(msg);
        }


        if (msg != null) {

            // A message whose sender index equals the current user's index is drawn on the right;
            // every other message, sender index 0 included, is drawn on the left.
            if (msg.getFromUserIdx() == User.get().getIdx()) {

                // Both branches hide tag and badge and set every avatar and text visibility
                // explicitly, because a recycled row may still hold the other side's state.
                viewHolder.tagText.setVisibility(View.GONE);

                viewHolder.badgeText.setVisibility(View.GONE);

                viewHolder.leftAvatar.setVisibility(View.GONE);
                viewHolder.rightAvatar.setVisibility(View.VISIBLE);

                viewHolder.leftText.setVisibility(View.GONE);
                viewHolder.rightText.setVisibility(View.VISIBLE);
                viewHolder.rightText.setText(msg.getContent());

                if (msg.getFromHead() != null) {
                    viewHolder.rightAvatar.setImageURI(Uri.parse(msg.getFromHead()));
                }

            } else {

                viewHolder.tagText.setVisibility(View.GONE);

                viewHolder.badgeText.setVisibility(View.GONE);

                viewHolder.leftAvatar.setVisibility(View.VISIBLE);
                viewHolder.rightAvatar.setVisibility(View.GONE);

                viewHolder.rightText.setVisibility(View.GONE);
                viewHolder.leftText.setVisibility(View.VISIBLE);
                // Sender index 0 is the only sender whose content is rendered as HTML, in black;
                // other incoming messages are set as plain text.
                if (msg.getFromUserIdx() == 0) {
                    viewHolder.leftText.setHtmlText(msg.getContent(), Color.parseColor("#000000"));
                } else {
                    viewHolder.leftText.setText(msg.getContent());
                }


                if (msg.getFromHead() != null) {
                    viewHolder.leftAvatar.setImage(msg.getFromHead());
                } else {
                    // Sender idx 0 without a head URL gets the ranking icon. Other senders without
                    // one show no avatar image.
                    if (msg.getFromUserIdx() == 0) {
                        viewHolder.leftAvatar.setImageResource(R.drawable.ic_ranking);
                    } else {
                        viewHolder.leftAvatar.setImageDrawable(null);
                    }
                }
            }

            // Visibility is set on every bind so a recycled row does not keep an old time header;
            // the time shows only when the tab-time flag equals 1.
            viewHolder.timeText.setVisibility(msg.getTab_time() == 1 ? View.VISIBLE : View.GONE);
            if (msg.getTime() != null) {
                viewHolder.timeText.setText(DateUtil.formatChatTime(context, msg.getTime().getTime()));
            }


        }
        // A new listener per bind carries this row's current position and reads
        // chats.get(position) only when tapped. Example: tapping either avatar at position 4
        // passes chats.get(4).getFromUserIdx() to onHeadClick.
        PositionClickListener positionClickListener = new PositionClickListener(position);
        viewHolder.leftAvatar.setOnClickListener(positionClickListener);
        viewHolder.rightAvatar.setOnClickListener(positionClickListener);

        return converView;
    }

    public interface HeadClickListener {
        void onHeadClick(int userIdx);
    }

    public interface ChatListener {

    }

    public class PositionClickListener implements View.OnClickListener {
        public int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (headListener != null) {
                headListener.onHeadClick(chats.get(position).getFromUserIdx());
            }
        }
    }

    private class ChatViewHolder {
        private TextView rightText;
        private HtmlTextView leftText;
        private TextView badgeText;
        private TextView tagText;
        private CircleImageView rightAvatar;
        private CircleImageView leftAvatar;
        private TextView timeText;

        public ChatViewHolder(View view) {
            rightText = view.findViewById(R.id.item_chat_right_text);
            leftText = view.findViewById(R.id.item_chat_left_text);
            badgeText = view.findViewById(R.id.item_chat_badge);
            tagText = view.findViewById(R.id.item_chat_tag);
            leftAvatar = view.findViewById(R.id.item_chat_left_avatar);
            rightAvatar = view.findViewById(R.id.item_chat_right_avatar);
            timeText = view.findViewById(R.id.item_time);
        }
    }
}
