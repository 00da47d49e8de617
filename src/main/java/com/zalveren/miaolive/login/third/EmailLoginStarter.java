package com.zalveren.miaolive.login.third;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * WeChat sign-in (login type 2). login() asks the WeChat app for an authorisation code and
 * returns false when WeChat is not installed (the caller tells the user). The answer comes back
 * as a {@link SendAuth.Resp} on the event bus: its code goes to requestThirdPartyLogin.
 */
public class EmailLoginStarter extends ThirdPartyLogin {

    static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    static final String SCOPE = "snsapi_userinfo";

    public EmailLoginStarter(ThirdLoginCallback callback) {
        super(callback);
    }

    @Override
    protected String getPlatformName() {
        return "WeChat";
    }

    @Override
    public boolean login(Activity activity) {
        if (activity == null) {
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WEIXIN_APP_ID, true);
        if (!api.isWXAppInstalled()) {
            return false;
        }
        api.registerApp(WEIXIN_APP_ID);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE;
        req.state = String.valueOf(System.currentTimeMillis());
        return api.sendReq(req);
    }

    @Subscribe
    public void onEvent(SendAuth.Resp resp) {
        EventBus.getDefault().unregister(this);
        if (callback == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            callback.requestThirdPartyLogin("", resp.code, "");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onCancel();
        } else {
            callback.onThirdPartyLoginFailed(resp.errStr == null ? "WeChat sign-in failed" : resp.errStr);
        }
    }

    @Override
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.release();
    }
}
