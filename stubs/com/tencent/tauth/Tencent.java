// Stand-in for the Tencent QQ Connect SDK (not served by Maven Central): only the members the program calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.zalveren.stub.ThisMachine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The QQ app cannot be had here: login authorises at once and answers the listener with a
 * made-up identity of this machine (open id and access token), in the JSON shape QQ gives.
 */
public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        String machine = ThisMachine.id();
        try {
            listener.onComplete(new JSONObject()
                    .put("ret", 0)
                    .put("openid", "qq-" + machine)
                    .put("access_token", appId + "-" + machine)
                    .put("expires_in", 7776000));
        } catch (JSONException e) {
            listener.onError(new UiError());
        }
        return 0;
    }
}
