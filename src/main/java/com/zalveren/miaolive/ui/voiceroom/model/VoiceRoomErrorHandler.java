/*
 * Carries the room-list view model and the VoiceVideoData of one request into the OnError
 * callback, handing any throwable to handleError so the failure is published with that same
 * object.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import com.tg.base.net.callback.OnError;
import com.zalveren.miaolive.model.VoiceVideoData;

public final class VoiceRoomErrorHandler implements OnError {
    public final VoiceRoomListVM roomListVM;
    public final VoiceVideoData videoData;

    public VoiceRoomErrorHandler(VoiceRoomListVM roomListVM, VoiceVideoData videoData) {
        this.roomListVM = roomListVM;
        this.videoData = videoData;
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return this.roomListVM.handleError(this.videoData, throwable);
    }

}
