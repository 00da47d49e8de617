package com.zalveren.miaolive.model.event;

/**
 * The outcome of a share: where it went (type) and how it ended (status).
 */
public class EventShare {

    public enum ShareType {
        WECHAT, MOMENTS, QQ, QZONE, WEIBO, FACEBOOK, LINE, COPY
    }

    public enum ShareStatus {
        SUCCESS, FAIL, CANCEL
    }

    private ShareType type;
    private ShareStatus status;

    public EventShare() {
    }

    public EventShare(ShareType type) {
        this.type = type;
    }

    public ShareType getType() {
        return type;
    }

    public void setType(ShareType type) {
        this.type = type;
    }

    public ShareStatus getStatus() {
        return status;
    }

    /** Same as getStatus: how the share ended. */
    public ShareStatus getResult() {
        return status;
    }

    public void setSuccess() {
        status = ShareStatus.SUCCESS;
    }

    public void setFail() {
        status = ShareStatus.FAIL;
    }

    public void setCancel() {
        status = ShareStatus.CANCEL;
    }

    public boolean isSuccess() {
        return status == ShareStatus.SUCCESS;
    }
}
