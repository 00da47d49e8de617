/*
 * Shows a searchable four-column grid of room users in a full-screen dialog, and turns a tap into
 * either a user card or a one-shot selection reported to a RoomUserListener. The users arrive
 * through the newInstance arguments. onViewCreated copies them into allUsers, the unfiltered
 * master list, and into shownUsers, the list the adapter draws; the search watcher rebuilds
 * shownUsers from allUsers on every edit. From a room, taps open a UserCardDF whose actions come
 * back through the RoomUserEventListener callbacks, which forward to the listener when one is set
 * and close this dialog. KickOut events from the event bus prune both lists.
 */
package com.zalveren.miaolive.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.zalveren.album.ItemClickListener;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.RoomUserListener;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.callback.RoomUserEventListener;
import com.zalveren.miaolive.manager.GuardManager;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.event.KickOut;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.adapter.SelectChatAdapter;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.FormatUtil;
import com.zalveren.miaolive.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectChatDF extends BaseDialogFragment implements RoomUserEventListener, DialogInterface.OnKeyListener, ItemClickListener<RoomUser> {

    private RoomUserListener listener;
    /**
     * The same list instance is handed to the adapter, so the search code mutates it in place and
     * then notifies the adapter instead of building a new list.
     */
    private ArrayList<RoomUser> shownUsers = new ArrayList<>();
    /**
     * Unfiltered copy that the search rebuilds from; it is created in onViewCreated, so it is null
     * until then.
     */
    private List<RoomUser> allUsers;
    private SelectChatAdapter adapter;
    private boolean isIdSearch;
    private TextInputEditText searchInput;
    private TextView emptyView;
    private ImageView clearButton;
    /**
     * True when opened from a room, where taps open a user card; false means the dialog picks a
     * user and reports a plain close through onDismiss2.
     */
    private boolean fromRoom;

    /**
     * Most recently opened user card, kept so that a confirmed kick can close it.
     */
    private UserCardDF userCardDialog;
    private RoomViewModel viewModel;

    /**
     * Closes the open card even if state was already saved, and clears the reference so a second
     * call does nothing.
     */
    private void dismissUserCard() {
        if (userCardDialog != null) {
            userCardDialog.dismissAllowingStateLoss();
            userCardDialog = null;
        }
    }

    /**
     * Packs the users, the total head count and the origin flag into arguments under the keys that
     * onViewCreated reads back.
     */
    public static SelectChatDF newInstance(Room room, ArrayList<RoomUser> users, int totalNum, boolean fromRoom) {
        SelectChatDF selectChatDF = new SelectChatDF();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("room_user_list", users);
        bundle.putInt("totalNum", totalNum);
        bundle.putBoolean("from", fromRoom);

        selectChatDF.setArguments(bundle);
        return selectChatDF;
    }

    /**
     * Runs after the kick confirmation: sends the kick for the user's idx over the socket, then
     * closes the user card.
     */
    private void kickUser(RoomUser roomUser, DialogInterface dialogInterface, int which) {
        BaseSocket.getInstance().kickOutUser(roomUser.getIdx());
        dismissUserCard();
    }

    private void clearSearch(View v) {
        clearButton.setVisibility(View.GONE);
        searchInput.setText(null);
    }

    /**
     * In selection mode (not fromRoom) the listener hears onDismiss2 before the dialog closes; the
     * back key in onKey follows the same path.
     */
    private void onCloseClick(View v) {
        if (!fromRoom) {
            if (listener != null) {
                listener.onDismiss2();
            }
        }
        dismissAllowingStateLoss();
    }

    /**
     * User-card callback: forwards the user to the listener's onUserKick and closes this dialog.
     */
    @Override
    public void onUserEnter(RoomUser roomUser) {
        if (listener != null) {
            listener.onUserKick(roomUser);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Asks for confirmation before kicking; only the positive button reaches kickUser, and cancel
     * just closes the alert.
     */
    @Override
    public void onUserUpdate(RoomUser roomUser, int mode) {
        new AlertDialog.Builder(getActivity())
                .setMessage(getResources().getString(R.string.dialog_kick_out_info))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> kickUser(roomUser, dialog, which))
                .show();
    }

    /**
     * Forwards the user to onUserSelect and closes this dialog.
     */
    @Override
    public void onUserLeave(RoomUser roomUser) {
        if (listener != null) {
            listener.onUserSelect(roomUser);
        }
        dismissAllowingStateLoss();
    }

    /**
     * A room refresh closes the dialog without notifying the listener.
     */
    @Override
    public void onRoomRefresh() {
        dismissAllowingStateLoss();
    }

    /**
     * Passes the user and the previous role on to onUserLevelChange, then closes.
     */
    @Override
    public void onUserRoleChange(RoomUser user, int fromRole) {
        if (listener != null) {
            listener.onUserLevelChange(user, fromRole);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Null items are ignored. From a room, the tap opens a UserCardDF for that user with the
     * currently filtered list and registers this dialog as the card's action listener. Otherwise
     * the tap is reported through onUserTop and the dialog closes at once.
     */
    @Override
    public void onItemClick(ViewGroup parent, View itemView, RoomUser data, int position) {
        if (data == null) {
            return;
        }
        if (fromRoom) {
            userCardDialog = UserCardDF.newInstance(viewModel, data.getIdx(), false, shownUsers);
            userCardDialog.setActionListener(this);
            userCardDialog.showIfAbsent(getChildFragmentManager());
        } else {
            if (listener != null) {
                listener.onUserTop(data);
            }
            dismissAllowingStateLoss();
        }
    }

    public void setSelectListener(RoomUserListener listener) {
        this.listener = listener;
    }

    /**
     * Forwards the user to onUserFollow and closes this dialog.
     */
    @Override
    public void onUserMute(RoomUser roomUser) {
        if (listener != null) {
            listener.onUserFollow(roomUser);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the full-screen platform theme without a title, so the dialog fills the window.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent, dark-mode status bar is only applied on API 23 and up; the bottom
            // slide animation is applied at every level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowUtils.setTransparentStatusBar(window);
                WindowUtils.setStatusBarDarkMode(window);
            }
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.windowAnimations = R.style.dialog_anim_bottom;
            window.setAttributes(attributes);
        }
        View view = inflater.inflate(R.layout.fragment_select_chat, container, false);
        // Registers with the event bus here so that onEvent receives KickOut events on the main
        // thread.
        registerEventBus();
        return view;
    }

    /**
     * Removes the kicked user from both lists so a later search does not bring them back. Each
     * loop stops at its first match, which also ends the iteration right after the remove. The
     * adapter is refreshed only when the user was on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KickOut kickOut) {
        int kickOutIdx = kickOut.getKickOutIdx();
        for (RoomUser shownUser : shownUsers) {
            if (shownUser.getIdx() == kickOutIdx) {
                shownUsers.remove(shownUser);
                adapter.notifyDataSetChanged();
                break;
            }
        }
        for (RoomUser allUser : allUsers) {
            if (allUser.getIdx() == kickOutIdx) {
                allUsers.remove(allUser);
                break;
            }
        }
    }

    /**
     * The back key is consumed (returns true) and handled exactly like the close button; every
     * other key is left to the dialog.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://监听返回键
                if (!fromRoom) {
                    if (listener != null) {
                        listener.onDismiss2();
                    }
                }
                dismissAllowingStateLoss();
                return true;
            default:
                break;
        }
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without arguments the view stays unconfigured: no list, no adapter and no listeners.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        int totalNum = bundle.getInt("totalNum",0);

        shownUsers.addAll(bundle.getParcelableArrayList("room_user_list"));

        // A missing flag defaults to room mode.
        fromRoom = bundle.getBoolean("from", true);

        viewModel = getViewModel(RoomViewModel.class);
        allUsers = new ArrayList<>();
        allUsers.addAll(shownUsers);

        ImageView close = view.findViewById(R.id.image_view_close);
        close.setImageResource(R.drawable.ms_icon_fanhui);
        clearButton = view.findViewById(R.id.iv_clear);
        emptyView = view.findViewById(R.id.tv_no_data);
        TextView title = view.findViewById(R.id.dialog_title);
        title.setText(fromRoom ? R.string.json_send : R.string.chat_for_user);

        // Counts users who were not shipped in the list. For example, totalNum 50 with 30 users
        // gives 20, shown through top_more, while 0 or less hides the hint. The value is fixed
        // here and reused when the search box is emptied.
        int size = totalNum - shownUsers.size();
        if(size <= 0){
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setText(getString(R.string.top_more,size));
        }

        RecyclerView recyclerView = view.findViewById(R.id.recycler_userList);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new SelectChatAdapter(getContext(), shownUsers);
        adapter.setOnItemClickListener(this);
        adapter.setGuardLevels(GuardManager.getInstance().getGuardLevels());
        recyclerView.setAdapter(adapter);

        searchInput = view.findViewById(R.id.et_search_user);
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit rebuilds shownUsers from allUsers: an empty key restores the full list
                // and the hint, and any other key hides the hint and filters.
                String key = searchInput.getText().toString();
                shownUsers.clear();
                if (TextUtils.isEmpty(key)) {
                    emptyView.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                    clearButton.setVisibility(View.GONE);
                    shownUsers.addAll(allUsers);
                } else {
                    emptyView.setVisibility(View.GONE);
                    clearButton.setVisibility(View.VISIBLE);
                    // A digits-only key also matches ids. Key "12" keeps idx 3120 as well as any
                    // user whose nickname contains "12". Both checks are case-sensitive substring
                    // matches.
                    isIdSearch = FormatUtil.isAllDigits(key);
                    int len = allUsers.size();
                    for (int i = 0; i < len; i++) {
                        if (isIdSearch && String.valueOf(allUsers.get(i).getIdx()).contains(key)) {
                            shownUsers.add(allUsers.get(i));
                        } else if (allUsers.get(i).getNickname().contains(key)) {
                            shownUsers.add(allUsers.get(i));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Clearing sets the text to null, which fires the watcher and restores the full list.
        clearButton.setOnClickListener(this::clearSearch);

        close.setOnClickListener(this::onCloseClick);
        close.setColorFilter(Color.parseColor("#000000"));
        // The key listener goes on the dialog itself so that the back key reaches onKey.
        getDialog().setOnKeyListener(this);
    }
}
