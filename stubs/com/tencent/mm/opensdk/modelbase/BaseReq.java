// Stand-in for the WeChat open SDK (sign-in and pay service, not rebuilt): only the members the program calls.
package com.tencent.mm.opensdk.modelbase;

/** A request to the WeChat app. */
public abstract class BaseReq {
}
