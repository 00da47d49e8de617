/*
 * Lists system messages from ChatDataManager, each with time, title and HTML content, and acts on
 * taps according to content type. The list is filled when the view is created and rebuilt from the
 * same source on each refresh. Both load paths tell the red dot listener, if one is set, to clear
 * dot 0. The listener has to be set before onViewCreated for the first load to reach it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.app.ui.adapter.ViewHolder;
import com.app.ui.fragment.RecyclerFragment;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.view.HtmlTextView;
import com.zalveren.miaolive.util.UrlHandler;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SystemMessageFragment extends RecyclerFragment<MessageInfo> {

    private RedDotListener redDotListener;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_system_msg_layout;
    }

    @Override
    protected View getEmptyView() {
        return View.inflate(getActivity(), R.layout.view_no_data_message, null);
    }

    @Override
    protected void onBindItem(ViewHolder holder, MessageInfo data, int position) {
        holder.setText(R.id.tv_time, data.getTime());
        holder.setText(R.id.tv_title, data.getTitle());
        HtmlTextView contentTextView = (HtmlTextView) holder.getView(R.id.tv_content);
        // Content is rendered as HTML through HtmlTextView rather than set as plain text.
        contentTextView.setHtmlText(data.getContent());
    }

    @Override
    public void onItemClick(ViewGroup parent, View v, MessageInfo item, int position) {
        super.onItemClick(parent, v, item, position);
        // Types 1 and 5 open the message URL, 2 opens the room when the built Anchor is legal, 3
        // shows the image dialog while attached, and 4 opens recharge; other types do nothing
        // beyond the base click.
        switch (item.getContentType()) {
            case 1:
            case 5:
                UrlHandler.handleUrl(getActivity(), item.getUrl(), 0, 6);
                break;
            case 2:
                Anchor anchor = new Anchor();
                anchor.setRoomId(item.getRoomId());
                anchor.setServerId(item.getServerId());
                anchor.setUserIdx(item.getUserIdx());
                // An anchor that fails isLegal ends the click without opening anything.
                if (!anchor.isLegal()) return;
                startActivity(RoomActivity.getIntent(getActivity(), anchor));
                break;
            case 3:
                // The child fragment manager is used only while the fragment is attached.
                if (isAdded()) {
                    ImageDialogFragment imageDialogFragment = ImageDialogFragment.newInstance(item.getImgurl());
                    imageDialogFragment.showIfAbsent(getChildFragmentManager());
                }
                break;
            case 4:
                startActivity(RechargeH5Activity.getIntent(getActivity()));
                break;
        }
    }

    public void setRedDotListener(RedDotListener listener) {
        this.redDotListener = listener;
    }

    @Override
    public void onRefresh() {
        // Clears first so a refresh replaces the list instead of adding duplicates, then stops the
        // refresh indicator.
        super.onRefresh();
        dataList.clear();
        List<MessageInfo> allMsg = ChatDataManager.from(AppHolder.getInstance()).getSystemMessages();
        dataList.addAll(allMsg);
        notifyDataChanged();

        if (redDotListener != null) {
            redDotListener.onDismissRedDot(0);
        }

        setRefreshing(false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<MessageInfo> allMsg = ChatDataManager.from(AppHolder.getInstance()).getSystemMessages();
        dataList.addAll(allMsg);
        notifyDataChanged();

        if (redDotListener != null) {
            redDotListener.onDismissRedDot(0);
        }
    }

    public interface RedDotListener {
        /**
         * Both load paths call this with 0.
         */
        void onDismissRedDot(int identity);
    }
}
