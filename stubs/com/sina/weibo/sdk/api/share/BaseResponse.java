// Stand-in for the old Weibo share SDK (not served by Maven Central): no Weibo client; only the members the program calls.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
