package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal strip of room user heads in the older room overlay. A tap hands the user to the
 * room, which opens the user's card.
 */
public class RoomUserAdapter extends RecyclerView.Adapter<RoomUserAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(RoomUser user);
    }

    private final Context context;
    private final List<RoomUser> users = new ArrayList<>();
    private int userCount;
    private OnItemClickListener listener;

    public RoomUserAdapter(Context context, List<RoomUser> users) {
        this.context = context;
        if (users != null) {
            this.users.addAll(users);
        }
        userCount = this.users.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** New user list; userCount is the room's people count, which may exceed the list. */
    public void refresh(List<RoomUser> users, int userCount) {
        this.users.clear();
        if (users != null) {
            this.users.addAll(users);
        }
        this.userCount = userCount;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SimpleDraweeView head = new SimpleDraweeView(context);
        int size = DensityUtil.dp2px(33);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        head.setLayoutParams(params);
        head.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        return new Holder(head);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RoomUser user = users.get(position);
        holder.head.setImageURI(user.getPhoto());
        holder.head.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(user);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SimpleDraweeView head;

        Holder(SimpleDraweeView head) {
            super(head);
            this.head = head;
        }
    }
}
