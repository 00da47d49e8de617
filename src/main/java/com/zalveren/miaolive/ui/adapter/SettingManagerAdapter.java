/*
 * Lists live rooms on a manager settings screen. Data binding receives the whole room, and bindRow
 * then sets the avatar, a name width that depends on screen density, the gender icon and a resized
 * level view inside the row's background. A long press on the container is forwarded to the
 * listener given by setListener, with the row position, the room owner's id and the room id.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tg.base.view.GradeLevelView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemSettingManagerBinding;
import com.zalveren.miaolive.model.LiveRoom;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.List;

public class SettingManagerAdapter extends BaseAdapter<LiveRoom, ItemSettingManagerBinding> {
    private Context context;
    private OnRoomLongClickListener listener;

    public SettingManagerAdapter(List<LiveRoom> list, Context context) {
        super(list, R.layout.item_setting_manager);
        this.context = context;
    }



    private void bindRow(ItemSettingManagerBinding binding, LiveRoom item, int position) {
        binding.setLiveRoom(item);
        String photo = item.getPhoto();
        // A null or empty photo falls back to the default round portrait.
        if (TextUtils.isEmpty(photo)) {
            binding.avatar.setImageResource(R.drawable.icon_default_circle_portrait);
        } else {
            binding.avatar.setImage(photo);
        }

        double density = DensityUtil.getScreenDensity(context);
        int maxEms = 14;
        // Exact density matches map 1.5 to 10, 2 to 11, 3 to 12 and 4 to 13 ems. Any other
        // density, such as 2.75 or 1.0, keeps 14.
        if (density == 1.5) {
            maxEms = 10;
        } else if (density == 2) {
            maxEms = 11;
        } else if (density == 3) {
            maxEms = 12;
        } else if (density == 4) {
            maxEms = 13;
        }
        // These views sit inside the background include, so they are looked up by id on each bind.
        TextView userName = binding.background.findViewById(R.id.live_name);
        ImageView sex = binding.background.findViewById(R.id.sex);
        GradeLevelView levelView = binding.background.findViewById(R.id.statusView);

        userName.setMaxEms(maxEms);
        userName.setText(item.getNickname());
        // Gender 1 shows the male icon, and every other value shows the female one.
        if (item.getGender() == 1) {
            sex.setImageResource(R.drawable.icon_male);
        } else{
            sex.setImageResource(R.drawable.icon_female);
        }
        levelView.initLevelRes(item.getLevel(), 0);

        // The level view is forced to 50x20dp and its icon to 30x20dp on every bind. This
        // overrides whatever the level view sized itself to.
        ViewGroup.LayoutParams params = levelView.getLayoutParams();
        params.width = DensityUtil.dp2px(50);
        params.height = DensityUtil.dp2px(20);
        levelView.setLayoutParams(params);
        ViewGroup.LayoutParams params2 = levelView.getLevelIcon().getLayoutParams();
        params2.width = DensityUtil.dp2px(30);
        params2.height = DensityUtil.dp2px(20);
        levelView.getLevelIcon().setLayoutParams(params2);
        // The lambda captures the position and item at bind time, so the values reported match
        // this binding.
        binding.container.setOnLongClickListener(view -> handleLongClick(position, item, view));

    }

    private boolean handleLongClick(int position, LiveRoom item, View view) {
        // A long press with no listener set does nothing but is still consumed.
        if (listener != null) {
            listener.onLongClick(position, item.getUserIdx(), item.getRoomId());
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    @Override
    protected void bindData(@NonNull ItemSettingManagerBinding binding, LiveRoom item, int position) {
        bindRow(binding, item,position);
    }

    public void setListener(OnRoomLongClickListener listener) {
        this.listener = listener;
    }

    public interface OnRoomLongClickListener {
        void onLongClick(int position, int userIdx, int byUserIdx);
    }
}
