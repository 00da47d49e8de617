// Stand-in for the old Weibo share SDK (not served by Maven Central): no Weibo client; only the members the program calls.
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response);
}
