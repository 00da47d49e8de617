// Stand-in for the Geetest OneLogin carrier one-tap login SDK (not served by Maven Central): one-tap login is never available; only the members the program calls.
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject jsonObject);

    public void onPrivacyCheckBoxClick(boolean privacyState) {
    }
}
