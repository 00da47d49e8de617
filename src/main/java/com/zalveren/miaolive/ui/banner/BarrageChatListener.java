package com.zalveren.miaolive.ui.banner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.ItemClickListener;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.ui.adapter.PublicMessageAdapter;
import com.zalveren.miaolive.ui.adapter.PublicMessageAllAdapter;
import com.zalveren.miaolive.ui.adapter.PublicMessagePlaceAdapter;
import com.zalveren.miaolive.ui.adapter.PublicMessageWorldAdapter;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

/**
 * Keeps the room's public chat lists on screen. The single-list form (video chat room) shows the
 * room chat with a "new messages" tip; the channel form (voice room) has four lists: 0 room,
 * 1 place, 2 world, 3 all, one visible at a time, with badges on place/world for unseen lines.
 * The chat lines live in the room model; this class only shows them.
 */
public class BarrageChatListener {
    private static final int CHANNEL_PLACE = 1;
    private static final int CHANNEL_WORLD = 2;

    private final FragmentActivity activity;
    private final RoomViewModel room;
    /** Lists by channel index (0 room, 1 place, 2 world, 3 all); unused channels stay null. */
    private final RecyclerView[] lists = new RecyclerView[4];
    private final BaseAdapter<?, ?>[] adapters = new BaseAdapter<?, ?>[4];
    private final TextView newMessageTip;
    private View placeBadge, worldBadge;
    private int channel;
    private int unread;

    public BarrageChatListener(FragmentActivity activity, RecyclerView chatList, TextView newMessageTip,
                               java.util.List<Chat> publicChatList, RoomViewModel room) {
        this.activity = activity;
        this.room = room;
        this.newMessageTip = newMessageTip;
        setup(0, chatList, new PublicMessageAdapter(activity, publicChatList));
    }

    public BarrageChatListener(FragmentActivity activity, RecyclerView defaultList, RecyclerView allList,
                               RecyclerView placeList, RecyclerView worldList, TextView newMessageTip,
                               java.util.List<Chat> publicChatList, RoomViewModel room) {
        this.activity = activity;
        this.room = room;
        this.newMessageTip = newMessageTip;
        setup(0, defaultList, new PublicMessageAdapter(activity, publicChatList));
        setup(CHANNEL_PLACE, placeList, new PublicMessagePlaceAdapter(activity, room.getPublicChatPlace()));
        setup(CHANNEL_WORLD, worldList, new PublicMessageWorldAdapter(activity, room.getPublicChatWorld()));
        setup(3, allList, new PublicMessageAllAdapter(activity, room.getPublicChatAll()));
        selectChannel(0);
    }

    private void setup(int index, RecyclerView list, BaseAdapter<?, ?> adapter) {
        if (list == null) {
            return;
        }
        lists[index] = list;
        adapters[index] = adapter;
        LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        manager.setStackFromEnd(true);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (recyclerView == lists[channel] && !recyclerView.canScrollVertically(1)) {
                    hideTip();
                }
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setOnItemClickListener(ItemClickListener<Chat> listener) {
        for (BaseAdapter adapter : adapters) {
            if (adapter != null) {
                adapter.setOnItemClickListener(listener);
            }
        }
    }

    public void setBadgeViews(View placeBadge, View worldBadge) {
        this.placeBadge = placeBadge;
        this.worldBadge = worldBadge;
    }

    /** Shows the list of channel index (0 room, 1 place, 2 world, 3 all) at its newest line. */
    public void selectChannel(int index) {
        if (index < 0 || index >= lists.length || lists[index] == null) {
            return;
        }
        channel = index;
        for (int i = 0; i < lists.length; i++) {
            if (lists[i] != null) {
                lists[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
            }
        }
        View badge = index == CHANNEL_PLACE ? placeBadge : index == CHANNEL_WORLD ? worldBadge : null;
        if (badge != null) {
            badge.setVisibility(View.GONE);
        }
        refresh();
        scrollToBottom();
    }

    /** A chat line the room model has just taken. */
    public void addMessage(Chat chat) {
        if (chat == null) {
            return;
        }
        int chatChannel = chat.getnChannelType();
        if (chatChannel == CHANNEL_PLACE && !room.getPublicChatPlace().contains(chat)) {
            room.getPublicChatPlace().add(chat);
        } else if (chatChannel == CHANNEL_WORLD && !room.getPublicChatWorld().contains(chat)) {
            room.getPublicChatWorld().add(chat);
        }
        refresh();
        if (chatChannel == CHANNEL_PLACE || chatChannel == CHANNEL_WORLD) {
            View badge = chatChannel == CHANNEL_PLACE ? placeBadge : worldBadge;
            if (badge != null && channel != chatChannel && channel != 3) {
                badge.setVisibility(View.VISIBLE);
            }
        }
        RecyclerView list = lists[channel];
        if (list == null) {
            return;
        }
        if (isScrolledUp(list)) {
            showTip();
        } else {
            scrollToBottom();
        }
    }

    /** Own line: always scrolls to it. */
    public void insertChat(Chat chat) {
        addMessage(chat);
        scrollToBottom();
    }

    public void onChatMessage(Chat chat) {
        addMessage(chat);
    }

    public void onChatReceived(Chat chat) {
        addMessage(chat);
    }

    public void onBarrageChat(Chat chat) {
        addMessage(chat);
    }

    /** The input was closed: the list goes back to the newest line. */
    public void onInputClosed() {
        scrollToBottom();
    }

    /** Talk mode ended: back to the newest line with no tip. */
    public void reset() {
        hideTip();
        scrollToBottom();
    }

    /** Empties the lines of the channel on screen (all of them for the room list). */
    public void clearChat() {
        switch (channel) {
            case CHANNEL_PLACE:
                room.getPublicChatPlace().clear();
                break;
            case CHANNEL_WORLD:
                room.getPublicChatWorld().clear();
                break;
            case 3:
                room.getPublicChatAll().clear();
                break;
            default:
                room.getPublicChatList().clear();
                break;
        }
        hideTip();
        refresh();
    }

    private boolean isScrolledUp(RecyclerView list) {
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (!(manager instanceof LinearLayoutManager) || adapter == null || adapter.getItemCount() < 2) {
            return false;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        return last != RecyclerView.NO_POSITION && last < adapter.getItemCount() - 2;
    }

    private void refresh() {
        for (BaseAdapter<?, ?> adapter : adapters) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void scrollToBottom() {
        RecyclerView list = lists[channel];
        if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        hideTip();
    }

    private void showTip() {
        // Only the single-list form has a tip; the channel form's text view is left alone.
        if (newMessageTip == null || lists[CHANNEL_PLACE] != null) {
            return;
        }
        unread++;
        newMessageTip.setText(activity.getString(R.string.new_message_count, unread));
        newMessageTip.setVisibility(View.VISIBLE);
        newMessageTip.setOnClickListener(v -> scrollToBottom());
    }

    private void hideTip() {
        unread = 0;
        if (newMessageTip != null && lists[CHANNEL_PLACE] == null) {
            newMessageTip.setVisibility(View.GONE);
        }
    }
}
