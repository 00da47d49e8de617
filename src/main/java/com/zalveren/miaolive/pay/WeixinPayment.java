/*
 * WeChat Pay channel. fetchOrder requests an OrderWeixin from LiveApi and posts it as an
 * EventOrder on the main thread. pay casts the given object to OrderWeixin and forwards it to the
 * WeChat app as a PayReq.
 */
package com.zalveren.miaolive.pay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalveren.miaolive.model.OrderWeixin;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.net.LiveApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

//微信支付
public class WeixinPayment implements PayChannel {
    @Override
    public void pay(Activity activity, Object obj) {
        // The app id given here must match the req.appId set below.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WEIXIN_APP_ID", true);

        OrderWeixin payWeixin = (OrderWeixin) obj;
        PayReq req = new PayReq();     //微信
        req.appId = "YOUR_WEIXIN_APP_ID";
        req.partnerId = payWeixin.getMchId();
        req.prepayId = payWeixin.getPayId();
        req.nonceStr = payWeixin.getNonceStr();
        req.timeStamp = payWeixin.getTimeStamp();
        // packageValue is the fixed value Sign=WXPay, while the other request fields come from the
        // server order.
        req.packageValue = "Sign=WXPay";
        req.sign = payWeixin.getSign();
        // sendReq only hands off the request; the payment outcome is not returned to this method.
        iwxapi.sendReq(req);
    }

    @Override
    public void fetchOrder(int goods, int payType) {
        LiveApi.createPayOrder(goods, payType, PayType.WEIXIN, OrderWeixin.class).observeOn(AndroidSchedulers.mainThread()).subscribe(orderWeixin -> {
            EventOrder eventOrder = new EventOrder();
            eventOrder.setOrder(orderWeixin);
            eventOrder.setType(PayType.WEIXIN);
            EventBus.getDefault().post(eventOrder);
        });

    }
}
