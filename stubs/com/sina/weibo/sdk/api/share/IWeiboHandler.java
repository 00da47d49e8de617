// Stand-in for the old Weibo share SDK (not served by Maven Central): no Weibo client; only the members the program calls.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse baseResponse);
    }
}
