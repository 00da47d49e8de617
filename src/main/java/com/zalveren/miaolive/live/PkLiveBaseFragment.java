/*
 * Sets up the Agora mixed-stream layout for a PK. createTranscoding builds a 540x960 canvas,
 * taking its bitrate, frame rate, latency mode and background from the current User.
 * buildTranscodingUsers places the local user on the left and the other uids on the right.
 * Subclasses keep the uids in pkUids and give both results to the engine.
 */
package com.zalveren.miaolive.live;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.agora.BasePkFragment;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.AgoraImage;

import java.util.ArrayList;
import java.util.List;

public abstract class PkLiveBaseFragment extends BasePkFragment {
    public static final int LIVE_TRANSCODING_BITRATE = 1000;//直播推流比特率
    protected LiveTranscoding transcoding;
    protected List<Integer> pkUids = new ArrayList<>();


    /**
     * The given uid always comes first, at x=10 with zOrder 0, and is skipped inside the list.
     * Every other uid takes the right slot at x=275 with zOrder counting from 2. For uid 5 and
     * list [5, 8], 5 is on the left and 8 is on the right with zOrder 2.
     */
    protected ArrayList<LiveTranscoding.TranscodingUser> buildTranscodingUsers(int uid, List<Integer> uidList) {
        ArrayList<LiveTranscoding.TranscodingUser> transcodingUsers = new ArrayList<>(uidList.size());
        LiveTranscoding.TranscodingUser transcodingUser;

        transcodingUser = new LiveTranscoding.TranscodingUser();
        transcodingUser.uid = uid;
        transcodingUser.alpha = 1.0f;
        transcodingUser.zOrder = 0;
        transcodingUser.x = 10;
        transcodingUser.y = 210;
        transcodingUser.width = 255;
        transcodingUser.height = 408;
        transcodingUsers.add(transcodingUser);

        int i = 1;
        for (int otherUid : uidList) {
            if (otherUid == uid) continue;
            transcodingUser = new LiveTranscoding.TranscodingUser();
            transcodingUser.uid = otherUid;
            transcodingUser.x = 275;
            transcodingUser.y = 210;
            transcodingUser.width = 255;
            transcodingUser.height = 408;
            transcodingUser.zOrder = ++i;
            transcodingUser.alpha = 1.0f;
            transcodingUsers.add(transcodingUser);
        }

        return transcodingUsers;
    }

    protected LiveTranscoding createTranscoding() {

        // The new object is also stored in the transcoding field, so the field and the return
        // value are the same instance.
        transcoding = new LiveTranscoding();
        transcoding.width = 540;
        transcoding.height = 960;
        User user = User.get();
        // A null or non-numeric setting falls back to the default, so toInt("abc", 1000) gives
        // 1000; the frame rate falls back to 15.
        transcoding.videoBitrate = toInt(user.getVideoBitrate(), LIVE_TRANSCODING_BITRATE);
        transcoding.lowLatency = user.getLowLatency() != 0;
        transcoding.videoFramerate = toInt(user.getVideoFramerate(), 15);

        AgoraImage backgroundImg = new AgoraImage();
        backgroundImg.url = user.getPkImgUrl();
        backgroundImg.x = 0;
        backgroundImg.y = 0;
        // The background is sized to the 540x960 output canvas.
        backgroundImg.width = transcoding.width;
        backgroundImg.height = transcoding.height;
        transcoding.backgroundImage = backgroundImg;


        return transcoding;
    }

    private static int toInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
