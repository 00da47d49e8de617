package com.zalveren.miaolive.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.model.event.EventPayResult;
import com.zalveren.miaolive.third.c.AlipayHandler;
import com.zalveren.miaolive.third.c.PayHandler;
import com.zalveren.miaolive.third.c.WeChatPayHandler;

/**
 * H5 coin top-up page: the web page of "web_red_deposit" inside WebActivity. When the page asks
 * to pay, an order is created with the chosen method; the order comes back as an EventOrder and is
 * paid, and the outcome comes back as an EventPayResult.
 */
public class RechargeH5Activity extends WebActivity {

    private PayHandler payHandler;

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, RechargeH5Activity.class);
        intent.putExtra("web_type", "web_red_deposit");
        return intent;
    }

    /**
     * fromMe: opened from the "Me" tab's coin entry (kept as extra "from_me" for the page).
     */
    public static Intent getIntent(Context context, boolean fromMe) {
        Intent intent = getIntent(context);
        intent.putExtra("from_me", fromMe);
        return intent;
    }

    /**
     * Opened from a VIP charge prompt: type is the prompt's type, para1 and para2 its two values
     * (kept as extras "charge_type", "para1" and "para2" with "from_me" for the page).
     */
    public static Intent getIntent(Context context, int type, int para1, int para2, boolean fromMe) {
        Intent intent = getIntent(context, fromMe);
        intent.putExtra("charge_type", type);
        intent.putExtra("para1", para1);
        intent.putExtra("para2", para2);
        return intent;
    }

    /**
     * Opens the given page (e.g. the user agreement) in this screen, so that a payment started
     * from it is handled here.
     */
    public static void startIntent(Context context, String url) {
        Intent intent = new Intent(context, RechargeH5Activity.class);
        intent.putExtra("web_type", "");
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", "");
        context.startActivity(intent);
    }

    @Override
    protected void onPay(String payType, String id) {
        payHandler = createOrder(this, payType, id);
    }

    /**
     * payType names the method ("alipay", otherwise WeChat); id is the amount to pay. Creates the
     * order and returns the handler that pays it, or null (and says so) when id is no amount.
     */
    public static PayHandler createOrder(Context context, String payType, String id) {
        int cash;
        try {
            cash = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            ToastUtils.showText(context.getString(R.string.recharge_h5_bad_amount));
            return null;
        }
        PayHandler handler = "alipay".equalsIgnoreCase(payType) ? new AlipayHandler() : new WeChatPayHandler();
        handler.createOrder(User.get().getIdx(), cash);
        return handler;
    }

    public void onEvent(EventOrder eventOrder) {
        if (payHandler == null || eventOrder.getOrder() == null) {
            return;
        }
        payHandler.pay(this, eventOrder.getOrder());
    }

    public void onEvent(EventPayResult payResult) {
        if (payResult.getMsg() != null) {
            ToastUtils.showText(payResult.getMsg());
        }
        if (payResult.isSuccess()) {
            web.reload();
        }
    }
}
