// Stand-in for the Geetest captcha 3 SDK (not served by Maven Central): no captcha is shown; only the members the program calls.
package com.geetest.sdk;

public class GT3ErrorBean {
    public String errorCode;
    public String errorDesc;
}
