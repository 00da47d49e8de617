/*
 * Shows the private conversations as a list in which each row is a SlidingButtonView that can be
 * swiped open to reveal a delete button. The adapter is each row's sliding listener, so it knows
 * which row's menu is open and keeps at most one open at a time. A row at position 0 that matches
 * the pinned user shows a pin button in place of the time and cannot be swiped. Taps go to
 * ItemActionListener, but while any menu is open a row tap only closes that menu.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.view.CircleImageView;
import com.tg.base.view.GradeLevelView;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.view.RecyclerviewItemTouch.SlidingButtonView;
import com.zalveren.miaolive.util.DateUtil;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.List;

import zalveren.com.zm.R;

public class PrivateChatRecyclerAdapter
        extends RecyclerView.Adapter<PrivateChatRecyclerAdapter.ViewHolder>
        implements SlidingButtonView.SlidingButtonListener {

    /**
     * Holds the caller's list itself, and getItemCount reads it on every call, so callers that
     * change it must notify the adapter.
     */
    private List<RoomUser> users;
    private ItemActionListener itemActionListener;

    /**
     * openedMenu is the row whose menu is currently swiped open, or null when none is.
     * onMenuOpened sets it and closeOpenedMenu clears it. touchedMenu only holds the row bound
     * last.
     */
    private SlidingButtonView openedMenu, touchedMenu;
    /**
     * Compared by idx, and only against the user at position 0.
     */
    private RoomUser pinnedUser;

    public Context context;

    public PrivateChatRecyclerAdapter(Context context, List<RoomUser> users, RoomUser pinnedUser) {
        this.context = context;
        this.users = users;
        this.pinnedUser = pinnedUser;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public interface ItemActionListener {
        void onItemClick(View view, RoomUser user);

        void onDeleteChat(RoomUser user);
    }

    /**
     * Expects a menu to be open. It closes the sliding view and forgets it, so isMenuOpen turns
     * false.
     */
    private void closeOpenedMenu() {
        openedMenu.closeMenu();
        openedMenu = null;
    }

    /**
     * While any row's menu is open, the first tap only closes that menu. The chat opens on the
     * next tap.
     */
    private void onRowClick(ViewHolder holder, RoomUser user, View view) {
        if (isMenuOpen()) {
            closeOpenedMenu();
        } else {
            itemActionListener.onItemClick(holder.itemView, user);
        }
    }

    /**
     * The pin button opens the chat whether or not a menu is open elsewhere.
     */
    private void onPinnedRowClick(ViewHolder holder, RoomUser user, View view) {
        itemActionListener.onItemClick(holder.itemView, user);
    }

    /**
     * Reports the deletion first, then closes the menu and rebinds every row, because the listener
     * may have changed the list's size and positions.
     */
    private void onDeleteClick(RoomUser user, View view) {
        itemActionListener.onDeleteChat(user);
        closeOpenedMenu();
        notifyDataSetChanged();
    }

    private Boolean isMenuOpen() {
        return openedMenu != null;
    }

    @Override
    public void onMenuOpened(View view) {
        openedMenu = (SlidingButtonView) view;
    }

    @Override
    public void onItemTouched(SlidingButtonView slidingButtonView) {
        if (isMenuOpen() && openedMenu != slidingButtonView) {
            closeOpenedMenu();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView nicknameText;
        ImageView sexIcon;
        GradeLevelView levelView;
        TextView recentMessageText;
        TextView timeText;
        TextView unreadBadge;
        TextView deleteButton;
        ConstraintLayout contentLayout;
        TextView pinButton;
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nicknameText = itemView.findViewById(R.id.nickname);
            sexIcon = itemView.findViewById(R.id.sex);
            levelView = itemView.findViewById(R.id.level_tv);
            recentMessageText = itemView.findViewById(R.id.recent_message);
            timeText = itemView.findViewById(R.id.time);
            unreadBadge = itemView.findViewById(R.id.unread);
            deleteButton = itemView.findViewById(R.id.delete);
            contentLayout = itemView.findViewById(R.id.content);
            pinButton = itemView.findViewById(R.id.pin);
            divider = itemView.findViewById(R.id.divider);

            ((SlidingButtonView) itemView).setSlidingButtonListener(PrivateChatRecyclerAdapter.this);
        }
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Swiping is re-enabled here because a recycled holder may last have shown the pinned row,
        // which disables it.
        touchedMenu = ((SlidingButtonView) holder.itemView);
        touchedMenu.setCanTouch(true);
        // Content is set to screen width so it fills the row and pushes the delete button off
        // screen until the row is swiped.
        ViewGroup.LayoutParams lp2 = holder.contentLayout.getLayoutParams();
        lp2.width = DensityUtil.getScreenWidth(context);
        holder.contentLayout.setLayoutParams(lp2);
        final RoomUser user = users.get(position);

        holder.divider.setVisibility(getItemCount() == 1 ? View.GONE : View.VISIBLE);

        // The pinned conversation at the top cannot be swiped open
        if (pinnedUser != null && position == 0 && user.getIdx() == pinnedUser.getIdx()) {
            holder.timeText.setVisibility(View.GONE);
            holder.pinButton.setVisibility(View.VISIBLE);
            touchedMenu.setCanTouch(false);
        } else {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.pinButton.setVisibility(View.GONE);
            if (user.getChatTime() != null) {
                holder.timeText.setText(DateUtil.formatChatTime(context, user.getChatTime().getTime()));
            } else {
                // Cleared so a recycled view does not keep the previous row's time.
                holder.timeText.setText("");
            }
        }

        // A user with idx 0 is shown as the official service account, with a fixed name and icon
        // and with sex and level hidden.
        if (user.getIdx() == 0) {
            holder.nicknameText.setText(context.getString(R.string.official_service));
            holder.sexIcon.setVisibility(View.GONE);
            holder.levelView.setVisibility(View.GONE);
            holder.avatarView.setImageResource(R.mipmap.ic_service);
        } else {
            holder.avatarView.setImage(user.getPhoto());
            holder.nicknameText.setText(user.getNickname());
            holder.sexIcon.setVisibility(View.VISIBLE);
            holder.levelView.setVisibility(View.VISIBLE);
            // Sex 1 gets the male icon; any other value gets the female icon.
            holder.sexIcon.setImageResource(user.getSex() == 1 ? R.drawable.ic_male : R.drawable.ic_female);
            holder.levelView.initLevelRes(user.getLevel(),user.getGrandLevel());
        }

        holder.recentMessageText.setText(user.getRecentContent());
        // Example: with 0 unread the badge is gone; with 3 it shows "3".
        holder.unreadBadge.setVisibility(user.getUnreadCount() == 0 ? View.GONE : View.VISIBLE);
        holder.unreadBadge.setText(String.valueOf(user.getUnreadCount()));

        // Row taps are wired only if a listener was set before binding, so setting one later needs
        // a rebind.
        if (itemActionListener != null) {
            holder.contentLayout.setOnClickListener(view -> onRowClick(holder, user, view));
        }

        holder.pinButton.setOnClickListener(view -> onPinnedRowClick(holder, user, view));
        holder.deleteButton.setOnClickListener(view -> onDeleteClick(user, view));
    }

    @Override
    public PrivateChatRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_record_item, parent, false));
    }
}
