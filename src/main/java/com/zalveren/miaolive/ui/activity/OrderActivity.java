/*
 * Confirms a recharge order: it shows the cash and coin amounts from the Intent, offers a two-row
 * payment list and starts the matching PayHandler from the pay button. The chosen handler's
 * createOrder is followed by an EventOrder event, whose order is passed to the same handler's pay.
 * The outcome comes back as an EventPayResult, which onActivityResult can also build from a result
 * Intent. The HeepayHandler path needs READ_PHONE_STATE, so startPayment runs only after
 * PermissionHelper reports the grant, or after the settings screen returns with the permission
 * held.
 */
package com.zalveren.miaolive.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.SwitchManager;
import com.zalveren.miaolive.manager.UserManager;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.TextSpanUtil;
import com.zalveren.miaolive.model.OrderAlipay;
import com.zalveren.miaolive.model.PayItem;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.model.event.EventPayResult;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.third.c.AlipayHandler;
import com.zalveren.miaolive.third.c.HeepayHandler;
import com.zalveren.miaolive.third.c.PayHandler;
import com.zalveren.miaolive.pay.PayType;
import com.zalveren.miaolive.third.c.WeChatPayHandler;
import com.zalveren.miaolive.third.permission.PermissionHelper;
import com.zalveren.miaolive.ui.adapter.PayItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderActivity extends BaseActivity implements PermissionHelper.PermissionCallbacks {


    private ListView payList;
    private List<PayItem> payItems;

    /**
     * payCash and payCoin default to 0 when the Intent lacks the extras.
     */
    private int payCoin;
    private int payCash;
    /**
     * A value of 1 takes the WeChat/Heepay branch. Any other value, including the initial 0, takes
     * the Alipay branch.
     */
    private long selectedPayId;

    private PayItemAdapter payAdapter;
    /**
     * Kept between clicks and replaced only when the chosen path needs a different handler type.
     * onEvent(EventOrder) pays through whichever handler was created last.
     */
    private PayHandler payHandler;
    private User user;
    private Button payButton;


    @Override
    public String getActivityTitle() {
        return getString(R.string.recharge_order);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_order);
        user = UserManager.getInstance().getUser();
        // Without a user, nothing is registered and no listeners are set, so the screen stays
        // inert.
        if (user != null) {
            EventBus.getDefault().register(this);
            TextView tvOrder = findViewById(R.id.money);
            TextView content = findViewById(R.id.pay_content);
            payList = findViewById(R.id.pay_list);
            payButton = findViewById(R.id.pay_button);
            payItems = new ArrayList<>();

            initPayList();


            Intent intent = getIntent();
            if (intent != null) {
                payCash = intent.getIntExtra("pay_cash", 0);
                payCoin = intent.getIntExtra("pay_coin", 0);
            }
            // For example, payCash 30 gives "￥30.0".
            String moneyCash = getString(R.string.cash_money, "￥" + payCash + ".0");
            TextSpanUtil.setSpanText(tvOrder, moneyCash,
                    moneyCash.length() - 1, 22, 0xff000000, 15, getResources().getColor(R.color.black_60));
            String payMoney = getString(R.string.pay_confirm) + " ￥" + payCash + ".0";
            TextSpanUtil.setSpanText(payButton, payMoney, 5, 16, 0xffffffff, 21, 0xffffffff);
            content.setText(getString(R.string.pay_content, payCoin));


            payList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                    // The adapter receives the same id so it can mark the selected row when
                    // redrawn.
                    selectedPayId = id;
                    payAdapter.setSelectedId(selectedPayId);
                    payAdapter.notifyDataSetChanged();
                }
            });

            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ClickUtil check drops rapid repeat taps, so one press does not create
                    // two orders.
                    if (!ClickUtil.isFastDoubleClick()) {
                        boolean isWeChatPay = SwitchManager.getInstance().isOpen(SwitchId.WE_CHAT_PAY);
                        // When the WE_CHAT_PAY switch is closed, the first path falls back to
                        // HeepayHandler behind a phone-state permission request.
                        if (selectedPayId == 1) {
                            if (isWeChatPay) {
                                // If the WeChat client is missing or too old, isWeChatAvailable
                                // has already shown a toast and no order is created.
                                if (isWeChatAvailable()) {
                                    if (payHandler == null || !(payHandler instanceof WeChatPayHandler)) {
                                        payHandler = new WeChatPayHandler();
                                    }
                                    payHandler.createOrder(user.getIdx(), payCash);
                                }
                            } else {
                                // The result reaches onRequestPermissionsResult, which
                                // PermissionHelper turns into onPermissionGranted or
                                // onPermissionDenied.
                                PermissionHelper.with(OrderActivity.this).requestCode(102)
                                        .permissions(new String[]{Manifest.permission.READ_PHONE_STATE})
                                        .rationale(getString(R.string.phone_permission_explanation))
                                        .request();
                            }
                        } else {
                            if (payHandler == null || !(payHandler instanceof AlipayHandler)) {
                                payHandler = new AlipayHandler();
                            }
                            payHandler.createOrder(user.getIdx(), payCash);
                        }
                    }
                }
            });

        }
    }

    private void initPayList() {
        payAdapter = new PayItemAdapter(payItems);
        PayItem wechatItem = new PayItem();
        wechatItem.setDrawableRes(R.drawable.icon_pay_weixin);
        wechatItem.setName(getString(R.string.pay_weixin));
        PayItem alipayItem = new PayItem();
        alipayItem.setDrawableRes(R.drawable.icon_pay_alipay);
        alipayItem.setName(getString(R.string.pay_alipay));
        // The Alipay row is added first and the WeChat row second.
        payItems.add(alipayItem);
        payItems.add(wechatItem);
        payList.setAdapter(payAdapter);
        payAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true only when the WeChat client is installed and reports an API level at or above
     * the fixed threshold. Otherwise it shows a toast explaining why. The app is registered before
     * the level check.
     */
    private boolean isWeChatAvailable() {
        boolean isAvailable = false;
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        if (!wxapi.isWXAppInstalled()) {
            Toast.makeText(this, R.string.register_weixin_fail, Toast.LENGTH_SHORT).show();
        } else {
            wxapi.registerApp("YOUR_WECHAT_APP_ID");
            if (wxapi.getWXAppSupportAPI() < 570425345) {
                Toast.makeText(this, R.string.wx_pay_not_support, Toast.LENGTH_SHORT).show();
            } else {
                isAvailable = true;
            }
        }
        return isAvailable;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventOrder eventOrder) {
        // An ALIPAY order is cast to OrderAlipay and stamped with the displayed price. HEEPAY and
        // WEIXIN orders are passed on unchanged, and other types are ignored.
        if (eventOrder != null && !"".equals(eventOrder.getOrder())) {
            if (eventOrder.getType() == PayType.ALIPAY) {
                OrderAlipay order = (OrderAlipay) eventOrder.getOrder();
                order.setPrice(payCash);
                payHandler.pay(this, order);
            } else if (eventOrder.getType() == PayType.HEEPAY || eventOrder.getType() == PayType.WEIXIN) {
                payHandler.pay(this, eventOrder.getOrder());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPayResult payResult) {
        // Runs for both success and failure, so the button becomes clickable again either way.
        payButton.setClickable(true);

        if (payResult.isSuccess()) {
            // On success it asks the server to refresh the balance, then closes the screen.
            BaseSocket.getInstance().updateCash4Charge();
            Toast.makeText(OrderActivity.this, R.string.pay_success, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(OrderActivity.this, payResult.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventPayResult payResult = new EventPayResult();
        // Maps respCode "01" to success, "00" to a cancel message and "-1" to a failure message.
        // Any other non-empty code is posted with neither set; an empty or missing code posts
        // nothing. The posted result reaches onEvent(EventPayResult) here.
        if (resultCode == 0x1020) {
            String res = data.getExtras().getString("respCode");
            data.getExtras().getString("respMessage");
            if (!TextUtils.isEmpty(res)) {
                if ("01".equals(res)) {
                    payResult.setSuccess(true);
                }
                if ("00".equals(res)) {
                    payResult.setMsg(getString(R.string.pay_cancel));
                }
                if ("-1".equals(res)) {
                    payResult.setMsg(getString(R.string.pay_fail));
                }
                EventBus.getDefault().post(payResult);
            }
        }

        //权限设置界面回调
        if (requestCode == 16061) {
            // On return from the settings screen, Heepay starts only if READ_PHONE_STATE is
            // now held.
            if (PermissionHelper.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                startPayment();
            } else {
                Toast.makeText(this, R.string.setting_permission_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionHelper checks the grants and calls back onPermissionGranted or
        // onPermissionDenied.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // Only request code 102 is issued here, so any grant means the Heepay path.
        startPayment();
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // A denial offers the settings screen. Choosing cancel only shows a toast; returning from
        // settings is handled in onActivityResult.
        PermissionHelper.showSettingDialog(this, getString(R.string.phone_permission_explanation),
                R.string.setting, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(OrderActivity.this, R.string.no_permission, Toast.LENGTH_SHORT).show();
                    }
                }, perms);
    }

    /**
     * Reuses an existing HeepayHandler, or replaces any other handler, before creating the order
     * for the displayed cash amount.
     */
    private void startPayment() {
        if (payHandler == null || !(payHandler instanceof HeepayHandler)) {
            payHandler = new HeepayHandler();
        }
        payHandler.createOrder(user.getIdx(), payCash);
    }

}
