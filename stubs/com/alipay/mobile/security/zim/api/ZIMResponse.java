// Stand-in for the Alipay ZIM face-verification SDK (not on Maven Central): the face check's outcome (code 1000 passed).
package com.alipay.mobile.security.zim.api;

public class ZIMResponse {
    public int code;
    public String reason;

    public ZIMResponse(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "ZIMResponse{code=" + code + ", reason='" + reason + "'}";
    }
}
