/*
 * Shows barrage messages in a live room and reacts to taps on them. showBarrage turns type 15 into
 * a full-server type 13 and fills in sender details from the room's user list. It also copies
 * ordinary messages into the room chat, and on first use it inflates BarrageControlLayout from the
 * ViewStub and registers this handler with it, so game, anchor, room and end callbacks come back
 * here. Game taps open an entry dialog, anchor taps open a seat menu through VideoRoomCallback,
 * and room taps ask for confirmation before posting EventChangeRoom on the default EventBus.
 * Callback tells the owner when a barrage ends.
 */
package com.zalveren.miaolive.ui.banner;

import android.content.DialogInterface;
import android.view.ViewStub;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.tg.base.model.Anchor;
import com.tg.base.model.Multiplay;
import com.tg.base.model.VoiceItem;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.ui.fragment.EnterGameDialogFragment;
import com.zalveren.miaolive.ui.multiplayervideo.AbstractChatVideoRoom;
import com.zalveren.miaolive.ui.multiplayervideo.VideoRoomCallback;
import com.zalveren.miaolive.ui.view.BarrageControlLayout;
import com.zalveren.miaolive.ui.view.BarrageLayout;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class BarrageClickHandler implements BarrageLayout.BarrageClickListener {

    private FragmentActivity activity;
    private VideoRoomCallback roomListener;
    private ViewStub barrageStub;
    /**
     * Null until the first showBarrage inflates the stub, so getBarrageLayout returns null before
     * any barrage has been shown.
     */
    private BarrageControlLayout barrageLayout = null;
    private Callback callback;

    private AbstractChatVideoRoom room;

    public BarrageClickHandler(FragmentActivity activity, VideoRoomCallback listener, ViewStub barrageStub,
                               AbstractChatVideoRoom room) {
        this.activity = activity;
        this.roomListener = listener;
        this.barrageStub = barrageStub;
        this.room = room;
    }

    @Override
    public void onGameClick(Barrage barrage) {
        MobclickAgent.onEvent(activity, "float_game_click");
        // The analytics event is logged first, so it is counted even for barrages with game id 0,
        // which open nothing.
        if (barrage.getGameId() == 0) {
            return;
        }

        EnterGameDialogFragment.newInstance(barrage).showIfAbsent(activity.getSupportFragmentManager());
    }

    @Override
    public void onAnchorClick(Barrage barrage) {
        MobclickAgent.onEvent(activity, "float_card_click");
        // The sender is looked up by fromIdx among the users currently in this room.
        RoomUser roomUser = room.findRoomUserById(barrage.getFromIdx());
        if (roomUser == null) {
            // When the sender is not in the room, a full-server barrage still opens the seat menu
            // using the raw fromIdx; any other barrage only shows the exit_room string as a toast.
            if (barrage.isFullServer()) {
                if (roomListener != null) {
                    roomListener.showSeatMenu(barrage.getFromIdx());
                }

            } else {
                ToastUtils.showTextInContext(activity, activity.getResources().getString(R.string.exit_room));
            }
        } else {
            if (roomListener != null) {
                roomListener.showSeatMenu(roomUser.getIdx());
            }
        }
    }

    @Override
    public void onBarrageEnd() {
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @Override
    public void onRoomClick(final Barrage barrage) {
        MobclickAgent.onEvent(activity, "float_room_click");
        // The keyboard is hidden before any of the early returns, so every room tap closes it.
        KeyboardUtils.hideSoftInput((EditText) barrageStub.findViewById(R.id.msgEdit));
        // Room taps do nothing while room.isLive() is true, for a null barrage, or when the
        // barrage is not full-server.
        if (room.isLive()) {
            return;
        }
        if (barrage == null) {
            return;
        }

        if (!barrage.isFullServer()) {
            return;
        }

        // only these barrage types carry a room that can be entered
        if ((barrage.getType() == 2 || barrage.getType() == 3
                ||barrage.getType() == 12)&&barrage.getRoomId()>0) {

            // A barrage pointing at the room already shown gives the same_room toast instead of
            // the dialog.
            if (barrage.getRoomId() == room.getAnchor().getRoomId()) {
                ToastUtils.showStringRes(R.string.same_room);
                return;
            }
            String info = activity.getString(R.string.enter_message,barrage.getFromName());
            if (roomListener != null) {
                // With no roomListener there is no confirmation dialog, so the tap has no effect.
                roomListener.showConfirmDialog(info, (dialog, which) -> {
                    if (which != DialogInterface.BUTTON_POSITIVE) {
                        return;
                    }

                    // The Anchor is filled according to roomType: 0 sets the room, server and
                    // anchor user ids directly, 1 wraps them in a Multiplay, 2 in a VoiceItem; any
                    // other value posts an Anchor with nothing set.
                    Anchor anchor = new Anchor();
                    if (barrage.getRoomType() == 0) {
                        anchor.setRoomId(barrage.getRoomId());
                        anchor.setServerId(barrage.getServerId());
                        anchor.setUserIdx(barrage.getAnchorId());
                    } else if (barrage.getRoomType() == 1) {
                        Multiplay multiplay = new Multiplay();
                        multiplay.setRoomName(barrage.getToName());
                        multiplay.setRoomid(barrage.getRoomId());
                        multiplay.setServerid(barrage.getServerId());
                        anchor.setMultiplay(multiplay);
                    } else if (barrage.getRoomType() == 2) {
                        VoiceItem voiceItem = new VoiceItem();
                        voiceItem.setRoomName(barrage.getToName());
                        voiceItem.setRoomId(barrage.getRoomId());
                        voiceItem.setServerId(barrage.getServerId());
                        anchor.setVoiceItem(voiceItem);
                    }

                    // This class only announces the switch; whoever subscribes to EventChangeRoom
                    // performs it, and it also receives the sender's fromIdx.
                    EventBus.getDefault().post(new EventChangeRoom(barrage.getFromIdx(), anchor));
                });
            }
        }
    }

    public BarrageControlLayout getBarrageLayout() {
        return barrageLayout;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The steps run in order: normalize the type, drop barrages that don't belong here, enrich
     * from room users, copy into chat, then display.
     */
    public void showBarrage(final Barrage barrage, BarrageChatListener listener) {
        if (barrage == null) {
            return;
        }
        RoomUser fromUser = room.findRoomUserById(barrage.getFromIdx());
        RoomUser toUser = room.findRoomUserById(barrage.getToIdx());

        if (barrage.getType() == 13) { //全服广播
            barrage.setIsFullServer(true);
        }
        // Type 15 gets default content if it has none and is then treated exactly like a type 13
        // full-server broadcast by every later check.
        if (barrage.getType() == 15) {
            if (barrage.getContent() == null) barrage.setContent("疯狂盲盒爆奖时刻来临概率翻倍");
            barrage.setType(13);
            barrage.setIsFullServer(true);
        }

        // A barrage from someone not in the room is kept only when it is full-server or its roomId
        // equals the current anchor's room.
        if (fromUser == null && !barrage.isFullServer() && room.getAnchor().getRoomId() != barrage.getRoomId()) {
            return;
        }

        // Room user data overrides the sender fields the barrage carried; toName is updated only
        // when the sender is also found.
        if (fromUser != null) {
            barrage.setFromLevel(fromUser.getLevel());
            barrage.setFromName(fromUser.getNickname());
            barrage.setFromGrandLevel(fromUser.getGrandLevel());
            barrage.setFromHead(fromUser.getPhoto());
            if (toUser != null) {
                barrage.setToName(toUser.getNickname());
            }
        }

        int type = barrage.getType();
        // these types are not copied into the chat list
        if (type != 5 && type != 6 && type != 7
                && type != 11 && !barrage.isFullServer()) {
            // The chat's grand level comes from the barrage first and is replaced by the room
            // user's value when the sender is known.
            Chat chat = new Chat();
            chat.setContent((barrage.getContent()));
            chat.setFromUserIdx(barrage.getFromIdx());
            chat.setToUserIdx(barrage.getToIdx());
            chat.setFromGrandLevel(barrage.getFromGrandLevel());
            if (fromUser != null) {
                chat.setFromUserName(fromUser.getNickname());
                chat.setFromLevel(fromUser.getLevel());
                chat.setFromGrandLevel(fromUser.getGrandLevel());
            }
            // The listener hears about the chat only when room.addChat returns true.
            if (room.addChat(chat) && listener != null) {
                listener.onChatReceived(chat);
            }
        }

        // A ViewStub can be inflated only once, so the inflated layout is cached and reused for
        // every later barrage.
        if (barrageLayout == null) {
            barrageLayout = (BarrageControlLayout) barrageStub.inflate();
            barrageLayout.setOnBarrageListener(this);
        }

        barrageLayout.startBarrage(barrage);
    }

    /**
     * Fired from onBarrageEnd when the barrage layout reports that its barrage has finished.
     */
    public interface Callback {
        void onDismiss();
    }
}
