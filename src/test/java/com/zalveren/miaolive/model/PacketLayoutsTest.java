/*
 * Checks the fixed byte layouts that packets are read and written with: ByteUtils number and
 * string slots, the StructParser round trip, and the model classes that read fields from fixed
 * offsets. The callback is registered before each test so the parser can look up structs by class.
 * The plain Application in @Config makes Robolectric start that class in place of the one in the
 * manifest.
 */
package com.zalveren.miaolive.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zalveren.miaolive.StructParserCallback;
import com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil;
import com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic;
import com.zalveren.miaolive.util.ByteUtils;
import com.zalveren.struct.ChatMessage;
import com.zalveren.struct.StructParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The fixed layouts the room jobs rest on: little-endian numbers, UTF-8 strings in zero-padded
 * slots, the struct look-up by name, the login packet that fills the signed-in user (kept across
 * restarts), and the chat / voice seat records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PacketLayoutsTest {

    @Before
    public void setUp() {
        // Registered before every test because the struct tests call toBytes and fromBytes, which
        // need it.
        StructParser.register(new StructParserCallback());
    }

    @Test
    public void numbersAreLittleEndianAndStringsUtf8InZeroPaddedSlots() {
        // 28 bytes in all: an int at 0 to 3, a long at 4 to 11, and a 16-byte string slot at 12 to
        // 27.
        byte[] b = new byte[4 + 8 + 16];
        ByteUtils.writeInt(b, 0, 0x01020304);
        ByteUtils.writeLong(b, 4, 5_000_000_000L);
        // In UTF-8 the first character takes 3 bytes and "a" takes 1, so the slot holds 4 bytes of
        // text followed by zeros. That is why b[16] is 0.
        ByteUtils.writeString(b, 12, "喵a", 16);

        // Little-endian means the lowest byte comes first: 0x01020304 is stored as 0x04, 0x03,
        // 0x02, 0x01.
        assertEquals(0x04, b[0]);
        assertEquals(0x01, b[3]);
        assertEquals(0x01020304, ByteUtils.readInt(b, 0));
        assertEquals(5_000_000_000L, ByteUtils.readLong(b, 4));
        assertEquals("喵a", ByteUtils.readString(b, 12, 16));
        assertEquals(0, b[12 + 4]);
        // Reads past a short buffer give 0 / what is there.
        assertEquals(0, ByteUtils.readInt(new byte[2], 0));
        assertEquals("", ByteUtils.readString(b, 100, 8));
    }

    @Test
    public void regionMatchesCopiesOnlyWhenBothRangesFit() {
        byte[] src = {1, 2, 3, 4, 5};
        byte[] dst = new byte[3];
        // Offsets 2 to 4 of src fit, so 3, 4, 5 are copied and the call returns true. From offset
        // 3 only 2 bytes remain, so the call returns false.
        assertTrue(ByteUtils.regionMatches(src, 2, dst, 0, 3));
        assertArrayEquals(new byte[]{3, 4, 5}, dst);
        assertFalse(ByteUtils.regionMatches(src, 3, dst, 0, 3));
    }

    @Test
    public void chatMessageFillsItsSlotExactly() {
        // The slot length wins both ways: "hi" in a 4-byte slot is zero-padded, and "abc" in a
        // 2-byte slot is cut to "ab".
        assertArrayEquals(new byte[]{'h', 'i', 0, 0}, new ChatMessage("hi", 4).getBytes());
        assertArrayEquals(new byte[]{'a', 'b'}, StructParser.toBytes(new ChatMessage("abc", 2)));
    }

    @Test
    public void structsAreFoundByTheirParseMethodAndWrittenInTheSameOrder() {
        // Three ints make 12 bytes. Reading back the same values in the same fields shows that
        // fromBytes uses the order toBytes wrote.
        MultiGift gift = new MultiGift(7, 3, 1);
        byte[] bytes = StructParser.toBytes(gift);
        assertEquals(12, bytes.length);
        MultiGift back = StructParser.fromBytes(bytes, MultiGift.class);
        assertEquals(7, back.getGiftId());
        assertEquals(3, back.getNum());
        assertEquals(1, back.getGiftType());

        // The bytes are built by hand, so these offsets fix the layout: id at 0, anchor idx at 4.
        byte[] game = new byte[8];
        ByteUtils.writeInt(game, 0, 12);
        ByteUtils.writeInt(game, 4, 3456);
        VoiceGameInfo info = StructParser.fromBytes(game, VoiceGameInfo.class);
        assertEquals(12, info.getId());
        assertEquals(3456, info.getAnchorIdx());
    }

    @Test
    public void loginPacketFillsTheUserAndTheUserSurvivesARestart() throws Exception {
        // Offsets used: idx at 0, nickname slot at 4 (64 bytes), level at 68, cash as a long at
        // 420, uid slot at 428 (64 bytes), and a JSON slot at 700. That slot runs 1024 bytes, up
        // to the buffer's end at 1724.
        byte[] b = new byte[1724];
        ByteUtils.writeInt(b, 0, 10086);
        ByteUtils.writeString(b, 4, "Mia", 64);
        ByteUtils.writeInt(b, 68, 12);
        ByteUtils.writeInt(b, 408, 2);
        ByteUtils.writeLong(b, 420, 888L);
        ByteUtils.writeString(b, 428, "acc1", 64);
        // The jToken asserted below is read from this JSON.
        ByteUtils.writeString(b, 700, "{\"code\":0,\"data\":{\"jToken\":\"tok\"}}", 1024);
        LoginUserInfo info = new LoginUserInfo();
        info.fillBuffer(b);

        User.get().fill(info);
        assertEquals(10086, User.get().getIdx());
        assertEquals("Mia", User.get().getNickname());
        assertEquals(12, User.get().getLevel());
        assertEquals(888L, User.get().getCash());
        assertEquals("acc1", User.get().getUid());
        assertEquals("tok", User.get().getWebKey().getJToken());

        // A new process reads the saved user lazily.
        Field instance = User.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Context context = RuntimeEnvironment.getApplication();
        User.init(context);
        assertEquals(10086, User.get().getIdx());
        assertEquals(888L, User.get().getCash());

        // After logout the user no longer counts as logged in.
        User.logout();
        assertFalse(User.get().isLogin());
    }

    @Test
    public void chatRecordHasFixedHeadAndTextToTheEnd() {
        byte[] text = "hello".getBytes(ByteUtils.CHARSET);
        // A 412-byte fixed head, then the text until the end of the array, so "hello" makes 417
        // bytes. The head holds the sender idx at 0, the receiver idx at 4, the type at 8, the
        // sender name at 28 and the receiver name at 92, each name in 64 bytes.
        byte[] b = new byte[412 + text.length];
        ByteUtils.writeInt(b, 0, 5);
        ByteUtils.writeInt(b, 4, 6);
        ByteUtils.writeInt(b, 8, 1);
        ByteUtils.writeString(b, 28, "from", 64);
        ByteUtils.writeString(b, 92, "to", 64);
        System.arraycopy(text, 0, b, 412, text.length);
        Chat chat = new Chat(b);
        assertEquals(5, chat.getFromUserIdx());
        assertEquals(6, chat.getToUserIdx());
        assertEquals(1, chat.getType());
        assertEquals("from", chat.getFromUserName());
        assertEquals("hello", chat.getContent());
    }

    @Test
    public void voiceSeatAndUpMicRecords() {
        // A 616-byte seat record: user idx at 0, seat index at 4, an audio flag at 8 (1 reads as
        // on), and the nickname slot at 40.
        byte[] seat = new byte[616];
        ByteUtils.writeInt(seat, 0, 77);
        ByteUtils.writeInt(seat, 4, 2);
        ByteUtils.writeInt(seat, 8, 1);
        ByteUtils.writeString(seat, 40, "anchor", 64);
        RoomUser user = new RoomUser();
        user.fillVoiceRoomBuffer(seat);
        assertEquals(77, user.getIdx());
        assertEquals(2, user.getnIndex());
        assertTrue(user.isAudioOn());
        assertEquals("anchor", user.getNickname());

        // The up-mic record is three ints: target user idx, seat index and audio-open flag.
        byte[] up = new byte[12];
        ByteUtils.writeInt(up, 0, 77);
        ByteUtils.writeInt(up, 4, 3);
        ByteUtils.writeInt(up, 8, 1);
        VoiceUpMic upMic = ModelParseUtil.parseVoiceUpMic(up);
        assertEquals(77, upMic.getToUseridx());
        assertEquals(3, upMic.getIndex());
        assertEquals(1, upMic.getIsAudioOpen());
    }
}
