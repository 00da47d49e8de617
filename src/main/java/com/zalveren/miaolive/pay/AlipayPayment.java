/*
 * Alipay payment channel. fetchOrder asks LiveApi for a server-side order and posts it as an
 * EventOrder on the main thread. pay turns that OrderAlipay into a signed order string and hands
 * it to a payment class loaded by name. The payment outcome comes back only as an EventPayResult
 * on the EventBus, posted from a worker thread.
 */
package com.zalveren.miaolive.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.zalveren.miaolive.model.OrderAlipay;
import com.zalveren.miaolive.model.PayResult;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.model.event.EventPayResult;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

public class AlipayPayment implements PayChannel {

    /**
     * Builds the order as key="value" pairs joined by ampersands, for example
     * partner="..."&seller_id="...". The last five pairs are fixed constants, and the rest come
     * from the server order.
     */
    private String buildParams(OrderAlipay payAli) {
        StringBuilder sb = new StringBuilder();
        sb.append("partner=\"").append(payAli.getPartner()).append("\"");
        sb.append("&seller_id=\"").append(payAli.getSeller_id()).append("\"");
        sb.append("&out_trade_no=\"").append(payAli.getOrderId()).append("\"");
        sb.append("&subject=\"").append(payAli.getSubject()).append("\"");
        sb.append("&body=\"").append(payAli.getBody()).append("\"");
        sb.append("&total_fee=\"").append(payAli.getPrice()).append("\"");
        sb.append("&notify_url=\"").append(payAli.getNotify_url()).append("\"");
        sb.append("&service=\"mobile.securitypay.pay\"");
        sb.append("&payment_type=\"1\"");
        sb.append("&_input_charset=\"utf-8\"");
        sb.append("&it_b_pay=\"30m\"");
        sb.append("&return_url=\"m.alipay.com\"");
        return sb.toString();
    }

    @Override
    public void pay(final Activity activity, Object obj) {
        // obj must be an OrderAlipay, such as the order carried by the EventOrder from fetchOrder;
        // anything else throws ClassCastException.
        OrderAlipay payAli = (OrderAlipay) obj;
        final String orderInfo = buildParams(payAli);
        String sign = payAli.getSign();
        try {
            // The server signature is URL-encoded before it is quoted into the string; if encoding
            // fails, it stays raw.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // sign and sign_type are appended after all other pairs, with RSA as the declared type.
        final String finalOrderInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                String result = "";
                try {
                    // The payment class is found and instantiated by name, and getPay(Activity,
                    // boolean, String) is then invoked reflectively on the new instance.
                    Class<?> aClass = Class.forName("zalveren.com.zm.AliUtils");
                    Object o = aClass.newInstance();
                    Method method = aClass.getDeclaredMethod("getPay", Activity.class, boolean.class, String.class);
                    result = (String) method.invoke(o, activity, true, finalOrderInfo);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }

                // On any reflective failure, result stays empty but still goes through PayResult.
                // Only status 9000 counts as success, and anything else posts a failure with the
                // pay_error message.
                PayResult payResult = new PayResult(result);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                EventPayResult eventPayResult = new EventPayResult();
                if (TextUtils.equals(resultStatus, "9000")) {
                    eventPayResult.setSuccess(true);
                } else {
                    eventPayResult.setSuccess(false);
                    eventPayResult.setMsg(activity.getString(R.string.pay_error));
                }
                EventBus.getDefault().post(eventPayResult);
            }
        };

        // The work runs on a new thread so that pay returns at once. EventBus subscribers receive
        // the result on this thread unless they declare another thread mode.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void fetchOrder(int goods, int payType) {
        // observeOn moves delivery to the main thread, so the EventOrder is posted from there.
        LiveApi.createPayOrder(goods, payType, PayType.ALIPAY, OrderAlipay.class).observeOn(AndroidSchedulers.mainThread()).subscribe(orderAlipay -> {
            EventOrder eventOrder = new EventOrder();
            eventOrder.setOrder(orderAlipay);
            eventOrder.setType(PayType.ALIPAY);
            EventBus.getDefault().post(eventOrder);
        });
    }
}
