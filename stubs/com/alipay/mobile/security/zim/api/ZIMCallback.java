// Stand-in for the Alipay ZIM face-verification SDK (not on Maven Central): the callback the face check answers through.
package com.alipay.mobile.security.zim.api;

public interface ZIMCallback {
    /** The face check's outcome; the answer tells the SDK whether the app took it. */
    boolean response(ZIMResponse response);
}
