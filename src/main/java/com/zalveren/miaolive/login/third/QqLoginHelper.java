package com.zalveren.miaolive.login.third;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ sign-in starter (login type 1): QQ Connect authorises the app and answers its open id and
 * access token, which go to requestThirdPartyLogin.
 */
public class QqLoginHelper extends ThirdPartyLogin {

    static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * The QQ SDK instance that receives the activity result, made when the sign-in starts.
     */
    public Tencent tencent;

    public QqLoginHelper(ThirdLoginCallback callback) {
        super(callback);
    }

    @Override
    protected String getPlatformName() {
        return "QQ";
    }

    @Override
    public boolean login(Activity activity) {
        if (activity == null) {
            return false;
        }
        tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        tencent.login(activity, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (callback == null) {
                    return;
                }
                JSONObject json = (JSONObject) response;
                callback.requestThirdPartyLogin(json.optString("openid"), json.optString("access_token"), "");
            }

            @Override
            public void onError(UiError error) {
                failed();
            }

            @Override
            public void onCancel() {
                cancelled();
            }
        });
        return true;
    }
}
