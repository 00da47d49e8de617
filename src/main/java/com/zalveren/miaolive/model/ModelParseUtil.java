/*
 * Turns fixed-layout byte buffers into model objects, one message type at a time. Each type has a
 * pair of methods: a @Keep parseX(byte[]) that creates an empty object, fills it through the
 * matching parse overload and returns it, and a public parse(X, byte[]) that writes into an object
 * the caller already holds. Each parse reads fields at hard-coded offsets with ByteReader. Ints
 * sit four bytes apart and longs eight, and text sits in fixed-width slots whose width is the
 * third argument, so the next field starts right after the slot. No state is kept between calls,
 * and callers must pass a buffer long enough to reach the end of the last field.
 */
package com.zalveren.miaolive.model;

import androidx.annotation.Keep;

import com.zalveren.struct.ByteReader;

/**
 * Holds only static methods. The parse overloads are told apart by the compile-time type of their
 * first argument, so a new message type needs both a parseX entry point and its own parse
 * overload.
 */
public final class ModelParseUtil {

    @Keep
    public static BlessingBagInfo parseBlessingBagInfo(byte[] b) {
        BlessingBagInfo blessingBagInfo = new BlessingBagInfo();
        // Delegating here keeps each type's byte offsets in one place, the parse overload, which
        // both this method and outside callers use.
        parse(blessingBagInfo, b);
        return blessingBagInfo;
    }

    /**
     * A long at 0–7, then ints at 8, 16, 20 and 24, with the percent value read from the 4-byte
     * slot at 12; the last field ends at 28, so b needs at least 28 bytes.
     */
    public static void parse(BlessingBagInfo blessingBagInfo, byte[] b) {
        blessingBagInfo.setNLuckBagId(ByteReader.readLong(b, 0));
        blessingBagInfo.setNLevel(ByteReader.readInt(b, 8));
        blessingBagInfo.setPercent(ByteReader.readPercent(b, 12));
        blessingBagInfo.setNStatus(ByteReader.readInt(b, 16));
        blessingBagInfo.setRemainTime(ByteReader.readInt(b, 20));
        blessingBagInfo.setNAnchorIdx(ByteReader.readInt(b, 24));
    }

    @Keep
    public static RedPacketProgress parseRedPacketProgress(byte[] b) {
        RedPacketProgress redPacketProgress = new RedPacketProgress();
        parse(redPacketProgress, b);
        return redPacketProgress;
    }

    /**
     * A long at 0, six ints from 8 to 27, then the nickname in the 64-byte slot 28–91 (28+64=92)
     * and the photo in the 256-byte slot 92–347, so a full record is 348 bytes.
     */
    public static void parse(RedPacketProgress redPacketProgress, byte[] b) {
        redPacketProgress.setNRedId(ByteReader.readLong(b, 0));
        redPacketProgress.setNUserIdx(ByteReader.readInt(b, 8));
        redPacketProgress.setNCondition(ByteReader.readInt(b, 12));
        redPacketProgress.setNAnChorIdx(ByteReader.readInt(b, 16));
        redPacketProgress.setNTime(ByteReader.readInt(b, 20));
        redPacketProgress.setNDuration(ByteReader.readInt(b, 24));
        redPacketProgress.setNNickName(ByteReader.readString(b, 28, 64));
        redPacketProgress.setNPhoto(ByteReader.readString(b, 92, 256));
    }

    @Keep
    public static BlessingBagResult parseBlessingBagResult(byte[] b) {
        BlessingBagResult blessingBagResult = new BlessingBagResult();
        parse(blessingBagResult, b);
        return blessingBagResult;
    }

    /**
     * A long at 0–7 followed by two ints, so 16 bytes cover every field.
     */
    public static void parse(BlessingBagResult blessingBagResult, byte[] b) {
        blessingBagResult.setNLuckBagId(ByteReader.readLong(b, 0));
        blessingBagResult.setNUserIdx(ByteReader.readInt(b, 8));
        blessingBagResult.setNCash(ByteReader.readInt(b, 12));
    }

    @Keep
    public static RoomInvisible parseRoomInvisible(byte[] b) {
        RoomInvisible roomInvisible = new RoomInvisible();
        parse(roomInvisible, b);
        return roomInvisible;
    }

    /**
     * Five ints back to back at 0 through 16, so 20 bytes.
     */
    public static void parse(RoomInvisible r, byte[] b) {
        r.setUseridx(ByteReader.readInt(b, 0));
        r.setRoomid(ByteReader.readInt(b, 4));
        r.setVisType(ByteReader.readInt(b, 8));
        r.setEnterinvisible(ByteReader.readInt(b, 12));
        r.setRoominvisible(ByteReader.readInt(b, 16));
    }

    @Keep
    public static VipSysChargeInfo parseVipSysChargeInfo(byte[] b) {
        VipSysChargeInfo vipSysChargeInfo = new VipSysChargeInfo();
        parse(vipSysChargeInfo, b);
        return vipSysChargeInfo;
    }

    /**
     * Four consecutive ints at 0, 4, 8 and 12, so 16 bytes.
     */
    public static void parse(VipSysChargeInfo v, byte[] b) {
        v.setType(ByteReader.readInt(b, 0));
        v.setPara1(ByteReader.readInt(b, 4));
        v.setPara2(ByteReader.readInt(b, 8));
        v.setPara3(ByteReader.readInt(b, 12));
    }

    @Keep
    public static RankInfo parseRankInfo(byte[] b) {
        RankInfo rankInfo = new RankInfo();
        parse(rankInfo, b);
        return rankInfo;
    }

    /**
     * Four consecutive ints, so 16 bytes; the room id sits at offset 4 here.
     */
    public static void parse(RankInfo r, byte[] b) {
        r.setUseridx(ByteReader.readInt(b, 0));
        r.setRoomid(ByteReader.readInt(b, 4));
        r.setCurrentrank(ByteReader.readInt(b, 8));
        r.setVisible(ByteReader.readInt(b, 12));
    }


    @Keep
    public static FirstCharge parseFirstCharge(byte[] b) {
        FirstCharge firstCharge = new FirstCharge();
        parse(firstCharge, b);
        return firstCharge;
    }

    /**
     * Four ints at 0–15; here the room id is at offset 8, after the amount, not at 4 as in
     * RankInfo, so the slots can't be shared between the two layouts.
     */
    public static void parse(FirstCharge fC, byte[] b) {
        fC.setUseridx(ByteReader.readInt(b, 0));
        fC.setAmount(ByteReader.readInt(b, 4));
        fC.setRoomid(ByteReader.readInt(b, 8));
        fC.setTouseridx(ByteReader.readInt(b, 12));
    }

    @Keep
    public static LockRoomInfo parseLockRoomInfo(byte[] b) {
        LockRoomInfo lockRoomInfo = new LockRoomInfo();
        parse(lockRoomInfo, b);
        return lockRoomInfo;
    }

    /**
     * Three ints, so 12 bytes.
     */
    public static void parse(LockRoomInfo lockRoomInfo, byte[] b) {
        lockRoomInfo.setIdx(ByteReader.readInt(b, 0));
        lockRoomInfo.setGiftId(ByteReader.readInt(b, 4));
        lockRoomInfo.setGiftNumber(ByteReader.readInt(b, 8));
    }


    @Keep
    public static GuardLevel parseGuardLevel(byte[] b) {
        GuardLevel guardLevel = new GuardLevel();
        parse(guardLevel, b);
        return guardLevel;
    }

    /**
     * Three ints, so 12 bytes.
     */
    public static void parse(GuardLevel guardLevel, byte[] b) {
        guardLevel.setUseridx(ByteReader.readInt(b, 0));
        guardLevel.setGuardLevel(ByteReader.readInt(b, 4));
        guardLevel.setRemainhours(ByteReader.readInt(b, 8));
    }

    @Keep
    public static GuardExpireInfo parseGuardExpireInfo(byte[] b) {
        GuardExpireInfo guardExpireInfo = new GuardExpireInfo();
        parse(guardExpireInfo, b);
        return guardExpireInfo;
    }

    /**
     * Seven ints fill 0–27, then three text slots follow: 28 (64 wide), 92 (128 wide) and 220 (128
     * wide), ending at 348. If one width changes, every later offset shifts by the same amount.
     */
    public static void parse(GuardExpireInfo guardExpireInfo, byte[] b) {
        guardExpireInfo.setFromUseridx(ByteReader.readInt(b, 0));
        guardExpireInfo.setToUseridx(ByteReader.readInt(b, 4));
        guardExpireInfo.setGuardlevel(ByteReader.readInt(b, 8));
        guardExpireInfo.setDiscount(ByteReader.readInt(b, 12));
        guardExpireInfo.setPrice(ByteReader.readInt(b, 16));
        guardExpireInfo.setDaynum(ByteReader.readInt(b, 20));
        guardExpireInfo.setGoodsid(ByteReader.readInt(b, 24));
        guardExpireInfo.setToUserNickname(ByteReader.readString(b, 28, 64));
        guardExpireInfo.setPhoto(ByteReader.readString(b, 92, 128));
        guardExpireInfo.setInfo(ByteReader.readString(b, 220, 128));
    }

    @Keep
    public static VipChargePopup parseVipChargePopup(byte[] b) {
        VipChargePopup vipChargePopup = new VipChargePopup();
        parse(vipChargePopup, b);
        return vipChargePopup;
    }

    /**
     * A type int at 0, then a 128-byte text slot at 4–131.
     */
    public static void parse(VipChargePopup vipChargePopup, byte[] b) {
        vipChargePopup.setType(ByteReader.readInt(b, 0));
        vipChargePopup.setChargeinfo(ByteReader.readString(b, 4, 128));
    }

    @Keep
    public static GuardFreeBarrage parseGuardFreeBarrage(byte[] b) {
        GuardFreeBarrage guardFreeBarrage = new GuardFreeBarrage();
        parse(guardFreeBarrage, b);
        return guardFreeBarrage;
    }

    /**
     * Four ints, so 16 bytes; the FreeShotBarrage layout starts with the same four slots and adds
     * two more.
     */
    public static void parse(GuardFreeBarrage guardFreeBarrage, byte[] b) {
        guardFreeBarrage.setUseridx(ByteReader.readInt(b, 0));
        guardFreeBarrage.setRoomid(ByteReader.readInt(b, 4));
        guardFreeBarrage.setFSBLeft(ByteReader.readInt(b, 8));
        guardFreeBarrage.setRet(ByteReader.readInt(b, 12));
    }

    @Keep
    public static TaskActiveReward parseTaskActiveReward(byte[] b) {
        TaskActiveReward taskActiveReward = new TaskActiveReward();
        parse(taskActiveReward, b);
        return taskActiveReward;
    }

    /**
     * Four ints, then a 64-byte description at 16–79, so 80 bytes.
     */
    public static void parse(TaskActiveReward taskActiveReward, byte[] b) {
        taskActiveReward.setNUserIdx(ByteReader.readInt(b, 0));
        taskActiveReward.setNTaskId(ByteReader.readInt(b, 4));
        taskActiveReward.setNTaskType(ByteReader.readInt(b, 8));
        taskActiveReward.setNRet(ByteReader.readInt(b, 12));
        taskActiveReward.setCDescription(ByteReader.readString(b, 16, 64));
    }

    @Keep
    public static GuardChargeMessage parseGuardChargeMessage(byte[] b) {
        GuardChargeMessage guardChargeMessage = new GuardChargeMessage();
        parse(guardChargeMessage, b);
        return guardChargeMessage;
    }

    /**
     * Seven ints at 0–27, then two 64-byte nicknames at 28 and 92 (28+64) and a 128-byte text at
     * 156 (92+64), ending at 284.
     */
    public static void parse(GuardChargeMessage guardChargeMessage, byte[] b) {
        guardChargeMessage.setRoomid(ByteReader.readInt(b, 0));
        guardChargeMessage.setUseridx(ByteReader.readInt(b, 4));
        guardChargeMessage.setDaynum(ByteReader.readInt(b, 8));
        guardChargeMessage.setOpenbyte(ByteReader.readInt(b, 12));
        guardChargeMessage.setLevel(ByteReader.readInt(b, 16));
        guardChargeMessage.setToUserIdx(ByteReader.readInt(b, 20));
        guardChargeMessage.setWeight(ByteReader.readInt(b, 24));
        guardChargeMessage.setFromUserNickname(ByteReader.readString(b, 28, 64));
        guardChargeMessage.setToUserNickname(ByteReader.readString(b, 92, 64));
        guardChargeMessage.setChargeInfo(ByteReader.readString(b, 156, 128));
    }


    @Keep
    public static TodayCash parseTodayCash(byte[] b) {
        TodayCash todayCash = new TodayCash();
        parse(todayCash, b);
        return todayCash;
    }

    /**
     * Two ints, so 8 bytes.
     */
    public static void parse(TodayCash todayCash, byte[] b) {
        todayCash.setNUserIdx(ByteReader.readInt(b, 0));
        todayCash.setNCash(ByteReader.readInt(b, 4));
    }

    @Keep
    public static TodayContributeMvp parseTodayContributeMvp(byte[] b) {
        TodayContributeMvp todayContributeMvp = new TodayContributeMvp();
        parse(todayContributeMvp, b);
        return todayContributeMvp;
    }

    /**
     * An anchor int at 0, then two 256-byte text slots at 4 and 260 (4+256), ending at 516.
     */
    public static void parse(TodayContributeMvp tMvp, byte[] b) {
        tMvp.setNAnchorIdx(ByteReader.readInt(b, 0));
        tMvp.setPhoto(ByteReader.readString(b, 4, 256));
        tMvp.setCSvg(ByteReader.readString(b, 260, 256));
    }

    @Keep
    public static RedPacketMessage parseRedPacketMessage(byte[] b) {
        RedPacketMessage redPacketMessage = new RedPacketMessage();
        parse(redPacketMessage, b);
        return redPacketMessage;
    }

    /**
     * Two ints, two 64-byte names at 8 and 72, the cash int at 136 and the long red id at 140. The
     * long starts at an offset that is not a multiple of 8, so the layout has no alignment
     * padding; the record ends at 148.
     */
    public static void parse(RedPacketMessage redPacketMessage, byte[] b) {
        redPacketMessage.setMsgType(ByteReader.readInt(b, 0));
        redPacketMessage.setAnchorId(ByteReader.readInt(b, 4));
        redPacketMessage.setFromName(ByteReader.readString(b, 8, 64));
        redPacketMessage.setWinName(ByteReader.readString(b, 72, 64));
        redPacketMessage.setCash(ByteReader.readInt(b, 136));
        redPacketMessage.setRedId(ByteReader.readLong(b, 140));
    }

    @Keep
    public static PotentialInfo parsePotentialInfo(byte[] b) {
        PotentialInfo potentialInfo = new PotentialInfo();
        parse(potentialInfo, b);
        return potentialInfo;
    }

    /**
     * Only the first int is read; any later bytes in b are ignored.
     */
    public static void parse(PotentialInfo potentialInfo, byte[] b) {
        potentialInfo.setUseridx(ByteReader.readInt(b, 0));
    }

    @Keep
    public static VoiceGameInfo parseVoiceGameInfo(byte[] b) {
        VoiceGameInfo voiceGameInfo = new VoiceGameInfo();
        parse(voiceGameInfo, b);
        return voiceGameInfo;
    }

    /**
     * Two ints, so 8 bytes.
     */
    public static void parse(VoiceGameInfo voiceGameInfo, byte[] b) {
        voiceGameInfo.setId(ByteReader.readInt(b, 0));
        voiceGameInfo.setAnchorIdx(ByteReader.readInt(b, 4));
    }

    @Keep
    public static PkForwardEnd parsePkForwardEnd(byte[] b) {
        PkForwardEnd pkForwardEnd = new PkForwardEnd();
        parse(pkForwardEnd, b);
        return pkForwardEnd;
    }

    /**
     * Three ints, then a long at 12–19 that follows them with no padding, so 20 bytes.
     */
    public static void parse(PkForwardEnd pkForwardEnd, byte[] b) {
        pkForwardEnd.setFromIdx(ByteReader.readInt(b, 0));
        pkForwardEnd.setToIdx(ByteReader.readInt(b, 4));
        pkForwardEnd.setToRoomId(ByteReader.readInt(b, 8));
        pkForwardEnd.setOrderId(ByteReader.readLong(b, 12));
    }

    @Keep
    public static DrawLotReward parseDrawLotReward(byte[] b) {
        DrawLotReward rewardInfo = new DrawLotReward();
        parse(rewardInfo, b);
        return rewardInfo;
    }

    /**
     * An int at 0, a long at 4–11 and an int at 12, ending at 16; each offset is the previous
     * offset plus the previous field's size (0+4=4, 4+8=12).
     */
    public static void parse(DrawLotReward rewardInfo, byte[] b) {
        rewardInfo.setUserIdx(ByteReader.readInt(b, 0));
        rewardInfo.setLotId(ByteReader.readLong(b, 4));
        rewardInfo.setStatus(ByteReader.readInt(b, 12));
    }

    @Keep
    public static UserRoomHideInfo parseUserRoomHideInfo(byte[] b) {
        UserRoomHideInfo roomHideInfo = new UserRoomHideInfo();
        parse(roomHideInfo, b);
        return roomHideInfo;
    }

    /**
     * Three ints, so 12 bytes.
     */
    public static void parse(UserRoomHideInfo info, byte[] b) {
        info.setIdx(ByteReader.readInt(b, 0));
        info.setRoomState(ByteReader.readInt(b, 4));
        info.setEnterState(ByteReader.readInt(b, 8));
    }

    @Keep
    public static LiveDuration parseLiveDuration(byte[] b) {
        LiveDuration duration = new LiveDuration();
        parse(duration, b);
        return duration;
    }

    /**
     * Two ints, so 8 bytes.
     */
    public static void parse(LiveDuration duration, byte[] b) {
        duration.setUserIdx(ByteReader.readInt(b, 0));
        duration.setLiveTime(ByteReader.readInt(b, 4));
    }

    @Keep
    public static PkVoiceState parsePkVoiceState(byte[] b) {
        PkVoiceState pkVoiceState = new PkVoiceState();
        parse(pkVoiceState, b);
        return pkVoiceState;
    }

    /**
     * Two ints, so 8 bytes.
     */
    public static void parse(PkVoiceState pkVoiceState, byte[] b) {
        pkVoiceState.setUserIdx(ByteReader.readInt(b, 0));
        pkVoiceState.setStatus(ByteReader.readInt(b, 4));
    }

    @Keep
    public static RedPacketOpen parseRedPacketOpen(byte[] b) {
        RedPacketOpen redPacketOpen = new RedPacketOpen();
        parse(redPacketOpen, b);
        return redPacketOpen;
    }

    /**
     * A long at 0–7, three ints at 8, 12 and 16, then a 64-byte nickname at 20–83.
     */
    public static void parse(RedPacketOpen redPacketOpen, byte[] b) {
        redPacketOpen.setNRedId(ByteReader.readLong(b, 0));
        redPacketOpen.setNUserIdx(ByteReader.readInt(b, 8));
        redPacketOpen.setNAnchorIdx(ByteReader.readInt(b, 12));
        redPacketOpen.setNCash(ByteReader.readInt(b, 16));
        redPacketOpen.setCNickName(ByteReader.readString(b, 20, 64));
    }

    @Keep
    public static RedPacketStatus parseRedPacketStatus(byte[] b) {
        RedPacketStatus redPacketStatus = new RedPacketStatus();
        parse(redPacketStatus, b);
        return redPacketStatus;
    }

    /**
     * A long at 0–7, then two ints, so 16 bytes.
     */
    public static void parse(RedPacketStatus redPacketStatus, byte[] b) {
        redPacketStatus.setNRedId(ByteReader.readLong(b, 0));
        redPacketStatus.setNStatus(ByteReader.readInt(b, 8));
        redPacketStatus.setNCash(ByteReader.readInt(b, 12));
    }

    @Keep
    public static CancelLockRoom parseCancelLockRoom(byte[] b) {
        CancelLockRoom room = new CancelLockRoom();
        parse(room, b);
        return room;
    }

    /**
     * Reads one int; the rest of b is ignored.
     */
    public static void parse(CancelLockRoom room, byte[] b) {
        room.setIdx(ByteReader.readInt(b, 0));
    }

    @Keep
    public static PkCrit parsePkCrit(byte[] b) {
        PkCrit pkCrit = new PkCrit();
        parse(pkCrit, b);
        return pkCrit;
    }

    /**
     * Two ints, so 8 bytes.
     */
    public static void parse(PkCrit pkCrit, byte[] b) {
        pkCrit.setAnchorIdx(ByteReader.readInt(b, 0));
        pkCrit.setSecond(ByteReader.readInt(b, 4));
    }

    @Keep
    public static ChangeRoomInfo parseChangeRoomInfo(byte[] b) {
        ChangeRoomInfo roomInfo = new ChangeRoomInfo();
        parse(roomInfo, b);
        return roomInfo;
    }

    /**
     * Three ints, so 12 bytes.
     */
    public static void parse(ChangeRoomInfo info, byte[] b) {
        info.setNPreUserIdx(ByteReader.readInt(b, 0));
        info.setNNextUserIdx(ByteReader.readInt(b, 4));
        info.setNUserIdx(ByteReader.readInt(b, 8));
    }

    @Keep
    public static FreeShotBarrage parseFreeShotBarrage(byte[] b) {
        FreeShotBarrage barrage = new FreeShotBarrage();
        parse(barrage, b);
        return barrage;
    }

    /**
     * Six ints at 0–23; the first four match the GuardFreeBarrage slots, then type sits at 16 and
     * the broadcast count at 20.
     */
    public static void parse(FreeShotBarrage barrage, byte[] b) {
        barrage.setUseridx(ByteReader.readInt(b, 0));
        barrage.setRoomid(ByteReader.readInt(b, 4));
        barrage.setFSBLeft(ByteReader.readInt(b, 8));
        barrage.setRet(ByteReader.readInt(b, 12));
        barrage.setType(ByteReader.readInt(b, 16));
        barrage.setBroadcastFsbLeft(ByteReader.readInt(b, 20));
    }

    @Keep
    public static NewYearAction parseNewYearAction(byte[] b) {
        NewYearAction action = new NewYearAction();
        parse(action, b);
        return action;
    }

    public static void parse(NewYearAction action, byte[] b) {
        action.setNAnchorIdx(ByteReader.readInt(b, 0));
        action.setNRemainTime(ByteReader.readInt(b, 4));
    }

    @Keep
    public static NewBlindStruct parseNewBlindStruct(byte[] b) {
        NewBlindStruct blindStruct = new NewBlindStruct();
        parse(blindStruct, b);
        return blindStruct;
    }

    /**
     * Unlike the other overloads, this one assigns the fields of NewBlindStruct directly instead
     * of calling setters; four ints, so 16 bytes.
     */
    public static void parse(NewBlindStruct blindStruct, byte[] b) {
        blindStruct.nCurValue = ByteReader.readInt(b, 0);
        blindStruct.nAllValue = ByteReader.readInt(b, 4);
        blindStruct.nRemainLuckTime = ByteReader.readInt(b, 8);
        blindStruct.nLuckTime = ByteReader.readInt(b, 12);
    }

    @Keep
    public static LotteryDrawNotifyBarrage parseLotteryDrawNotifyBarrage(byte[] b) {
        LotteryDrawNotifyBarrage barrage = new LotteryDrawNotifyBarrage();
        parse(barrage, b);
        return barrage;
    }

    /**
     * Three ints at 0–11, a 64-byte name at 12–75 and a 128-byte text at 76–203.
     */
    public static void parse(LotteryDrawNotifyBarrage barrage, byte[] b) {
        barrage.setRoomId(ByteReader.readInt(b, 0));
        barrage.setAnchorIdx(ByteReader.readInt(b, 4));
        barrage.setServerId(ByteReader.readInt(b, 8));
        barrage.setName(ByteReader.readString(b, 12, 64));
        barrage.setLotteryInfo(ByteReader.readString(b, 76, 128));
    }

    @Keep
    public static LockRoomUpStream parseLockRoomUpStream(byte[] b) {
        LockRoomUpStream stream = new LockRoomUpStream();
        parse(stream, b);
        return stream;
    }

    /**
     * An int at 0, then a 256-byte text slot at 4–259.
     */
    public static void parse(LockRoomUpStream stream, byte[] b) {
        stream.setIdx(ByteReader.readInt(b, 0));
        stream.setFlv(ByteReader.readString(b, 4, 256));
    }

    @Keep
    public static EveryDayInfo parseEveryDayInfo(byte[] b) {
        EveryDayInfo everyDayInfo = new EveryDayInfo();
        parse(everyDayInfo, b);
        return everyDayInfo;
    }

    /**
     * Three ints, then two 128-byte text slots at 12 and 140 (12+128), ending at 268.
     */
    public static void parse(EveryDayInfo info, byte[] b) {
        info.setNum(ByteReader.readInt(b, 0));
        info.setSignState(ByteReader.readInt(b, 4));
        info.setPrice(ByteReader.readInt(b, 8));
        info.setInstrude(ByteReader.readString(b, 12, 128));
        info.setIconUrl(ByteReader.readString(b, 140, 128));
    }

    @Keep
    public static LockRoom parseLockRoom(byte[] b) {
        LockRoom lockRoom = new LockRoom();
        parse(lockRoom, b);
        return lockRoom;
    }

    /**
     * Five ints, so 20 bytes.
     */
    public static void parse(LockRoom lockRoom, byte[] b) {
        lockRoom.setUserIdx(ByteReader.readInt(b, 0));
        lockRoom.setGiftId(ByteReader.readInt(b, 4));
        lockRoom.setGiftNumber(ByteReader.readInt(b, 8));
        lockRoom.setDuration(ByteReader.readInt(b, 12));
        lockRoom.setCount(ByteReader.readInt(b, 16));
    }

    @Keep
    public static AddLockTime parseAddLockTime(byte[] b) {
        AddLockTime addLockTime = new AddLockTime();
        parse(addLockTime, b);
        return addLockTime;
    }

    /**
     * Two ints, so 8 bytes.
     */
    public static void parse(AddLockTime addLockTime, byte[] b) {
        addLockTime.setIdx(ByteReader.readInt(b, 0));
        addLockTime.setDuration(ByteReader.readInt(b, 4));
    }

    @Keep
    public static SvgaPlayInfo parseSvgaPlayInfo(byte[] b) {
        SvgaPlayInfo info = new SvgaPlayInfo();
        parse(info, b);
        return info;
    }

    /**
     * A type int, a 128-byte slot at 4–131 and a 256-byte content slot at 132–387.
     */
    public static void parse(SvgaPlayInfo info, byte[] b) {
        info.setType(ByteReader.readInt(b, 0));
        info.setSvgaurl(ByteReader.readString(b, 4, 128));
        info.setContent(ByteReader.readString(b, 132, 256));
    }

    @Keep
    public static MultiGift parseMultiGift(byte[] b) {
        MultiGift multiGift = new MultiGift();
        parse(multiGift, b);
        return multiGift;
    }

    /**
     * Three ints, so 12 bytes.
     */
    public static void parse(MultiGift multiGift, byte[] b) {
        multiGift.setGiftId(ByteReader.readInt(b, 0));
        multiGift.setNum(ByteReader.readInt(b, 4));
        multiGift.setGiftType(ByteReader.readInt(b, 8));
    }

    @Keep
    public static MountChangeInfo parseMountChangeInfo(byte[] b) {
        MountChangeInfo mountChangeInfo = new MountChangeInfo();
        parse(mountChangeInfo, b);
        return mountChangeInfo;
    }

    /**
     * Three ints, so 12 bytes.
     */
    public static void parse(MountChangeInfo mountChangeInfo, byte[] b) {
        mountChangeInfo.setUseridx(ByteReader.readInt(b, 0));
        mountChangeInfo.setMountid(ByteReader.readInt(b, 4));
        mountChangeInfo.setType(ByteReader.readInt(b, 8));
    }

    @Keep
    public static RoomStickerInfo parseRoomStickerInfo(byte[] b) {
        RoomStickerInfo roomStickerInfo = new RoomStickerInfo();
        parse(roomStickerInfo, b);
        return roomStickerInfo;
    }

    /**
     * Seven ints at 0–27, then a 64-byte text at 28–91.
     */
    public static void parse(RoomStickerInfo roomStickerInfo, byte[] b) {
        roomStickerInfo.setIdx(ByteReader.readInt(b, 0));
        roomStickerInfo.setType(ByteReader.readInt(b, 4));
        roomStickerInfo.setX(ByteReader.readInt(b, 8));
        roomStickerInfo.setY(ByteReader.readInt(b, 12));
        roomStickerInfo.setDx(ByteReader.readInt(b, 16));
        roomStickerInfo.setDy(ByteReader.readInt(b, 20));
        roomStickerInfo.setImageID(ByteReader.readInt(b, 24));
        roomStickerInfo.setContent(ByteReader.readString(b, 28, 64));
    }

}
