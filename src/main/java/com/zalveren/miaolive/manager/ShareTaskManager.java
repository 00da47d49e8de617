package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.ShareTask;

/**
 * The share task of the signed-in user (shares done and needed), as last received; null until
 * then.
 */
public class ShareTaskManager {

    private static final ShareTaskManager INSTANCE = new ShareTaskManager();

    private volatile ShareTask shareTask;

    public static ShareTaskManager getInstance() {
        return INSTANCE;
    }

    private ShareTaskManager() {
    }

    public ShareTask getShareTask() {
        return shareTask;
    }

    public void setShareTask(ShareTask shareTask) {
        this.shareTask = shareTask;
    }
}
