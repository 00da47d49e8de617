/*
 * Turns the outcome callbacks of a Tencent IUiListener share into EventShare events posted on the
 * default EventBus. Complete, error and cancel each build a fresh event, tag it with the share
 * type fixed at construction, and mark it as success, fail or cancel. onWarning posts nothing.
 */
package com.zalveren.miaolive.callback;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.zalveren.miaolive.model.event.EventShare;

public class ShareListener implements IUiListener {

    /**
     * Set once by the constructor and copied into every posted event, so subscribers can match an
     * outcome to the share that produced it.
     */
    private EventShare.ShareType shareType;

    public ShareListener(EventShare.ShareType shareType) {
        this.shareType = shareType;
    }

    @Override
    public void onComplete(Object o) {
        EventShare eventShare = new EventShare();
        eventShare.setType(shareType);
        eventShare.setSuccess();
        org.greenrobot.eventbus.EventBus.getDefault().post(eventShare);
    }

    @Override
    public void onError(UiError uiError) {
        EventShare eventShare = new EventShare();
        eventShare.setType(shareType);
        eventShare.setFail();
        org.greenrobot.eventbus.EventBus.getDefault().post(eventShare);
    }

    @Override
    public void onCancel() {
        EventShare eventShare = new EventShare();
        eventShare.setType(shareType);
        eventShare.setCancel();
        org.greenrobot.eventbus.EventBus.getDefault().post(eventShare);
    }

    public void onWarning(int i) {

    }

}
