// Stand-in for the old Weibo share SDK (not served by Maven Central): no Weibo client; only the members the program calls.
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {
    private WeiboShareSDK() {
    }

    /** An API that registers fine but finds no Weibo response in any intent. */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
                return false;
            }
        };
    }
}
