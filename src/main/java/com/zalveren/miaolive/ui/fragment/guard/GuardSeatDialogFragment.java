/*
 * Shows, in a bottom-sheet dialog, the guards of one room user in a three-column grid, and opens
 * user cards or the fans-group dialog from it. onCreate reads the target user, the live flag, the
 * current guard-star id and the room user list from the arguments. onViewCreated builds the grid
 * over seatBeans and starts the first load, and EventBus room messages trigger later reloads. A
 * loaded list puts the first guard in a full-width top cell and, outside live rooms, appends an
 * open-seat cell. onUserEnter, onUserLeave, onUserMute and onUserRoleChange forward a user card's
 * action to callback and close the dialog, while onUserUpdate asks before kicking.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.tg.base.view.CircleImageView;
import com.zalveren.album.ItemClickListener;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment;
import com.zalveren.miaolive.callback.RoomListenerUtils;
import com.zalveren.miaolive.callback.RoomUserEventListener;
import com.zalveren.miaolive.callback.RoomUserListener;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.GuardSeatAdapter;
import com.zalveren.miaolive.ui.fansgroup.RoomFansGroupGuardDF;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间守护座位弹窗
 */
public class GuardSeatDialogFragment extends BaseBottomSheetDialogFragment implements RoomUserEventListener, View.OnClickListener, ItemClickListener<GuardBean> {

    /**
     * The user whose guard list is requested.
     */
    private int useridx;
    private String userHead;
    private GuardSeatAdapter seatAdapter;
    private boolean isLive;
    private TextView emptyText, countText;

    /**
     * The list the adapter displays. It is filled and cleared in place.
     */
    private List<GuardBean> seatBeans = new ArrayList<>();
    /**
     * Kept so dismissRoomDialog can close the card after a kick.
     */
    private UserCardDF userCardDialog;
    /**
     * Compared with the first loaded guard's id to decide whether the small picture changed.
     */
    private int guardStarId;
    private RoomViewModel roomViewModel;
    private ArrayList<RoomUser> roomUsers = new ArrayList<>();
    private RoomUserListener callback;

    public interface OnSmallPicListener {
        /**
         * 小贴图被改变了
         *
         * @param newPath new
         */
        void onSmallPicChanged(String newPath);
    }

    private OnSmallPicListener smallPicListener;

    /**
     * Nulls the field after closing, so a second call does nothing.
     */
    private void dismissRoomDialog() {
        if (userCardDialog != null) {
            userCardDialog.dismissAllowingStateLoss();
            userCardDialog = null;
        }
    }

    /**
     * A successful load replaces the contents of seatBeans.
     */
    private void loadGuardSeats() {
        // RxLife.toMain delivers results on the main thread and ties the subscription to this
        // fragment's lifecycle.
        addDisposable(LiveApi.getGuardListInfo(useridx, 2)
                .to(RxLife.toMain(this))
                .subscribe(
                        this::onGuardSeatsLoaded,
                        new GuardSeatErrorHandler(this)
                )
        );
    }

    public static GuardSeatDialogFragment newInstance(Bundle args) {
        GuardSeatDialogFragment fragment = new GuardSeatDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onGuardSeatsLoaded(GuardListInfo infos) throws Throwable {
        seatBeans.clear();
        int countSize = infos.getResult().size();
        // With no guards, one empty type-2 placeholder fills the top cell, and the empty hint
        // shows only in live rooms. The count text is left unchanged.
        if (countSize == 0) {
            GuardBean guardBean = new GuardBean();
            guardBean.setViewType(2);//最后一个添加静态数据
            guardBean.setEmpty(true);
            guardBean.setMyName(getString(R.string.empty_seat));
            seatBeans.add(guardBean);
            emptyText.setVisibility(isLive ? View.VISIBLE : View.GONE);
        } else {
            // The first guard gets view type 2, like the empty placeholder, for the full-width
            // position 0.
            infos.getResult().get(0).setViewType(2);
            seatBeans.addAll(infos.getResult());
            // The count is taken before the open-seat cell is added, so 4 guards show 4 even
            // though seatBeans then holds 5.
            countText.setText(getString(R.string.guard_seat_count, seatBeans.size()));
            if (!isLive) {
                //最后一个添加静态数据
                GuardBean guardBean = new GuardBean();
                guardBean.setViewType(3);
                guardBean.setMyName(getString(R.string.empty_seat));
                seatBeans.add(guardBean);
            }

            // The listener gets the first guard's small picture only when that guard differs from
            // guardStarId.
            if (infos.getResult().get(0).getUseridx() != guardStarId) {
                if (smallPicListener != null) {
                    smallPicListener.onSmallPicChanged(infos.getResult().get(0).getSmallpic());
                }
            }

        }
        seatAdapter.notifyDataSetChanged();
    }

    private boolean onLoadError(Throwable t) throws Exception {
        // The error message is the code. Only code 106 adds the empty placeholder; a non-numeric
        // message, like any other code, adds nothing. Every path returns false.
        if ("106".equals(t.getLocalizedMessage())) {
            GuardBean guardBean = new GuardBean();
            guardBean.setViewType(2);
            guardBean.setEmpty(true);
            guardBean.setMyName(getString(R.string.empty_seat));
            seatBeans.add(guardBean);
            emptyText.setVisibility(isLive ? View.VISIBLE : View.GONE);
            seatAdapter.notifyDataSetChanged();
        }
        return false;
    }

    private void kickUser(RoomUser user, DialogInterface dialog, int which) {
        // The kick goes out through the shared socket by the user's idx, and the user card is then
        // closed. dialog and which are not used.
        BaseSocket.getInstance().kickOutUser(user.getIdx());
        dismissRoomDialog();
    }

    @Override
    public void onUserEnter(RoomUser user) {
        if (callback != null) {
            callback.onUserFollow(user);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onUserUpdate(RoomUser user, int sort) {
        // Asks for confirmation first; cancel closes the prompt without kicking. sort is not used.
        new AlertDialog.Builder(getActivity())
                .setMessage(getResources().getString(R.string.kick_user_message))
                .setNegativeButton(R.string.unfollow_confirm_cancel, null)
                .setPositiveButton(R.string.yes, (dialog, which) -> kickUser(user, dialog, which))
                .show();
    }

    @Override
    public void onItemClick(ViewGroup parent, View itemView, GuardBean item, int position) {
        // Position 0 holding the empty placeholder opens the fans-group dialog outside live rooms
        // and does nothing in them.
        if (position == 0 && item.isEmpty()) {
            if (!isLive) {
                this.showFansGroupDialog();
            }
        } else if (position == (seatBeans.size() - 1) && !isLive) {
            this.showFansGroupDialog();
        } else {
            // Any guard opens a card in the child fragment manager with this fragment as its
            // listener, so the card's actions come back to the RoomUserEventListener methods.
            userCardDialog = UserCardDF.newInstance(roomViewModel, item.getUseridx(), true, roomUsers);
            userCardDialog.setActionListener(this);
            userCardDialog.showIfAbsent(getChildFragmentManager());
        }

    }

    public void showFansGroupDialog() {
        // Shown through the parent manager, so it stays up after this dialog is dismissed on the
        // next line.
        RoomFansGroupGuardDF.newInstance().showIfAbsent(getParentFragmentManager());
        dismissAllowingStateLoss();//点击了不用dialog了
    }


    @Override
    public void onUserLeave(RoomUser user) {
        if (callback != null) {
            callback.onUserSelect(user);
        }
        dismissAllowingStateLoss();
    }

    public void setOnSmallPicListener(OnSmallPicListener smallPicListener) {
        this.smallPicListener = smallPicListener;
    }

    public void setCallback(RoomUserListener callback) {
        this.callback = callback;
    }

    @Override
    public void onUserMute(RoomUser user) {
        if (callback != null) {
            callback.onMuteUser(user);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Lets onLoadError's checked Exception pass through unchanged, via rethrow, from a method that
     * declares none.
     */
    public boolean onLoadErrorSafe(Throwable t) {
        try {
            return onLoadError(t);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.guard_seat_open_guard) {
            showFansGroupDialog();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with EventBus so onEvent receives room messages.
        registerEventBus();

        Bundle bundle = getArguments();
        // Without arguments, the fields keep their defaults and roomViewModel stays null.
        if (bundle != null) {
            useridx = bundle.getInt("useridx");
            userHead = bundle.getString("user_head");
            isLive = bundle.getBoolean("room_is_live");
            guardStarId = bundle.getInt("room_guard_star_id");
            roomViewModel = getViewModel(RoomViewModel.class);
            ArrayList<RoomUser> parcelableUsers =
                    bundle.getParcelableArrayList("room_user_list");
            // The user list is copied into roomUsers, which every opened user card receives.
            roomUsers.addAll(parcelableUsers);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guard_seat, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage event) {
        // Message types 20810 and 20840 trigger a full reload. The list is cleared first.
        if (event != null && (20810 == event.getMsgType() || 20840 == event.getMsgType())) {
            seatBeans.clear();
            loadGuardSeats();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView openGuard = view.findViewById(R.id.guard_seat_open_guard);
        emptyText = view.findViewById(R.id.tv_guard_empty);
        ConstraintLayout topLayout = view.findViewById(R.id.constraint_layout);
        countText = view.findViewById(R.id.tv_guard_count);
        countText.setText(getString(R.string.guard_seat_count, 0));
        CircleImageView icon = view.findViewById(R.id.guard_seat_icon);

        // Live rooms hide the top layout.
        if (isLive) {
            topLayout.setVisibility(View.GONE);
        }

        icon.setImage(userHead);
        openGuard.setOnClickListener(this);
        // Three columns. The span lookup gives position 0 all three and every other cell one, so
        // the first item sits alone on the top row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (position) {
                    case 0:
                        return 3;
                    default:
                        return 1;
                }
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is built over seatBeans itself, and the add button is hidden in live rooms.
        seatAdapter = new GuardSeatAdapter(getContext(), seatBeans);
        seatAdapter.setHideAddButton(isLive);
        seatAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(seatAdapter);
        // Loads only after emptyText, countText and seatAdapter are set, because the result
        // handlers use all three.
        loadGuardSeats();
    }

    @Override
    public void onUserRoleChange(RoomUser user, int type) {
        if (callback != null) {
            callback.onUserLevelChange(user, type);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onRoomRefresh() {
        RoomListenerUtils.applyRoomListener(this);
    }

    /**
     * Rethrows the given throwable unchanged, without wrapping checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
