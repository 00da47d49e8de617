package com.zalveren.miaolive.third.share;

import com.tg.base.util.ToastUtils;

/**
 * The sharing SDKs (WeChat, QQ, Weibo, Facebook) are not part of this build: a share attempt
 * only tells the user that the channel is not available.
 */
final class ShareUnavailable {

    private ShareUnavailable() {
    }

    static void tell(String channel) {
        ToastUtils.showText(channel + " sharing is not available");
    }
}
