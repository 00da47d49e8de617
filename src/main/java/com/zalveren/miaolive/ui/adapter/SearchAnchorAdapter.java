/*
 * Shows nearby anchors in rows with a photo and either an area name or a distance, and opens the
 * anchor's room on tap. The list is re-sorted by distance whenever the adapter reports a full data
 * change. Each row picks its position text from whether the area and the distance are present and
 * from how large the distance is.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemSearchAnchorBinding;
import com.zalveren.miaolive.model.CityAnchor;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.Collections;
import java.util.List;

public class SearchAnchorAdapter extends BaseAdapter<CityAnchor, ItemSearchAnchorBinding> {

    private static final int IMAGE_SIZE = DensityUtil.dpToPx(120f);
    private Context context;

    public SearchAnchorAdapter(List<CityAnchor> list, Context context) {
        super(list, R.layout.item_search_anchor);
        this.context = context;
        // The fragments fill the list after this and then call notifyDataSetChanged, so the whole
        // list is sorted by distance there, before any row is bound; rows without a distance go last
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Collections.sort is stable, so anchors with equal or null distances keep their
                // relative order. For example, distances null, 3.2, 0.5 become 0.5, 3.2, null.
                Collections.sort(dataList, (anchor1, anchor2) -> {
                    if (anchor1.getDistance() == null) {
                        return anchor2.getDistance() == null ? 0 : 1;
                    }
                    if (anchor2.getDistance() == null) {
                        return -1;
                    }
                    return anchor1.getDistance().compareTo(anchor2.getDistance());
                });
            }
        });
    }

    /**
     * Builds an Anchor from the city entry so that RoomActivity can open the room. The one photo
     * serves as both the big and the small picture, and the position text becomes the area. Taps
     * that ClickThrottle reports as rapid are ignored.
     */
    private void openRoom(CityAnchor item, View view) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        Anchor anchor = new Anchor();
        anchor.setRoomId(item.getRoomid());
        anchor.setUserIdx(item.getUseridx());
        anchor.setServerId(item.getServerid());
        anchor.setAnchorName(item.getNickname());
        anchor.setGender(item.getSex());
        anchor.setBigPic(item.getPhoto());
        anchor.setSmallPic(item.getPhoto());
        anchor.setFlv(item.getFlv());
        anchor.setArea(item.getPosition());
        anchor.setStarLevel(item.getStarlevel());
        context.startActivity(RoomActivity.getIntent(context, anchor));
    }

    @Override
    protected void convert(@NonNull ItemSearchAnchorBinding binding, CityAnchor item, int position) {
        String photo = item.getPhoto();
        if (TextUtils.isEmpty(photo)) {
            binding.ivPhoto.setImageResource(R.drawable.adapter_room_item_default);
        } else {
            binding.ivPhoto.setImage(photo, IMAGE_SIZE, IMAGE_SIZE);
        }
        String location = item.getPosition();
        // An empty position shows unknown_area with the pin icon, whatever the distance.
        if (TextUtils.isEmpty(location)) {
            binding.tvPosition.setText(R.string.unknown_area);
            binding.ivLocation.setVisibility(View.VISIBLE);
        } else if (item.getDistance() == null) {
            binding.tvPosition.setText(location);
            binding.ivLocation.setVisibility(View.VISIBLE);
        } else {
            // At 10 or more, the area name is shown with the pin.
            if (item.getDistance() >= 10) {
                if (!TextUtils.isEmpty(location)) {
                    binding.tvPosition.setText(location);
                    binding.ivLocation.setVisibility(View.VISIBLE);
                } else {
                    binding.tvPosition.setText(context.getString(R.string.post_distance, String.valueOf(Math.round((item.getDistance().floatValue()) * 10) / 10.0)));
                    binding.ivLocation.setVisibility(View.GONE);
                }
            } else if (item.getDistance() > 1 && item.getDistance() < 10) {
                binding.tvPosition.setText(context.getString(R.string.post_distance, String.valueOf(Math.round((item.getDistance().floatValue()) * 10) / 10.0)));
                binding.ivLocation.setVisibility(View.GONE);
            } else {
                // below 1 km the distance is shown in meters
                int value = (int) (item.getDistance() * 1000);
                if (value == 0) {
                    binding.tvPosition.setText(R.string.unknown_area);
                    binding.ivLocation.setVisibility(View.VISIBLE);
                } else {
                    binding.tvPosition.setText(context.getString(R.string.location_position, value));
                    binding.ivLocation.setVisibility(View.GONE);
                }
            }
        }
        // Each bind sets a new listener, so the row opens the item it currently shows.
        binding.getRoot().setOnClickListener(v -> openRoom(item, v));
    }
}
