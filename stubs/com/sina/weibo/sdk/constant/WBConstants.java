// Stand-in for the old Weibo share SDK (not served by Maven Central): no Weibo client; only the members the program calls.
package com.sina.weibo.sdk.constant;

public class WBConstants {
    public static class ErrorCode {
        public static final int ERR_OK = 0;
        public static final int ERR_CANCEL = 1;
        public static final int ERR_FAIL = 2;
    }
}
