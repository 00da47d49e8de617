/*
 * Hosts one of three kinds of room in one screen, picked by a room type of 0 (live broadcast,
 * LiveBroadcastFragment), 1 (multiplayer chat room, ChatRoomFragment) or 2 (voice room,
 * VoiceFragment), each placed in the same fl_container. Static builders pack an Anchor and the
 * type into the launch Intent. onCreate reads the type, and initRoom fills the room model and the
 * follow list from the extras and adds the matching fragment, after which initView hands that list
 * to the vertical slide layout. Sliding calls switchRoom, which tears down the old room by its
 * type and builds the next one, and every socket entry made here waits on a 400 ms main-thread
 * timer. A GameState LiveData shows or hides a game panel, and socket error codes are routed to
 * chat lines, dialogs or toasts.
 */
package com.zalveren.miaolive.ui.activity;

import android.annotation.SuppressLint;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.rxjava.rxlife.RxLife;
import com.tg.base.model.Anchor;
import com.tg.base.model.Multiplay;
import com.tg.base.model.VoiceItem;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.listener.RoomDismissListener;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.report.AdClickReporter;
import com.zalveren.miaolive.live.PkLiveFragment;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.NewGame;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.model.event.EventExitRoom;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.debug.MiaoDebugFragment;
import com.zalveren.miaolive.ui.fansgroup.JoinFansGroupDF;
import com.zalveren.miaolive.ui.fragment.GuideSequenceFragment;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.SVGAAnimFragment;
import com.zalveren.miaolive.ui.fragment.VipDF;
import com.zalveren.miaolive.ui.multiplayervideo.VideoChatSeatHolder;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment;
import com.zalveren.miaolive.ui.view.MiaoGameWebView;
import com.zalveren.miaolive.ui.view.RoomSlideLayout;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameState;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoicePwdFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceRoomFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceTalkFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DialogUtil;
import com.zalveren.miaolive.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomActivity extends BaseRoomActivity {

    /**
     * Found lazily on the first GameState.OPEN, so it stays null until a game has been opened;
     * hideGameContainer checks for that.
     */
    private FrameLayout gameContainer;
    /**
     * Created once and then reused: later OPEN states show the same instance again instead of
     * adding a new one.
     */
    private GameFragment gameFragment;
    /**
     * Holds the GameState LiveData that initRoom observes and that sliding and switchRoom set to
     * CLOSE.
     */
    private RoomViewModel roomViewModel;
    /** Told when the room on show goes away (another room, or this screen closes). */
    private RoomDismissListener roomDismissListener;

    /**
     * Runs when the 400 ms timer in switchLiveRoom fires. It enters the target anchor's room on
     * the socket and only then clears isTransfering.
     */
    private void enterLiveAnchorRoom(Anchor targetAnchor, Long aLong) throws Throwable {
        BaseSocket.getInstance().enterRoom(targetAnchor.getRoomId(), targetAnchor.getServerId());
        isTransfering = false;
    }
    /**
     * Shows the game fragment and sizes its container to the full screen width over the running
     * game's ratio. For example, a 1080 px wide screen and a ratio of 1.5 give a height of 720 px.
     */
    private void initGameView() {
        NewGame pair = roomViewModel.getRoomRunningGame();
        if (gameContainer == null) {
            gameContainer = findViewById(R.id.fl_game_container);
        }

        if (gameFragment == null) {
            gameFragment = GameFragment.newInstance();
        }

        showGameFragment();
        setGameHeight((int) (DensityUtil.getScreenWidth(this) / pair.getGame_ratio()));
    }

    /**
     * Resets what every room type leaves behind. It removes the SVGA animation fragment, clears
     * the model's room data, public anchor and chat notice, and clears the app-wide enter flag and
     * current anchor. The voice notice gets a fresh LiveData, so observers of the old one hear
     * nothing from the next room.
     */
    private void clearRoomState() {
        removeFragment(SVGAAnimFragment.class);
        liveRoom.clearRoomData();
        liveRoom.setPublicAnchor(null);
        liveRoom.getChatRoomNoticeMutableLiveData().setValue(null);
        liveRoom.setVoiceNoticeLiveData(new MutableLiveData<>());
        AppHolder.getInstance().setEnterRoom(false);
        AppHolder.getInstance().setCurrentAnchor(null);
        AppHolder.getInstance().setCurrentAnchorIdx(0);
    }

    /**
     * Opens a live room (type 0) as a viewer, not as the broadcaster.
     */
    public static Intent getIntent(Context context, Anchor anchor) {
        return getIntent(context, anchor, 0);
    }

    public static Intent getIntent(Context context, Anchor anchor, boolean openLive) {
        return getIntent(context, anchor, 0, openLive);
    }

    public static Intent getIntent(Context context, Anchor anchor, int roomType) {
        return getIntent(context, anchor, roomType, false);
    }

    /**
     * Every builder ends here. The receiving side reads back "enter_room", "room_type" and
     * "open_live", and "intercept" is always written as false.
     */
    public static Intent getIntent(Context context, Anchor anchor, int roomType, boolean isOpenLive) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra("enter_room", (Parcelable) anchor);
        intent.putExtra("room_type", roomType);
        intent.putExtra("open_live", isOpenLive);
        intent.putExtra("intercept", false);
        return intent;
    }

    /**
     * Maps playType to a builder: 0 gives a live room, 1 a multiplayer room and 2 a voice room,
     * the last two with an empty name and picture. It returns null for any other playType, and
     * also for 0 when the built anchor fails isLegal. For example, playType 2 with room 5 on
     * server 3 yields a room_type 2 intent whose VoiceItem carries 5 and 3.
     */
    public static Intent getRoomIntent(Context context, int roomId, int serverId, int userIdx, int playType) {
        Intent intent = null;
        switch (playType) {
            case 0: {
                Anchor anchor = new Anchor();
                anchor.setRoomId(roomId);
                anchor.setServerId(serverId);
                anchor.setUserIdx(userIdx);
                if (anchor.isLegal()) {
                    intent = RoomActivity.getIntent(context, anchor);
                }
            }
            break;
            case 1: {
                intent = RoomActivity.getIntent(context, roomId, serverId, "", "");
                break;
            }
            case 2: {
                intent = RoomActivity.getVoiceIntent(context, roomId, serverId, "", "", userIdx);
                break;
            }
            default: {
                intent = null;
            }
        }
        return intent;
    }

    /**
     * The voice room's ids live in a VoiceItem inside the Anchor, and enterVoiceRoom and
     * switchRoom read them from there.
     */
    public static Intent getVoiceIntent(Context context, int roomId, int serverId, String roomName, String roomPic, int userIdx) {
        Anchor anchor = new Anchor();
        VoiceItem voiceItem = new VoiceItem();
        voiceItem.setRoomId(roomId);
        voiceItem.setServerId(serverId);
        voiceItem.setRoomName(roomName);
        voiceItem.setRoomPic(roomPic);
        anchor.setVoiceItem(voiceItem);
        anchor.setUserIdx(userIdx);
        return getIntent(context, anchor, 2);
    }

    /**
     * The multiplayer room's ids live in a Multiplay inside the Anchor, and enterMultiplayerRoom
     * and switchRoom read them from there.
     */
    public static Intent getIntent(Context context, int roomId, int serverId, String roomName, String roomPic) {
        Anchor anchor = new Anchor();
        Multiplay multiplay = new Multiplay();
        multiplay.setRoomid(roomId);
        multiplay.setServerid(serverId);
        multiplay.setRoomName(roomName);
        multiplay.setRoomPic(roomPic);
        anchor.setMultiplay(multiplay);
        return getIntent(context, anchor, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveRoom = getVM(RoomViewModel.class);
        // the notice is shared by the room's models: a room entered starts without the last one's
        liveRoom.setVoiceNoticeLiveData(new MutableLiveData<>());

        Intent intent = getIntent();
        if (intent != null) {
            // A missing intent or extra leaves the type at 0, which makes this a live room.
            setRoomType(intent.getIntExtra("room_type", 0));
        }
        if (getRoomType() == 0) {
            AppHolder.getInstance().setEnterRoom(false);
        }

        // The layout must be set before initRoom and initView, because both look up views and
        // fragment containers in it.
        setContentView(R.layout.activity_room);
        // initRoom runs before initView because it fills anchorList and the model's current
        // anchor, and initView uses both to place the slide position.
        initRoom();
        initView();
    }

    private void initView() {
        roomSlideLayout = findViewById(R.id.screen_slide);
        roomSlideLayout.setAnchors(anchorList);
        // Starts the slide layout at the entered anchor's position inside the follow list.
        roomSlideLayout.setAnchorIndex(liveRoom.indexAnchor(anchorList, liveRoom.getAnchor()));
        roomSlideLayout.setOnSlideListener(new RoomSlideLayout.RoomSlideListener() {
            @Override
            public boolean canSlide() {
                // Sliding is blocked while the current user's idx appears in the model's anchor
                // list.
                for (int i = 0; i < liveRoom.getAnchorList().size(); i++) {
                    if (liveRoom.getAnchorList().get(i).getIdx() == User.get().getIdx()) {
                        return false;
                    }
                }
                // In a live room, sliding is blocked while the main dialog's game web view is
                // showing or while a game fragment is visible. Neither check runs when there is no
                // live fragment or main dialog.
                if (null != liveBroadcastFragment && null != liveBroadcastFragment.getMainDialog()) {
                    MiaoGameWebView mainWeb = liveBroadcastFragment.getMainDialog().getContentFragment().getGameWebView();
                    if (null != mainWeb && mainWeb.isShowing()) {
                        return false;
                    }
                    if (GameFragment.isGameVisible()) {
                        return false;
                    }
                }
                // In a voice room, the answer depends only on whether the room's game web view is
                // shown. Sliding is allowed when that view is absent.
                if (null != voiceFragment && null != voiceFragment.getRoomFragment()) {
                    MiaoGameWebView mainWeb = voiceFragment.getRoomFragment().getGameWebView();
                    if (mainWeb == null || !mainWeb.isShowing()) {
                        return true;
                    } else {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public void onSlideTo(int position) {
                //关闭房间关闭游戏
                roomViewModel.getGameState().setValue(GameState.CLOSE);
                // Setting CLOSE first makes the observer hide the game panel before the room
                // changes under it.
                MobclickAgent.onEvent(RoomActivity.this, "room_updownSlide");
                Anchor anchor = anchorList.get(position);
                // The current type is passed as the old type, and switchRoom takes the new type
                // from the anchor itself.
                switchRoom(getRoomType(), anchor);
            }
        });
    }


    /**
     * Using replace swaps out whichever room fragment is already in fl_container. The current
     * user's idx is passed to the fragment as "uid".
     */
    private void addChatRoomFragment() {
        mChatChatRoomFragment = ChatRoomFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", User.get().getIdx());
        mChatChatRoomFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fl_container, mChatChatRoomFragment, ChatRoomFragment.class.getSimpleName());
        ft.commit();
    }

    /**
     * Shows the fragment again if it is already attached, and otherwise adds it to fl_container
     * with the tag "GameFragment". This keeps one instance across repeated OPEN states.
     */
    private void showGameFragment() {
        if (gameFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().show(gameFragment).commit();
        }else {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_game_container, gameFragment,
                    "GameFragment").commit();
        }
    }


    private void addVoiceFragment() {
        voiceFragment = new VoiceFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fl_container, voiceFragment, VoiceFragment.class.getSimpleName());
        ft.commit();
    }


    private void hideGameContainer() {
        if (gameContainer == null) {
            return;
        }
        // The height is set to 0 as well as GONE, and setGameHeight puts both the height and the
        // visibility back when a game opens again.
        gameContainer.getLayoutParams().height = 0;
        gameContainer.setVisibility(View.GONE);
    }

    /**
     * Copies the Multiplay ids, name and picture into the room model, collects the follow list,
     * then enters the socket room as type 1 and adds the chat fragment. When the extra or its
     * Multiplay is missing, enterRoom still runs with whatever ids the model already holds.
     */
    private void enterMultiplayerRoom() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("enter_room")) {
            Anchor anchor = intent.getParcelableExtra("enter_room");
            if (anchor != null && anchor.getMultiplay() != null) {
                liveRoom.setServerId(anchor.getMultiplay().getServerid());
                liveRoom.setRoomId(anchor.getMultiplay().getRoomid());
                liveRoom.setRoomName(anchor.getMultiplay().getRoomName());
                liveRoom.setRoomPic(anchor.getMultiplay().getRoomPic());
                liveRoom.setAnchor(anchor);
            }
            collectFollowList(intent);
        }
        enterRoom(liveRoom.getRoomId(), liveRoom.getServerId(), 1);
        addChatRoomFragment();
    }

    /**
     * With "open_live" the user is the broadcaster: the live flags are set on the model and
     * app-wide, live type becomes 1, and the follow list is skipped, so there are no follow
     * entries to slide through. Otherwise the user is a viewer: the follow list is collected and
     * the user idx from "room_from_transfer" (default 0) is kept. Both paths add the live
     * fragment.
     */
    private void enterLiveRoom() {
        Intent intent = getIntent();
        Anchor anchor = intent.getParcelableExtra("enter_room");
        if (anchor != null) {
            liveRoom.setAnchor(anchor);
            liveRoom.setWatchAnchorId(anchor.getUserIdx());
            AppHolder.getInstance().setCurrentAnchor(anchor);
            AppHolder.getInstance().setCurrentAnchorIdx(anchor.getUserIdx());
        }
        if (intent.getBooleanExtra("open_live", false)) {
            liveRoom.setLive(true);
            AppHolder.getInstance().setLive(true);
            liveRoom.setLiveType(1);
        } else {
            MobclickAgent.onEvent(this, "main_live_click");
            collectFollowList(intent);
            transferUserIdx = intent.getIntExtra("room_from_transfer",0);
        }
        addLiveBroadcastFragment();
    }

    /**
     * Nothing is set up, neither socket entry nor fragment, unless the intent carries an Anchor
     * with a VoiceItem.
     */
    private void enterVoiceRoom() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("enter_room")) {
            Anchor anchor = intent.getParcelableExtra("enter_room");
            if (anchor != null) {
                VoiceItem voiceItem = anchor.getVoiceItem();
                if (voiceItem != null) {
                    liveRoom.setServerId(voiceItem.getServerId());
                    liveRoom.setRoomId(voiceItem.getRoomId());
                    liveRoom.setRoomName(voiceItem.getRoomName());
                    liveRoom.setRoomPic(voiceItem.getRoomPic());
                    liveRoom.setAnchor(anchor);
                    liveRoom.setWatchAnchorId(anchor.getUserIdx());
                    collectFollowList(intent);
                    enterRoom(liveRoom.getRoomId(), liveRoom.getServerId(), 2);
                    addVoiceFragment();
                }
            }
        }
    }

    /**
     * Appends rather than replaces, and keeps only non-null anchors whose isLoopRoomType is true.
     * A missing or empty "follow_list" adds nothing.
     */
    private void collectFollowList(Intent intent) {
        if (intent == null) {
            return;
        }
        ArrayList<Anchor> followAnchor = intent.getParcelableArrayListExtra("follow_list");
        if (CommonUtil.isListNotEmpty(followAnchor)) {
            for (Anchor t : followAnchor) {
                if (t != null && t.isLoopRoomType()) {
                    anchorList.add(t);
                }
            }
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is deliberately not saved.
    }

    /**
     * Dispatches on the room type read in onCreate. A type other than 0, 1 or 2 enters no room,
     * but the game-state observer is still registered.
     */
    private void initRoom() {
        roomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);

        if (getRoomType() == 0) {
            // Records the entry time in milliseconds for live rooms only.
            SpUtil.putLong("enter_room_time", System.currentTimeMillis());
            enterLiveRoom();
        } else if (getRoomType() == 1) {
            enterMultiplayerRoom();
        } else if (getRoomType() == 2) {
            enterVoiceRoom();
        }

        roomViewModel.getGameState().observe(this, gameState -> onGameStateChanged(gameState));
    }

    /**
     * Runs when enterRoom's timer fires. It stores the ids on the model before asking the socket
     * to enter, then clears isTransfering.
     */
    private void enterSocketRoom(int roomId, int serverId, int roomType, String title, Long aLong) throws Throwable {
        liveRoom.setRoomId(roomId);
        liveRoom.setServerId(serverId);
        BaseSocket.getInstance().enterRoom(roomId, serverId, roomType, title);
        isTransfering = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in a live room is refused with a toast during PK and consumed by returning true.
        // Otherwise the live fragment is told to exit through EventExitRoom and false is returned
        // without calling super for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK && getRoomType() == 0) {
            if (AppHolder.getInstance().isPK()) {
                ToastUtils.showStringRes(R.string.in_pk_forbid);
                return true;
            }
            if (liveBroadcastFragment != null && liveBroadcastFragment.isAdded()) {
                liveBroadcastFragment.onEvent(new EventExitRoom());
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The multiplayer room's socket session, seat holder and fragment are released after the
        // default back handling. The other types rely on their own exit paths.
        super.onBackPressed();
        if (getRoomType() == 1) {
            clearCurrentChatRoom();
        }
    }

    @Override
    public void handleErrorMessage(Parameter message) {
        // The first value of the message is an Integer code and the second is a String payload,
        // either plain text or JSON.
        switch ((Integer) message.getFirst()) {
            case 100:
            // Codes 100 and 101 become a chat line of type 274 in whichever room fragment exists.
            case 101: {
                Chat chat = new Chat();
                chat.setContent((String) message.getSecond());
                chat.setType(274);
                if (mChatChatRoomFragment != null) {
                    mChatChatRoomFragment.appendChat(chat);
                }
                if (voiceFragment != null) {
                    voiceFragment.getRoomFragment().appendChat(chat);
                }

                break;
            }

            // Code 207 shows a VIP dialog with the payload text, unless one is already showing.
            case 207: {
                VipDF vipDialog = VipDF.newInstance((String) message.getSecond());
                if (!vipDialog.isDialogShowing()) {
                    vipDialog.showIfAbsent(getSupportFragmentManager());
                }
                break;
            }
            // Code 211 carries JSON. When it has a "toIdx" the fans-group card for that idx is
            // shown. If the payload cannot be parsed, only a stack trace is printed and no dialog
            // opens.
            case 211: {
                try {
                    JSONObject jsonObject = new JSONObject((String) message.getSecond());
                    if (jsonObject.has("toIdx")) {
                        JoinFansGroupDF.newCardInstance(jsonObject.getInt("toIdx")).showIfAbsent(getSupportFragmentManager());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            }
            case 150:
                DialogUtil.showErrorDialog(getSupportFragmentManager(),this);
                break;
            // Code 210 takes a broadcaster off the phone before the room closes, then shows the
            // payload as a toast.
            case 210:
                if (liveRoom.isLive()) {
                    BaseSocket.getInstance().downPhone();
                }
                closeRoom(false);
                ToastUtils.showText((String) message.getSecond());
                break;
            // Code 129 passes its payload to the room UI update with action 15.
            case 129: {
                String rand = (String) message.getSecond();
                handlerUpdateRoomUI(15, rand);
                break;
            }
            // Code 102 creates the recharge dialog once and reshows the same one afterwards.
            // Touching outside does not dismiss it, and only the positive button leads to
            // onRechargeConfirm.
            case 102: {
                if (rechargeDialog != null) {
                    if (!rechargeDialog.isShowing()) {
                        rechargeDialog.show();
                    }
                    break;
                }
                rechargeDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.you_no_enough_recharge)).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm, (dialog, which) -> onRechargeConfirm(dialog, which)).create();
                rechargeDialog.setCanceledOnTouchOutside(false);
                rechargeDialog.show();
                break;
            }
            // Code 1000 closes the room and then falls through, so its payload is also shown as a
            // toast like any unlisted code.
            case 1000:
                closeRoom();
            default:
                ToastUtils.showText((String) message.getSecond());
        }
    }

    /**
     * Tourists are sent to the bind page first. Other users have the click counted and reported,
     * then the H5 recharge page opens.
     */
    private void onRechargeConfirm(DialogInterface dialog, int which) {
        if (User.get().isTourist()) {
            JumpToTouristBindPage();
        } else {
            MobclickAgent.onEvent(this, "personal_tipsMiaocoin_click");
            AdClickReporter.reportRechargeClick();
            startActivity(RechargeH5Activity.getIntent(RoomActivity.this));
        }
    }

    /**
     * OPEN builds or reshows the game panel. CLOSE and FOLD both only collapse its container, so
     * the fragment stays attached.
     */
    private void onGameStateChanged(GameState gameState) {
        switch (gameState) {
            case OPEN:
                initGameView();
                break;
            case CLOSE:
            case FOLD:
                hideGameContainer();
                break;
        }
    }

    /**
     * Runs when switchRoom's 400 ms timer fires after it has just added a live fragment. It enters
     * the anchor's room on the socket, then clears isTransfering.
     */
    private void enterLiveAnchorRoomDelayed(Anchor targetAnchor, Long aLong) throws Throwable {
        BaseSocket.getInstance().enterRoom(targetAnchor.getRoomId(), targetAnchor.getServerId());
        isTransfering = false;
    }

    /**
     * Replaces the content of fl_container and reports a live-room entry each time it is added.
     */
    public void addLiveBroadcastFragment() {
        liveBroadcastFragment = new LiveBroadcastFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fl_container, liveBroadcastFragment, LiveBroadcastFragment.class.getSimpleName());
        ft.commit();
        AdClickReporter.reportEnterLiveRoom();
    }

    /**
     * Tears down a multiplayer room: fragment first, then the shared state, then socket exit for
     * type 1, and finally the chat-room flag and seat holder are released.
     */
    public void clearCurrentChatRoom() {
        if (mChatChatRoomFragment != null) {
            removeFragment(mChatChatRoomFragment);
        }
        clearRoomState();
        BaseSocket.getInstance().exitRoom(1);
        AppHolder.getInstance().setChatRoom(false);
        VideoChatSeatHolder.getInstance().release();
    }

    /**
     * Tears down a live room. Unlike the other teardowns, the socket exit takes no type argument
     * and is followed by online().
     */
    public void clearCurrentLiveRoom() {
        if (liveBroadcastFragment != null) {
            removeFragment(liveBroadcastFragment);
        }
        clearRoomState();
        BaseSocket.getInstance().exitRoom();
        online();
    }

    /**
     * Releases the voice room's talk fragment and share dialog before removing its child fragment
     * classes and then the voice fragment itself. The shared state, the socket exit for type 2,
     * the chat-room flag and the seat holder come after, whether or not a fragment existed.
     */
    public void clearVoiceItemRoom() {
        if (voiceFragment != null) {
            if (voiceFragment.getTalkFragment() != null) {
                voiceFragment.getTalkFragment().release();
            }
            if (voiceFragment.getRoomFragment()!=null){
                voiceFragment.getRoomFragment().dismissShareDialog();
            }
            removeFragment(VoiceTalkFragment.class, VoiceRoomFragment.class, VoicePwdFragment.class, GuideSequenceFragment.class);
            removeFragment(voiceFragment);
        }
        clearRoomState();
        BaseSocket.getInstance().exitRoom(2);
        AppHolder.getInstance().setChatRoom(false);
        VideoChatSeatHolder.getInstance().release();
    }

    public void destroyGame() {
        if (gameFragment != null) {
            gameFragment.destroyWebView();
        }
    }

    /**
     * Reports the entry for types 1 and 2 only, then waits 400 ms before the socket call. RxLife
     * ties the timer to this activity's lifecycle and delivers on the main thread.
     */
    public void enterRoom(int roomId, int serverId, int roomType, String title) {
        switch (roomType) {
            case 1:
                AdClickReporter.reportEnterChatRoom();
                break;

            case 2:
                AdClickReporter.reportEnterVoiceRoom();
                break;
        }
        Observable.timer(400, TimeUnit.MILLISECONDS)
                .to(RxLife.toMain(this))
                .subscribe(aLong -> {
                    enterSocketRoom(roomId, serverId, roomType, title, aLong);
                });
    }

    public void enterRoom(int roomId, int serverId, int roomType) {
        enterRoom(roomId, serverId, roomType, "");
    }

    /**
     * Expects gameContainer to have been found already, as initGameView does before calling it.
     */
    public void setGameHeight(int height) {
        gameContainer.getLayoutParams().height = height;
        gameContainer.setVisibility(View.VISIBLE);
    }

    public ChatRoomFragment getChatRoomFragment() {
        return mChatChatRoomFragment;
    }

    public LiveBroadcastFragment getLiveBraFragment() {
        return liveBroadcastFragment;
    }

    /**
     * Returns null when no live fragment is present, or when that fragment has no PK fragment.
     */
    public PkLiveFragment getPkFragment() {
        PkLiveFragment pkLiveFragment = null;
        if (liveBroadcastFragment != null) {
            pkLiveFragment = liveBroadcastFragment.getPkLiveFragment();
        }
        return pkLiveFragment;
    }

    public VoiceFragment getVoiceRoomFragment() {
        return voiceFragment;
    }

    /**
     * Moves from one live room to another while keeping the same live fragment: the socket exits,
     * the PK flag is reset, the model and app-wide anchor are repointed, and the fragment is told
     * to change anchor. The socket entry for the new room comes 400 ms later.
     */
    public void switchLiveRoom(Anchor targetAnchor) {
        removeFragment(SVGAAnimFragment.class);
        //通知观众即将离开直播间
        BaseSocket.getInstance().exitRoom();
        AppHolder.getInstance().setAnchorRoomIsPK(false);
        online();
        liveRoom.clearRoomData();
        liveRoom.setAnchor(targetAnchor);
        liveRoom.setPublicAnchor(null);
        liveRoom.setWatchAnchorId(targetAnchor.getUserIdx());
        if (null != liveBroadcastFragment) {
            liveBroadcastFragment.changeAnchor(targetAnchor);
        }
        AppHolder.getInstance().setCurrentAnchor(targetAnchor);
        AppHolder.getInstance().setCurrentAnchorIdx(targetAnchor.getUserIdx());
        Observable.timer(400, TimeUnit.MILLISECONDS)
                .to(RxLife.toMain(this))
                .subscribe(aLong -> {
                    enterLiveAnchorRoom(targetAnchor, aLong);
                });
    }

    public void setRoomDismissListener(RoomDismissListener listener) {
        this.roomDismissListener = listener;
    }

    private void notifyRoomDismiss() {
        // The field is cleared before the call so each registered listener runs at most once, even
        // if a room change and onDestroy both follow, or if the listener itself leads back here.
        RoomDismissListener listener = roomDismissListener;
        roomDismissListener = null;
        if (listener != null) {
            listener.onRoomDismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners hear about the dismissal before the base class tears down.
        notifyRoomDismiss();
        super.onDestroy();
    }

    @Override
    public void switchRoom(int oldRoomType, Anchor currentAnchor) {
        // The listener is told first, so it hears about the change before any fragment or socket
        // state is dropped.
        notifyRoomDismiss();
        roomViewModel.getGameState().setValue(GameState.CLOSE);
        // The new type comes from the anchor's item type. For example, sliding from a voice room
        // (old 2) to an anchor of type 1 clears the voice room and then builds a multiplayer room.
        setRoomType(currentAnchor.getItemType());
        // Live to live skips teardown and reuses the live fragment through switchLiveRoom. Every
        // other pair goes through a full teardown and rebuild.
        if (getRoomType() == oldRoomType && getRoomType() == 0) {
            switchLiveRoom(currentAnchor);
            AdClickReporter.reportEnterLiveRoom();
            return;
        }

        switch (oldRoomType) {
            case 0:
                clearCurrentLiveRoom();
                break;

            case 1:
                clearCurrentChatRoom();
                break;

            case 2:
                clearVoiceItemRoom();
                break;
        }

        // The old references are dropped so handleErrorMessage, canSlide and the getters no longer
        // reach fragments that have been removed.
        liveBroadcastFragment = null;
        voiceFragment = null;
        mChatChatRoomFragment = null;

        // A type other than 0, 1 or 2 leaves the screen with no room fragment after the teardown
        // above.
        switch (getRoomType()) {
            case 1:
                liveRoom.setServerId(currentAnchor.getMultiplay().getServerid());
                liveRoom.setRoomId(currentAnchor.getMultiplay().getRoomid());
                liveRoom.setRoomName(currentAnchor.getMultiplay().getRoomName());
                liveRoom.setRoomPic(currentAnchor.getMultiplay().getRoomPic());
                addChatRoomFragment();
                enterRoom(liveRoom.getRoomId(), liveRoom.getServerId(), 1);
                break;

            case 0:
                liveRoom.setAnchor(currentAnchor);
                liveRoom.setWatchAnchorId(currentAnchor.getUserIdx());
                AppHolder.getInstance().setCurrentAnchor(currentAnchor);
                AppHolder.getInstance().setCurrentAnchorIdx(currentAnchor.getUserIdx());
                addLiveBroadcastFragment();
                // Socket entry waits 400 ms after the new live fragment is added, as in the other
                // entry paths.
                Observable.timer(400, TimeUnit.MILLISECONDS)
                        .to(RxLife.toMain(this))
                        .subscribe(aLong -> {
                            enterLiveAnchorRoomDelayed(currentAnchor, aLong);
                        });
                break;

            case 2:
                liveRoom.setRoomName(currentAnchor.getVoiceItem().getRoomName());
                liveRoom.setRoomPic(currentAnchor.getVoiceItem().getRoomPic());
                liveRoom.setServerId(currentAnchor.getVoiceItem().getServerId());
                liveRoom.setRoomId(currentAnchor.getVoiceItem().getRoomId());
                liveRoom.setWatchAnchorId(currentAnchor.getUserIdx());
                addVoiceFragment();
                enterRoom(liveRoom.getRoomId(), liveRoom.getServerId(), 2);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent keeps returning the launch intent, because setIntent is not called here.
        if (intent.hasExtra("enter_room")) {
            Anchor targetAnchor = intent.getParcelableExtra("enter_room");
            if (targetAnchor != null) {
                // The target is ignored when its user idx matches the anchor being watched, or
                // when its room and server ids match the current room. Anything else is passed on
                // as a room change.
                if (targetAnchor.getUserIdx() == liveRoom.getWatchAnchorId()) {
                    return;
                }
                if (targetAnchor.getRoomId() == liveRoom.getRoomId() && targetAnchor.getServerId() == liveRoom.getServerId()) {
                    return;
                }
                onEvent(new EventChangeRoom(targetAnchor));
            }
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Picture-in-picture is entered only when leaving a live room as a viewer, when the debug
        // flag supports it and on API 26 or later. The 9:16 ratio keeps the window portrait.
        if (!AppHolder.getInstance().isLive() && MiaoDebugFragment.isPipSupported()&&getRoomType() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PictureInPictureParams pictureInPictureParams = new PictureInPictureParams.Builder().setAspectRatio(new Rational(9, 16)).build();
            enterPictureInPictureMode(pictureInPictureParams);
        }
    }
}
