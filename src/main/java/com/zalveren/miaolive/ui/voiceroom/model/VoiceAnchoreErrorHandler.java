/*
 * Adapts one failed anchor-list request to the OnError callback: it holds the view model and the
 * VoiceVideoData created for that request and forwards the throwable to handleError, so the
 * failure is reported with that same object.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import com.tg.base.net.callback.OnError;
import com.zalveren.miaolive.model.VoiceVideoData;

public final class VoiceAnchoreErrorHandler implements OnError {
    public final VoiceAnchoreListVM anchorListVM;
    public final VoiceVideoData videoData;

    public VoiceAnchoreErrorHandler(VoiceAnchoreListVM anchorListVM, VoiceVideoData videoData) {
        this.anchorListVM = anchorListVM;
        this.videoData = videoData;
    }

    @Override
    public final boolean onError(Throwable throwable) {
        return this.anchorListVM.handleError(this.videoData, throwable);
    }

}
