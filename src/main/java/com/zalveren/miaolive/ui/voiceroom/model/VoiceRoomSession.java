/*
 * Decodes binary voice-room messages by action code and posts the decoded value on the default
 * EventBus, usually inside an EventRoomMessage carrying that code so subscribers can filter on it.
 * parse is the single entry point. Simple payloads are read inline, fixed structs go through
 * StructParser or one of the two ModelParseUtil classes, and list payloads go to private helpers
 * that slice the buffer into equal-size records. Codes missing from the switch are ignored, and
 * some results are posted under a derived code such as 31009000 or 31005000.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import com.zalveren.miaolive.chat.ChatManager;
import com.zalveren.miaolive.model.TopLineStruct;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.VoiceGameInfo;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.ui.multiplayervideo.model.EnterRoomResult;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrCancelUpPhone;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatDownMic;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatOperateAdmin;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.util.ByteUtils;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.struct.StructParser;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VoiceRoomSession {

    public static void parse(int action, byte[] buffer, int len) {

        switch (action) {
            case 20910:
                // The whole buffer is the emoji text.
                String emojiText = ByteUtils.readString(buffer, 0, buffer.length);
                EventBus.getDefault().post(new EventRoomMessage(action, new Emoji(emojiText)));
                break;
            case 1074:
                VrRoomSetting vrRoomSetting = StructParser.fromBytes(buffer, VrRoomSetting.class);
                // The setting is posted twice: once as a bare VrRoomSetting for subscribers to
                // that type, and once wrapped in an EventRoomMessage.
                EventBus.getDefault().post(vrRoomSetting);
                EventBus.getDefault().post(new EventRoomMessage(action, vrRoomSetting));
                break;
            case 1073:
                VoiceRoomNotice voiceRoomNotice = StructParser.fromBytes(buffer, VoiceRoomNotice.class);
                EventBus.getDefault().post(new EventRoomMessage(action, voiceRoomNotice));
                break;
            case 1075:
                // The fully qualified name is needed because this package has its own
                // ModelParseUtil, which the simple name would resolve to.
                VideoChatOperateAdmin voiceChatOperateAdmin = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseVideoChatOperateAdmin(buffer);
                EventBus.getDefault().post(new EventRoomMessage(action, voiceChatOperateAdmin));
                break;
            case 31003:
                EnterRoomResult voiceRoomEnter = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseEnterRoomResult(buffer);
                EventBus.getDefault().post(new EventRoomMessage(action, voiceRoomEnter));
                break;
            case 31005:
                initRoomUserList(buffer);
                break;
            case 31004:
                initAnchorList(buffer);
                break;
            case 31009:
                RoomUser roomUser = new RoomUser();
                roomUser.fillVoiceRoomUserBuffer(buffer);
                // The same RoomUser is posted first under 31009000 and then under 31009, so
                // listeners for either code receive it, in that order.
                EventBus.getDefault().post(new EventRoomMessage(31009000, roomUser));
                EventBus.getDefault().post(new EventRoomMessage(action, roomUser));
                break;
            case 31010:
                // The payload is a single int at offset 0.
                int idx = ByteUtils.readInt(buffer, 0);
                EventBus.getDefault().post(new EventRoomMessage(action, idx));
                break;
            case 31017:
                // 31017 and 31018 share one layout; only the up flag set here tells a mic-up from
                // a mic-down.
                VideoChatDownMic upMic = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseVoiceUpMic(buffer);
                upMic.setUp(true);
                EventBus.getDefault().post(new EventRoomMessage(action, upMic));
                break;
            case 31018:
                VideoChatDownMic downMic = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseVoiceUpMic(buffer);
                downMic.setUp(false);
                EventBus.getDefault().post(new EventRoomMessage(action, downMic));
                break;
            case 31019: {
                MrCancelUpPhone cancelUpPhone = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseMrCancelUpPhone(buffer);
                EventBus.getDefault().post(new EventRoomMessage(action, cancelUpPhone));
                break;
            }
            case 31011:
                handleNotify(buffer);
                break;

            case 31020:
                initUpPhoneList(buffer, action);
                break;

            case 31006:
                Chat chat = new Chat(buffer);
                // Chat type 2 is dropped with a return, and type 273 is handed to ChatManager and
                // not posted here; every other type is posted.
                if (chat.getType() == 2) {
                    return;
                }
                if (chat.getType() == 273) {
                    ChatManager.getInstance().onChatReceived(chat);
                    break;
                }
                EventBus.getDefault().post(new EventRoomMessage(action, chat));
                break;
            case 31022:
                VoiceAdminInvite voiceAdminInvite = ModelParseUtil.parseVoiceAdminInvite(buffer);
                EventBus.getDefault().post(new EventRoomMessage(action, voiceAdminInvite));
                break;
            case 31021:
                RoomUser user = new RoomUser();
                user.upMicVoiceQuestUser(buffer);
                EventBus.getDefault().post(new EventRoomMessage(action, user));
                break;
            case 31025:
                VideoChatSwitchAudio voiceChatSwitchAudio = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseVideoChatSwitchAudio(buffer);
                // 31025 and 31027 share the audio-switch parser and differ only in the action code
                // they post.
                EventRoomMessage eventRoomMessage = new EventRoomMessage(31025, voiceChatSwitchAudio);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            case 31026:
                int idx1 = ByteUtils.readInt(buffer, 0);
                EventRoomMessage msg = new EventRoomMessage(action, idx1);
                EventBus.getDefault().post(msg);
                break;
            case 31027:
                VideoChatSwitchAudio voiceChat = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseVideoChatSwitchAudio(buffer);
                EventRoomMessage voice = new EventRoomMessage(action, voiceChat);
                EventBus.getDefault().post(voice);
                break;
            case 31023:
                Gift gift = new Gift(buffer);
                EventRoomMessage giftMessage = new EventRoomMessage(action, gift);
                EventBus.getDefault().post(giftMessage);
                break;
            case 31039:
                // The extra true argument selects a different Chat constructor from the one 31006
                // uses.
                Chat chatP = new Chat(buffer, true);
                EventRoomMessage roomMessageP = new EventRoomMessage(action, chatP);
                EventBus.getDefault().post(roomMessageP);
                break;
            case 31013:
                BossSeatInfo bossSeatInfo = ModelParseUtil.parseBossSeatInfo(buffer);
                EventBus.getDefault().post(new EventRoomMessage(action, bossSeatInfo));
                break;
            case 31014:
                VoiceGiftCountState voiceGiftCountState = ModelParseUtil.parseVoiceGiftCountState(buffer);
                // The flag is stored as true only when showState is exactly 1, and it is written
                // before the event is posted.
                SpUtil.putBoolean("voice_gift_count", voiceGiftCountState.getShowState() == 1);
                EventBus.getDefault().post(new EventRoomMessage(action, voiceGiftCountState));
                break;
            case 31015:
                VoiceGiftCount voiceGiftCount = ModelParseUtil.parseVoiceGiftCount(buffer);
                EventBus.getDefault().post(new EventRoomMessage(action, voiceGiftCount));
                break;
            case 31030:
            case 31031:
            case 31032:
                // These three codes share the VoiceGameInfo struct, and only the action code in
                // the message separates them.
                VoiceGameInfo voiceGameInfo = StructParser.fromBytes(buffer, VoiceGameInfo.class);
                EventBus.getDefault().post(new EventRoomMessage(action, voiceGameInfo));
                break;
            case 31029:
                EventBus.getDefault().post(new EventRoomMessage(action, ByteUtils.readInt(buffer, 0)));
                break;
            case 31035: {
                TopLineStruct topLine = new TopLineStruct();
                topLine.fillBuffer(buffer);
                EventBus.getDefault().post(new EventRoomMessage(action, topLine));
                break;
            }
        }
    }

    /**
     * The payload is an action id at 0, a declared text length at 4 and the text from 8. The
     * length is clamped to what the buffer holds: a 20-byte buffer declaring 50 reads 12 bytes,
     * and a negative length reads 0. The result is posted under 31011 as a Parameter.
     */
    private static void handleNotify(byte[] buffer) {
        int actionId = ByteUtils.readInt(buffer, 0);
        int len = ByteUtils.readInt(buffer, 4);
        len = Math.max(0, Math.min(len, buffer.length - 8));
        String msg = ByteUtils.readString(buffer, 8, len);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(31011, new Parameter(actionId, msg));
        EventBus.getDefault().post(eventRoomMessage);
    }

    private static void initRoomUserList(byte[] buffer) {
        List<RoomUser> roomUserList = new ArrayList<>();
        int audienceTotal = ByteUtils.readInt(buffer, 0);
        int audienceCount = ByteUtils.readInt(buffer, 4);
        // Offset 0 holds a total, and offset 4 holds the number of records that follow from offset
        // 8. Record size is derived, not fixed: 308 bytes with count 3 gives (308 - 8) / 3 = 100,
        // and any remainder bytes at the end are ignored.
        int roomUserStructLength = audienceCount <= 0 ? 0 : (buffer.length - 8) / audienceCount;
        // A zero count returns without posting anything, while a negative count gives size 0,
        // skips the loop and still posts an empty list.
        if (audienceCount == 0) return;
        for (int i = 0; roomUserStructLength > 0 && i < audienceCount; i++) {
            byte[] structBuffer = new byte[roomUserStructLength];
            // A record is built only when regionMatches returns true for the slice at 8 + i *
            // size, and entries equal to one already collected are skipped.
            if (ByteUtils.regionMatches(buffer, 8 + i * roomUserStructLength,
                    structBuffer, 0, structBuffer.length)) {
                RoomUser roomUser = new RoomUser();
                roomUser.fillVoiceRoomUserBuffer(structBuffer);
                if (!roomUserList.contains(roomUser)) {
                    roomUserList.add(roomUser);
                }
            }
        }
        // The list is posted under 31005000, not under the incoming 31005.
        EventBus.getDefault().post(new EventRoomMessage(31005000, roomUserList));
    }

    private static void initAnchorList(byte[] anchorListBuffer) {
        List<RoomUser> anchorList = new ArrayList<>();
        // Layout: a 256-byte server name, an anchor count at 256, then equal-size records from
        // 260. There is no early return here, so a zero count still posts a VoiceStreamInfo with
        // an empty list, and duplicate anchors are kept.
        String serverName = ByteUtils.readString(anchorListBuffer, 0, 256);
        int anchorCount = ByteUtils.readInt(anchorListBuffer, 256);
        int roomUserStructLength = anchorCount <= 0 ? 0 : (anchorListBuffer.length - 260) / anchorCount;
        for (int i = 0; roomUserStructLength > 0 && i < anchorCount; i++) {
            byte[] temp = new byte[roomUserStructLength];
            if (ByteUtils.regionMatches(anchorListBuffer, 260 + i * roomUserStructLength, temp, 0, temp.length)) {
                RoomUser roomUser = new RoomUser();
                roomUser.fillVoiceRoomBuffer(temp);
                if (roomUser.getBossStatus() == 1) {
                    // The boss index is the record's slot i in the buffer, not its position in
                    // anchorList; the two differ when an earlier slice fails regionMatches.
                    roomUser.setBossIndex(i);
                }
                anchorList.add(roomUser);
            }
        }
        VoiceStreamInfo voiceStreamInfo = new VoiceStreamInfo(serverName, anchorList);
        EventBus.getDefault().post(new EventRoomMessage(31004, voiceStreamInfo));
    }

    /**
     * Records are sliced the same way as in initRoomUserList, starting at offset 8, but each one
     * is read as an up-mic request user and the list is posted under the caller's action code; a
     * zero count posts nothing.
     */
    private static void initUpPhoneList(byte[] anchorListBuffer, int action) {
        List<RoomUser> anchorList = new ArrayList<>();
        int userIndex = ByteUtils.readInt(anchorListBuffer, 0);
        int anchorCount = ByteUtils.readInt(anchorListBuffer, 4);
        int roomUserStructLength = anchorCount <= 0 ? 0 : (anchorListBuffer.length - 8) / anchorCount;
        if (anchorCount == 0) return;
        for (int i = 0; roomUserStructLength > 0 && i < anchorCount; i++) {
            byte[] temp = new byte[roomUserStructLength];
            if (ByteUtils.regionMatches(anchorListBuffer, 8 + i * roomUserStructLength, temp, 0, temp.length)) {
                RoomUser roomUser = new RoomUser();
                roomUser.upMicVoiceQuestUser(temp);
                if (!anchorList.contains(roomUser)) {
                    anchorList.add(roomUser);
                }
            }
        }
        EventBus.getDefault().post(new EventRoomMessage(action, anchorList));
    }

}
