package com.zalveren.miaolive.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.view.CircleImageView;
import com.tg.base.view.GradeLevelView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.view.RecyclerviewItemTouch.SlidingButtonView;
import com.zalveren.miaolive.util.DateUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.FormatUtil;

import java.util.List;

/**
 * Adapter for message-list rows. Each row is a SlidingButtonView that can swipe open a delete
 * button, and openedView tracks the single row whose menu is open.
 */
public class MessageRecyclerAdapter extends RecyclerView.Adapter<MessageRecyclerAdapter.ViewHolder> implements SlidingButtonView.SlidingButtonListener {

    private List<RoomUser> users;
    private ItemActionListener itemListener;
    private RoomUser selfUser;

    public Context context;

    private SlidingButtonView currentItemView;

    private SlidingButtonView openedView = null;

    private int actionWidthDp = 0;

    public MessageRecyclerAdapter(Context context, List<RoomUser> users, RoomUser selfUser) {
        this.users = users;
        this.context = context;
        this.selfUser = selfUser;
    }

    /**
     * Requires a menu to be open, because openedView must be non-null here.
     */
    private void closeOpenedMenu() {
        openedView.closeMenu();
        openedView = null;
    }

    /**
     * If any menu is open, tapping a row only closes that menu and the click is not forwarded to
     * the listener.
     */
    private void onRowClick(MessageRecyclerAdapter.ViewHolder holder, RoomUser user, View view) {

        if (isMenuOpen()) {
            closeOpenedMenu();
        } else {
            itemListener.onItemClick(holder.itemView, user);
        }

    }

    private void onActionClick(MessageRecyclerAdapter.ViewHolder holder, RoomUser user, View view) {
        itemListener.onItemClick(holder.itemView, user);
    }

    /**
     * The listener removes the user first. The open menu is then closed and the whole list is
     * rebound, so the swiped row must still be tracked as opened.
     */
    private void onDeleteClick(RoomUser user, View view) {

        itemListener.onDelete(user);
        closeOpenedMenu();
        notifyDataSetChanged();
    }

    private Boolean isMenuOpen() {
        return openedView != null;
    }

    /**
     * A row calls this when its menu opens, so later taps and swipes can close it.
     */
    @Override
    public void onMenuOpened(View view) {
        openedView = (SlidingButtonView) view;
    }

    /**
     * Another row started opening. Closing the tracked row, unless it is that same row, keeps at
     * most one menu open.
     */
    @Override
    public void onOtherMenuOpened(SlidingButtonView target) {
        if (isMenuOpen() && openedView != target) {
            closeOpenedMenu();
        }
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public void onBindViewHolder(MessageRecyclerAdapter.ViewHolder holder, int position) {

        // Touch is re-enabled on every bind because holders are recycled. The self-row and
        // system-row branches below may turn it off again.
        currentItemView = (SlidingButtonView) holder.itemView;
        currentItemView.setCanTouch(true);

        ViewGroup.LayoutParams params = holder.itemLayout.getLayoutParams();
        // Row content width is the screen width minus the action area. With actionWidthDp at 0 on
        // a 1080 px screen, the content is 1080 px wide.
        params.width = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(actionWidthDp);
        holder.itemLayout.setLayoutParams(params);


        RoomUser user = users.get(position);

        // The divider is hidden only when the list holds exactly one row.
        holder.divider.setVisibility(getItemCount() == 1 ? View.GONE : View.VISIBLE);

        // The current user's own entry, pinned at position 0, shows the read button instead of the
        // time and cannot be swiped.
        if (selfUser != null && position == 0 && user.getIdx() == selfUser.getIdx()) {
            holder.timeText.setVisibility(View.GONE);
            holder.readButton.setVisibility(View.VISIBLE);
            currentItemView.setCanTouch(false);
        } else {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.readButton.setVisibility(View.GONE);
        }

        // Idx 0 marks a system entry: it is not swipeable, has no sex or level, and gets its
        // avatar and background from a match of its nickname against string resources. A nickname
        // that matches none keeps the avatar of the recycled holder.
        if (user.getIdx() == 0) {

            currentItemView.setCanTouch(false);
            holder.sexIcon.setVisibility(View.GONE);
            holder.levelView.setVisibility(View.GONE);
            holder.systemView.setVisibility(View.VISIBLE);
            if (context.getResources().getString(R.string.tv_im_ranking).equals(user.getNickname())) {
                holder.avatarView.setImageResource(R.drawable.ic_ranking);
                holder.systemView.setBackgroundResource(android.R.color.white);
            } else if (context.getResources().getString(R.string.active_center).equals(user.getNickname())) {
                holder.avatarView.setImageResource(R.drawable.ic_activity);
                holder.systemView.setBackgroundResource(R.drawable.bg_system_todo_message);
            } else if (context.getResources().getString(R.string.todo_careful).equals(user.getNickname())) {
                holder.avatarView.setImageResource(R.drawable.ic_avatar_todo);
                holder.systemView.setBackgroundResource(R.drawable.bg_system_activity_message);
            }

        } else {
            holder.sexIcon.setVisibility(View.VISIBLE);
            holder.levelView.setVisibility(View.VISIBLE);
            holder.systemView.setVisibility(View.GONE);

            holder.avatarView.setImage(user.getPhoto());

            holder.sexIcon.setImageResource(user.getSex() == 1 ? R.drawable.ic_girl_point : R.drawable.ic_boy_point);
            holder.levelView.initLevelRes(user.getLevel(), user.getGrandLevel());
            holder.rareBadge.setVisibility(user.getRareIdx() == 1 ? View.VISIBLE : View.GONE);
        }

        int unread = user.getUnreadCount();

        // Unread messages override the self-row layout set above: the time is shown and the read
        // button is hidden.
        if (unread > 0) {
            holder.unreadText.setVisibility(View.VISIBLE);
            holder.timeText.setVisibility(View.VISIBLE);
            holder.readButton.setVisibility(View.GONE);
            holder.unreadText.setText(String.valueOf(unread));
        } else {
            holder.unreadText.setVisibility(View.GONE);
        }

        holder.nicknameText.setText(FormatUtil.ellipsizeText(user.getNickname(), 8));
        holder.contentText.setText(user.getRecentContent());

        // A null chat time leaves the recycled time text unchanged.
        if (user.getChatTime() != null) {
            holder.timeText.setText(DateUtil.formatChatTime(context, user.getChatTime().getTime()));
        }

        // Rows bound before setItemListener is called get no row click, so set the listener before
        // the list is shown.
        if (itemListener != null) {
            holder.itemLayout.setOnClickListener(view -> onRowClick(holder, user, view));
        }

        // The read and delete buttons call itemListener without a null check, so it must be set
        // before these buttons can be tapped.
        holder.readButton.setOnClickListener(view -> onActionClick(holder, user, view));

        holder.deleteButton.setOnClickListener(view -> onDeleteClick(user, view));

    }

    @NonNull
    @Override
    public MessageRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.item_recycler_message, parent, false);

        return new ViewHolder(view);
    }

    public void setItemListener(ItemActionListener listener) {
        this.itemListener = listener;
    }


    public interface ItemActionListener {
        void onItemClick(View view, RoomUser user);

        void onDelete(RoomUser user);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatarView;
        TextView nicknameText;
        ImageView sexIcon;
        ImageView rareBadge;
        GradeLevelView levelView;
        TextView contentText;
        TextView timeText;
        TextView unreadText;
        TextView deleteButton;
        ConstraintLayout itemLayout;
        TextView readButton;
        View divider;
        View systemView;

        /**
         * The root of item_recycler_message must be a SlidingButtonView, because it is cast here
         * to register this adapter as its listener.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_avatar);
            nicknameText = itemView.findViewById(R.id.item_nickname);
            sexIcon = itemView.findViewById(R.id.item_sex);
            rareBadge = itemView.findViewById(R.id.item_rare_badge);
            levelView = itemView.findViewById(R.id.item_level);
            contentText = itemView.findViewById(R.id.item_content);
            timeText = itemView.findViewById(R.id.item_time);
            unreadText = itemView.findViewById(R.id.item_unread);
            deleteButton = itemView.findViewById(R.id.item_delete);
            itemLayout = itemView.findViewById(R.id.item_layout);
            readButton = itemView.findViewById(R.id.item_read);
            divider = itemView.findViewById(R.id.view_divider);
            systemView = itemView.findViewById(R.id.item_todo);
            ((SlidingButtonView) itemView).setSlidingButtonListener(MessageRecyclerAdapter.this);
        }
    }

}
