// Stand-in for the old Weibo auth SDK (sign-in service, not served by Maven Central): only the members the program calls.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
