// Stand-in for the Geetest OneLogin carrier one-tap login SDK (not served by Maven Central): one-tap login is never available; only the members the program calls.
package com.geetest.onelogin;

import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** requestToken answers, on the main thread, that one-tap login is not available (status 500). */
public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    private final Map<String, AuthRegisterViewConfig> registerViews = new HashMap<>();
    private AbstractOneLoginListener listener;

    private OneLoginHelper() {
    }

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper addOneLoginRegisterViewConfig(String viewId, AuthRegisterViewConfig config) {
        registerViews.put(viewId, config);
        return this;
    }

    public void requestToken(OneLoginThemeConfig themeConfig, AbstractOneLoginListener listener) {
        this.listener = listener;
        JSONObject result = new JSONObject();
        try {
            result.put("status", 500);
            result.put("errorCode", -1);
            result.put("msg", "one-tap login not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.listener == listener) {
                listener.onResult(result);
            }
        });
    }

    public boolean isPrivacyChecked() {
        return false;
    }

    public void stopLoading() {
    }

    public void dismissAuthActivity() {
    }

    public void removeOneLoginListener() {
        listener = null;
        registerViews.clear();
    }
}
