/*
 * A bottom sheet that shows a four-column grid of live-room features and sends a tap on one of
 * them to the right screen or host callback. In onCreate it reads the room id, the watched anchor
 * and that anchor's star level from the shared RoomViewModel. onViewCreated then attaches the
 * adapter to functionInfos, works out each feature's enabled flag from config switches and room
 * state, and loads the visited flags from SpUtil. Last it calls requestCheckRoom, whose answer
 * decides lottery and then fills the list. A tap marks the feature visited, dismisses the sheet
 * and checks whether every tracked feature has now been visited.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalveren.miaolive.R;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment;
import com.zalveren.miaolive.manager.ActivityEntryManager;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.CheckRoom;
import com.zalveren.miaolive.model.RoomFunctionInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.DrawLotteryActivity;
import com.zalveren.miaolive.ui.adapter.RoomFunctionAdapter;
import com.zalveren.miaolive.ui.fansgroup.RoomFansGroupGuardDF;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RoomFunctionMoreDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Callbacks for the features the host screen handles itself. handleFunctionClick calls them
     * only while a listener is set.
     */
    public interface FunctionActionListener {
        void onAllFunctionsVisited();

        void onTaskClicked();

        void onPkClicked();

        void onRedActiveClicked();

        void onCatClicked(boolean isMineCat);

        void onPropsMallClicked();

        void onBlindBoxClicked();

        void onExtraFeature();
    }

    /**
     * Set by the host through setListener and cleared in onDestroy, so each call site checks it
     * for null first.
     */
    private FunctionActionListener listener;
    private RoomViewModel room;
    private int roomId;
    private int watchAnchorId;
    private boolean isLive;
    private int starLevel;
    /**
     * Enabled flags that onViewCreated computes before the list is built. propsMallEnabled keeps
     * its initial true because no shown code changes it.
     */
    private boolean gameEnabled = false;
    private boolean magicEnabled = false;
    private boolean lotteryEnabled = false;
    private boolean guardEnabled = false;
    private boolean magicBoxEnabled = false;
    private boolean redActiveEnabled = false;
    private boolean pkEnabled = false;
    private boolean miaoFunEnabled = false;
    private boolean propsMallEnabled = true;
    private boolean blindBoxEnabled = true;

    /**
     * Visited state read from the SpUtil keys of the same names in onViewCreated, then passed to
     * RoomFunctionInfo when the list is built.
     */
    private boolean gameVisited = false;
    private boolean magicVisited = false;
    private boolean lotteryVisited = false;
    private boolean guardVisited = false;
    private boolean magicBoxVisited = false;
    private boolean redActiveVisited = false;
    private boolean taskVisited = false;
    private boolean blindBoxVisited = false;
    private BaseConfig magicGameConfig;

    /**
     * The adapter holds this same list instance, so buildFunctionList only appends to it and then
     * notifies the adapter.
     */
    private List<RoomFunctionInfo> functionInfos = new ArrayList<>();

    private RoomFunctionAdapter adapter;
    /**
     * Item type ids that handleFunctionClick switches on. The extra feature uses the literal type
     * 9, which has no constant.
     */
    public final static int FUNC_MAGIC_BOX = 1;
    public final static int FUNC_MAGIC = 2;
    public final static int FUNC_GUARD = 3;
    public final static int FUNC_GAME = 4;
    public final static int FUNC_LOTTERY = 5;
    public final static int FUNC_RED = 6;
    public final static int FUNC_TASK = 7;
    public final static int FUNC_PK = 8;
    public final static int FUNC_MINE_CAT = 11;
    public final static int FUNC_ANCHOR_CAT = 12;
    public final static int FUNC_PROPS_MALL = 13;
    public final static int FUNC_PROPS_BLIND = 14;

    public static RoomFunctionMoreDialogFragment newInstance() {
        return new RoomFunctionMoreDialogFragment();
    }

    /**
     * Finds the watched user among the room users. It returns false when that user is missing, and
     * true only when the platform value is 1. It gates both the magic box and the guard entry.
     */
    private boolean isWatchingPlatformUser() {
        RoomUser roomUser = room.findRoomUserById(watchAnchorId);
        if (roomUser == null) {
            return false;
        }
        return 1 == roomUser.getPlatform();
    }

    /**
     * On error the list is still built, with lottery left disabled, so the grid is not empty.
     */
    private void requestCheckRoom() {
        // The subscription is registered with addDisposable and tied to this fragment through
        // RxLife.toMain, so the result handlers run on the main thread.
        addDisposable(LiveApi.checkRoomExists(User.get().getIdx())
                .to(RxLife.toMain(this))
                .subscribe(this::onCheckRoom, throwable -> buildFunctionList()));
    }

    /**
     * Lottery needs a nonzero lot privilege first. After that, range 0 turns it off, range 1
     * allows it only in the user's own room, and any other range turns it on. For example,
     * privilege 1, range 1, roomId 500 and a checked room id of 500 give enabled, while a checked
     * id of 501 gives disabled.
     */
    private void onCheckRoom(CheckRoom checkRoom) throws Throwable {
        int lotteryConfig = User.get().getLotRange();
        boolean isSelfPrivilege = User.get().getLotPrivilege() != 0;
        if (isSelfPrivilege) {
            if (lotteryConfig == 0) {
                lotteryEnabled = false;
            } else if (lotteryConfig == 1) {
                lotteryEnabled = roomId == checkRoom.getRoomId();
            } else {
                lotteryEnabled = true;
            }
        } else {
            lotteryEnabled = false;
        }
        buildFunctionList();
    }

    /**
     * Appends one item per enabled feature in a fixed order, and the grid shows them in that
     * order. It must run after onViewCreated has created the adapter, because it ends by notifying
     * it.
     */
    private void buildFunctionList() {
        // The task entry is always added first, whatever the config says.
        functionInfos.add(new RoomFunctionInfo(FUNC_TASK, taskVisited));
        if (magicBoxEnabled) {
            functionInfos.add(new RoomFunctionInfo(FUNC_MAGIC_BOX, magicBoxVisited));
        } else {
            // A feature that is not shown has its visited key set to true, so checkAllVisited does
            // not wait for it to be tapped.
            SpUtil.putBoolean("room_magic_box", true);
        }
        if (magicEnabled) {
            functionInfos.add(new RoomFunctionInfo(FUNC_MAGIC, magicVisited));
        } else {
            SpUtil.putBoolean("room_magic", true);
        }
        if (guardEnabled) {
            functionInfos.add(new RoomFunctionInfo(FUNC_GUARD, true));
        } else {
            SpUtil.putBoolean("room_guard", true);
        }
        if (gameEnabled) {
            functionInfos.add(new RoomFunctionInfo(FUNC_GAME, gameVisited));
        } else {
            SpUtil.putBoolean("room_game", true);
        }
        if (lotteryEnabled) {
            functionInfos.add(new RoomFunctionInfo(FUNC_LOTTERY, lotteryVisited));
        }
        if (pkEnabled) {
            // The PK item carries a third value: 1 while AppHolder reports a PK in progress,
            // otherwise 0.
            int isPk = AppHolder.getInstance().isPK() ? 1 : 0;
            functionInfos.add(new RoomFunctionInfo(FUNC_PK, true, isPk));
        }
        if (miaoFunEnabled) {
            functionInfos.add(new RoomFunctionInfo(9, true));
        }
        String catAddress = AppConfigManager.getInstance().getCatAddress();
        if (catAddress != null && catAddress.length() > 0) {
            User.get().getIdx();
        }
        if (redActiveEnabled) {
            functionInfos.add(new RoomFunctionInfo(FUNC_RED, true));
        } else {
            SpUtil.putBoolean("room_red_active", true);
        }
        if (propsMallEnabled) {
            functionInfos.add(new RoomFunctionInfo(FUNC_PROPS_MALL, true));
        }
        if (blindBoxEnabled) {
            functionInfos.add(new RoomFunctionInfo(FUNC_PROPS_BLIND, blindBoxVisited));
        } else {
            SpUtil.putBoolean("room_blind_box", true);
        }
        // Notifies once after all the appends, so the grid is redrawn a single time.
        adapter.notifyDataSetChanged();
    }

    private void onAdapterItemClick(ViewGroup viewGroup, View view, RoomFunctionInfo functionInfo, int position) {
        handleFunctionClick(functionInfo);
    }

    /**
     * Redraws the whole grid at the first item of the given type whose isShowDot is false, then
     * stops. Items of that type whose dot is already shown cause no redraw.
     */
    private void refreshOnDot(int type) {
        for (RoomFunctionInfo functionInfo : functionInfos) {
            if (type == functionInfo.type) {
                if (!functionInfo.isShowDot) {
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Public, so a caller outside the grid can trigger a feature the same way a tap does. For
     * every type, even one that matches no case, it then dismisses the sheet, refreshes the dot
     * and runs the all-visited check.
     */
    public void handleFunctionClick(RoomFunctionInfo roomFunctionInfo) {
        switch (roomFunctionInfo.type) {
            case FUNC_MAGIC_BOX:
                // getParentFragmentManager throws when the fragment is not attached, so the
                // dialogs that need it are opened only while isAdded is true.
                if (isAdded()) {
                    SpUtil.putBoolean("room_magic_box", true);
                    MobclickAgent.onEvent(getActivity(), "room_NextBox_click");
                    WebMagicBoxDialogFragment.newInstance(DomainConfig.getMallUrl(DomainConfig.MAGIC_BOX_PATH))
                            .showIfAbsent(getParentFragmentManager());
                }
                break;
            case FUNC_MAGIC:
                SpUtil.putBoolean("room_magic", true);
                MobclickAgent.onEvent(getActivity(), "room_enterGame_click");
                ActivityEntryManager.openMagicGame(getActivity(), roomId);
                break;
            case FUNC_GUARD:
                if (isAdded()) {
                    SpUtil.putBoolean("room_guard", true);
                    RoomFansGroupGuardDF.newInstance()
                            .show(getParentFragmentManager(), RoomFansGroupGuardDF.class.getSimpleName());
                }
                break;
            case FUNC_LOTTERY:
                SpUtil.putBoolean("room_lottery", true);
                // When lot state is 1, only a toast is shown and DrawLotteryActivity is not
                // started. The break leaves the switch, so the dismiss and the visited check still
                // run.
                if (User.get().getLotState() == 1) {
                    ToastUtils.showText(getString(R.string.lottery_already_running));
                    break;
                }
                Intent intent = new Intent(getActivity(), DrawLotteryActivity.class);
                startActivity(intent);
                break;
            case FUNC_RED:
                SpUtil.putBoolean("room_red_active", true);
                if (listener != null) {
                    listener.onRedActiveClicked();
                }
                break;
            case FUNC_GAME:
                SpUtil.putBoolean("room_game", true);
                ActivityEntryManager.openGame(getActivity());
                break;
            case FUNC_TASK:
                if (listener != null) {
                    listener.onTaskClicked();
                }
                break;
            case FUNC_MINE_CAT:
                if (listener != null) {
                    listener.onCatClicked(true);
                }
                break;
            case FUNC_ANCHOR_CAT:
                if (listener != null) {
                    listener.onCatClicked(false);
                }
                break;
            case FUNC_PROPS_MALL:
                if (listener != null) {
                    listener.onPropsMallClicked();
                }
                break;
            case FUNC_PROPS_BLIND:
                SpUtil.putBoolean("room_blind_box", true);
                if (listener != null) {
                    listener.onBlindBoxClicked();
                }
                break;
            case FUNC_PK:
                if (listener != null) {
                    listener.onPkClicked();
                }
                break;
            case 9:
                if (listener != null) {
                    listener.onExtraFeature();
                }
                break;
        }
        // Dismissing first is safe here because refreshOnDot and checkAllVisited use only the
        // list, the adapter and SpUtil, which stay reachable.
        dismiss();
        refreshOnDot(roomFunctionInfo.type);
        checkAllVisited();
    }

    /**
     * Fires onAllFunctionsVisited only when all seven keys are true. It runs after every tap, so
     * once they are all set it fires again on each later tap. The blind box key is not part of
     * this check.
     */
    private void checkAllVisited() {
        boolean guard = SpUtil.getBoolean("room_guard", false);
        boolean lottery = SpUtil.getBoolean("room_lottery", false);
        boolean game = SpUtil.getBoolean("room_game", false);
        boolean magic = SpUtil.getBoolean("room_magic", false);
        boolean magicBox = SpUtil.getBoolean("room_magic_box", false);
        boolean redActive = SpUtil.getBoolean("room_red_active", false);
        boolean task = SpUtil.getBoolean("room_task", false);

        if (guard && lottery && game && magic && magicBox && redActive && task) {
            if (listener != null) {
                listener.onAllFunctionsVisited();
            }
        }
    }

    /**
     * Items that forward to the listener do nothing but dismiss the sheet when no listener has
     * been set.
     */
    public void setListener(FunctionActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything is read from the activity-scoped RoomViewModel at creation. Later changes to
        // the room are not picked up while this sheet is open.
        room = getViewModel(RoomViewModel.class);
        roomId = room.getAnchor().getRoomId();
        watchAnchorId = room.getWatchAnchorId();
        isLive = room.isLive();
        // starLevel stays 0 when the anchor is not found, which later keeps the guard entry off.
        RoomUser roomUser = room.findAnchorById(room.getWatchAnchorId());
        if (roomUser != null) {
            starLevel = roomUser.getStarLevel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_room_function_more, container, false);
    }

    @Override
    public void onDestroy() {
        listener = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Four items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new RoomFunctionAdapter(functionInfos, R.layout.item_room_function, getActivity());
        // The watched anchor's star level is passed to the adapter as its game count.
        adapter.setGameCount(starLevel);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((parent, itemView, info, position) -> onAdapterItemClick(parent, itemView, info, position));
        // 魔法功能
        magicEnabled = ActivityEntryManager.isMagicEnabled();
        // 魔法小盒子功能
        magicGameConfig = AppConfigManager.getInstance().getSwitchConfig(SwitchId.MAGIC_GAME_BOX);
        // The magic box needs a switch config with non-empty data and a watched user who passes
        // the platform check.
        magicBoxEnabled = magicGameConfig != null
                && CommonUtil.isNotEmpty(magicGameConfig.getData());
        magicBoxEnabled = magicBoxEnabled && isWatchingPlatformUser();
        //守护功能 可看守护的主播必须有星级
        guardEnabled = !isLive && starLevel > 0;
        guardEnabled = guardEnabled && isWatchingPlatformUser();
        //游戏功能
        gameEnabled = ActivityEntryManager.isGameEnabled();
        // Any positive value enables red active; data that is not a number leaves it off.
        try {
            redActiveEnabled = Integer.parseInt(AppConfigManager.getInstance().getSwitchData(SwitchId.GIFT_SEND)) > 0;
        } catch (NumberFormatException e) {
            redActiveEnabled = false;
        }
        //Pk功能
        pkEnabled = room.isLive();
        BaseConfig miaoFunConfig = AppConfigManager.getInstance().getSwitchConfig(SwitchId.GAME_MIAO_FUN);
        if (miaoFunConfig != null) {
            // Enabled only when the config's name is exactly "1". A missing config leaves it
            // false.
            miaoFunEnabled = "1".equals(miaoFunConfig.getName());
        }
        // The visited flags are read here, before requestCheckRoom, so buildFunctionList sees
        // current values.
        magicBoxVisited = SpUtil.getBoolean("room_magic_box", false);
        magicVisited = SpUtil.getBoolean("room_magic", false);
        gameVisited = SpUtil.getBoolean("room_game", false);
        lotteryVisited = SpUtil.getBoolean("room_lottery", false);
        guardVisited = SpUtil.getBoolean("room_guard", false);
        redActiveVisited = SpUtil.getBoolean("room_red_active", false);
        taskVisited = SpUtil.getBoolean("room_task", false);
        blindBoxVisited = SpUtil.getBoolean("room_blind_box", false);
        BaseConfig blindBoxConfig = AppConfigManager.getInstance().getSwitchConfig(SwitchId.BLIND_BOX);
        // This replaces the initial true. The blind box is enabled whenever its config exists with
        // non-null data, even if that data is empty.
        blindBoxEnabled = blindBoxConfig != null && blindBoxConfig.getData() != null;
        // Called last so every other flag is set before the answer triggers buildFunctionList.
        requestCheckRoom();
    }
}
