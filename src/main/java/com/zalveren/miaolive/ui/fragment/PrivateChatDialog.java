package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.tg.base.model.PageList;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment;
import com.zalveren.miaolive.chat.ChatManager;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.im.adapter.MessageRecyclerAdapter;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.im.ActiveCenterData;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.DateUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Bottom sheet of conversations with three system rows pinned at the top.
 */
public class PrivateChatDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {

    private final boolean chatForbidden;

    // 聊天对象模式
    private final int mode;
    // 有效聊天记录，系统公告,秀场小助手等。
    private final List<RoomUser> chatUsers = new ArrayList<>();
    private List<RoomUser> sourceUsers;
    private RoomUser assistantUser;
    private RoomUser serviceUser;
    private RoomUser noticeUser;
    private ChatSelectListener chatSelectListener;
    private MessageRecyclerAdapter adapter;
    private ClearListener clearListener;
    private RecyclerView recyclerView;
    private ScrollView emptyView;
    private TextView clearButton;
    private final RoomUser currentUser;


    /**
     * Copies the entries into chatUsers but keeps sourceUsers as the caller's list. Deletes remove
     * from both, so the caller's list changes too.
     */
    public PrivateChatDialog(List<RoomUser> chatUsers, RoomUser currentUser, boolean chatForbidden, int mode) {
        this.sourceUsers = chatUsers;
        this.chatUsers.addAll(chatUsers);
        this.currentUser = currentUser;
        this.chatForbidden = chatForbidden;
        this.mode = mode;
    }

    // 系统条目置顶，并按需把当前聊天对象放到列表第一个
    private void buildChatUsers(RoomUser selectUser) {
        // A null summary leaves the service row without preview, time or unread count.
        RoomUser userSummary = ChatManager.getInstance().buildUnreadSummary();
        if (userSummary != null) {
            serviceUser.setRecentContent(userSummary.getRecentContent());
            serviceUser.setChatTime(userSummary.getChatTime());
            serviceUser.setUnreadCount(userSummary.getUnreadCount());
        }
        // Inserting each at index 0 leaves notice, service, assistant as the top three. Every call
        // inserts them again, so chatUsers should hold only conversations when this runs.
        chatUsers.add(0, assistantUser);
        chatUsers.add(0, serviceUser);
        chatUsers.add(0, noticeUser);

        // mode不为0时不处理当前聊天对象
        if (mode != 0) {
            return;
        }

        if (selectUser == null) {
            return;
        }

        RoomUser removeFlag = null;
        // 如果当前聊聊天用户在列表中，应该提到列表第一个
        for (RoomUser user : chatUsers) {
            // Matching is by idx. All three system rows use 0, so a selected user with idx 0
            // matches the first of them.
            if (user.getIdx() == selectUser.getIdx()) {
                removeFlag = user;
                break;
            }
        }
        if (removeFlag != null) {
            chatUsers.remove(removeFlag);
            chatUsers.add(0, removeFlag);
            return;
        }
        // 如果私聊禁止的话，不用理会当前私聊对象。
        if (chatForbidden) {
            return;
        }
        // 如果私聊不禁止的话，把当前私聊对象加入列表，并置顶
        RoomUser cur = new RoomUser();
        cur.setIdx(selectUser.getIdx());
        cur.setNickname(selectUser.getNickname());
        cur.setSex(selectUser.getSex());
        cur.setGrandLevel(selectUser.getGrandLevel());
        cur.setLevel(selectUser.getLevel());
        cur.setRecentContent(AppHolder.getInstance().getResources().getString(R.string.private_chat_new_conversation));
        cur.setPhoto(selectUser.getPhoto());
        chatUsers.add(0, cur);
    }

    private void setupAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }

        adapter = new MessageRecyclerAdapter(getContext(),
                chatUsers, currentUser);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(new MessageRecyclerAdapter.ItemActionListener() {
            @Override
            public void onDelete(RoomUser user) {
                // Removes the stored chat, then the row from both lists. The loop breaks right
                // after removing, because continuing a for-each over a list it just changed would
                // throw ConcurrentModificationException.
                ChatDataManager.getInstance(getContext()).deleteChat(user.getIdx());

                chatUsers.remove(user);
                for (RoomUser remove : sourceUsers) {
                    if (remove.getIdx() == user.getIdx()) {
                        sourceUsers.remove(remove);
                        break;
                    }
                }
                updateEmptyState();
            }

            @Override
            public void onItemClick(View view, RoomUser user) {
                if (chatSelectListener != null) {
                    chatSelectListener.onSelect(user, 0);
                }
                dismiss();
            }
        });

    }



    private void loadConversations()  {
        assistantUser = new RoomUser();
        assistantUser.setNickname(getResources().getString(R.string.private_chat_assistant_name));
        assistantUser.setIdx(0);
        assistantUser.setRecentContent(getResources().getString(R.string.private_chat_assistant_greeting));

        serviceUser = new RoomUser();
        serviceUser.setNickname(getResources().getString(R.string.Instructions));
        serviceUser.setIdx(0);

        noticeUser = new RoomUser();
        noticeUser.setNickname(getResources().getString(R.string.txt_im_contents));
        noticeUser.setIdx(0);

        // The system rows must exist before the request. doFinally builds the list whether the
        // notice request succeeds or fails. applyNotices only fills the notice row before that.
        LiveApi.getActiveCenter(1)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::refreshChats)
                .to(RxLife.to(this))
                .subscribe(this::applyNotices);
    }

    private void updateEmptyState() {
        // With no rows the empty view shows only when chat is forbidden. Otherwise the empty list
        // stays visible.
        if (chatUsers == null || chatUsers.size() == 0) {
            if (!chatForbidden) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void refreshChats() throws Throwable {
        buildChatUsers(currentUser);
        setupAdapter();
        updateEmptyState();

    }

    private void applyNotices(PageList pageCallback) throws Throwable {
        // Only the first entry feeds the notice row's time and title. An empty page leaves the row
        // unchanged.
        if (pageCallback.getList().size() > 0) {
            Date date = DateUtil.parseDateTime(((ActiveCenterData) pageCallback.getList().get(0)).getAddTime());
            noticeUser.setChatTime(date);
            noticeUser.setRecentContent(((ActiveCenterData) pageCallback.getList().get(0)).getTitle());
        }
    }

    /**
     * Needs the views and system rows from onViewCreated. Replaces both the contents and the
     * source reference, and reuses the adapter if one exists.
     */
    public void setChatUsers(List<RoomUser> list) {
        chatUsers.clear();
        sourceUsers = list;
        chatUsers.addAll(sourceUsers);
        buildChatUsers(currentUser);
        updateEmptyState();
        setupAdapter();
    }

    public void setClearListener(ClearListener listener) {
        this.clearListener = listener;
    }

    public void setChatSelectListener(ChatSelectListener listener) {
        this.chatSelectListener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // A dim amount of 0 leaves the screen behind the sheet undimmed.
            getDialog().getWindow().setDimAmount(0f);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clear) {
            // Clearing is ignored while the empty view shows.
            if (emptyView.getVisibility() == View.VISIBLE) {
                return;
            }
            ToastUtils.showStringRes(R.string.private_chat_cleared);
            ChatDataManager.getInstance(getContext()).clearUnreadMessages();
            ChatDataManager.getInstance(getContext()).clearUnreadCount();
            for (RoomUser user : chatUsers) {
                user.setUnreadCount(0);
            }
            adapter.notifyDataSetChanged();

            // Called without a null check, so a ClearListener must be set before clear is tapped.
            clearListener.onClear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_private_chat_list, container, false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so that setupAdapter builds a new adapter for the RecyclerView of a recreated
        // view.
        adapter = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        clearButton = view.findViewById(R.id.clear);
        clearButton.setOnClickListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.emptyView);

        loadConversations();
    }


    public interface ClearListener {
        void onClear();
    }

    public interface ChatSelectListener {
        void onSelect(RoomUser user, int openPrivateChat);
    }


}
