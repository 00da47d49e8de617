package com.zalveren.miaolive.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.ProgramInfo;
import com.zalveren.miaolive.util.GsonUtil;

/**
 * Pays through the WeChat mini program: an H5 page sends onPay("miniprogram", payData) where
 * payData is the JSON of a {@link ProgramInfo} (the mini program's user name, and the pay token in
 * msg), the same data JsInjection.openWxProgram opens.
 */
public final class WXPayHelper {

    /** The WeChat app id, the same placeholder JsInjection uses. */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static final String PAY_PATH = "pages/pay/pay";

    private WXPayHelper() {
    }

    public static void launchMiniProgramPay(Context context, String payData) {
        ProgramInfo info = GsonUtil.fromJson2(payData, ProgramInfo.class);
        if (info == null) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showStringRes(R.string.no_wechat_platform);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = info.getUsername();
        req.path = String.format("%s?token=%s", PAY_PATH, info.getMsg());
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
