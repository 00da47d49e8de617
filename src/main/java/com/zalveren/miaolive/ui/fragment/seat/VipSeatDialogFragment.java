/*
 * Shows a bottom sheet listing VIP users as tappable nickname rows under a count title, built in
 * code inside a ScrollView. The list comes from the arguments in onCreate and can be swapped later
 * through setVipUsers. showUsers rebuilds every row each time and does nothing before the view
 * exists. onStart sizes the window to full width and a fixed 360 dp height at the bottom.
 */
package com.zalveren.miaolive.ui.fragment.seat;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.RoomUserListener;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with the VIP users of a voice room (argument "room_vip_user_list", RoomUser
 * parcelables). Tapping a user hands it to the seat callback (onUserSelect) and closes the sheet.
 */
public class VipSeatDialogFragment extends BaseDialogFragment {

    private RoomUserListener seatCallback;
    /**
     * Starts empty so showUsers can always iterate it, even with no arguments.
     */
    private List<RoomUser> vipUsers = new ArrayList<>();
    private LinearLayout listLayout;

    public static VipSeatDialogFragment newInstance(Bundle args) {
        VipSeatDialogFragment fragment = new VipSeatDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setSeatCallback(RoomUserListener seatCallback) {
        this.seatCallback = seatCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ArrayList<RoomUser> users = getArguments().getParcelableArrayList("room_vip_user_list");
            // A missing list keeps the empty default; a call to setVipUsers before onCreate is
            // overwritten here when the arguments hold a list.
            if (users != null) {
                vipUsers = users;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.setBackgroundColor(0xFF222429);
        listLayout = new LinearLayout(inflater.getContext());
        listLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dip2px(inflater.getContext(), 12);
        listLayout.setPadding(padding, padding, padding, padding);
        scrollView.addView(listLayout);
        showUsers();
        return scrollView;
    }

    /** Replaces the listed users (the room's VIP list changed while the sheet is open). */
    public void setVipUsers(List<RoomUser> users) {
        // The list is copied, so later changes to the caller's list do not reach the rows; null
        // becomes empty.
        vipUsers = users == null ? new ArrayList<>() : new ArrayList<>(users);
        showUsers();
    }

    private void showUsers() {
        // Before onCreateView only vipUsers changes; onCreateView then draws it.
        if (listLayout == null) {
            return;
        }
        // Rows are rebuilt from scratch on each call, so repeated updates never duplicate them.
        listLayout.removeAllViews();
        TextView title = new TextView(listLayout.getContext());
        title.setTextColor(0xFFFFFFFF);
        // An empty list shows the empty text instead of a count of zero.
        title.setText(vipUsers.isEmpty() ? getString(R.string.vip_seat_empty) : getString(R.string.vip_seat_title, vipUsers.size()));
        listLayout.addView(title);
        int padding = DensityUtil.dip2px(listLayout.getContext(), 8);
        for (RoomUser user : vipUsers) {
            TextView row = new TextView(listLayout.getContext());
            row.setTextColor(0xFFFFFFFF);
            row.setPadding(0, padding, 0, padding);
            row.setText(user.getNickname());
            row.setOnClickListener(v -> {
                if (seatCallback != null) {
                    seatCallback.onUserSelect(user);
                }
                // The sheet closes on any tap, even when no seat callback is set.
                dismissAllowingStateLoss();
            });
            listLayout.addView(row);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(requireContext(), 360));
    }
}
