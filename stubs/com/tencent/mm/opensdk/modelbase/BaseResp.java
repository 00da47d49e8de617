// Stand-in for the WeChat open SDK (sign-in and pay service, not rebuilt): only the members the program calls.
package com.tencent.mm.opensdk.modelbase;

/** The WeChat app's answer to a request: errCode is one of {@link ErrCode}. */
public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
}
