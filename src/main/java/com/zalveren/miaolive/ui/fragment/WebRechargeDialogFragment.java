package com.zalveren.miaolive.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.model.event.EventPayResult;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.third.c.PayHandler;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.util.DomainConfig;

/**
 * H5 recharge page shown as a bottom dialog over the room or web page. The page pays through the
 * app's "android" interface: an order is created with the chosen method, comes back as an
 * EventOrder and is paid; the outcome arrives as an EventPayResult: its message is shown, and a
 * success closes the dialog.
 */
public class WebRechargeDialogFragment extends BaseDialogFragment {

    private PayHandler payHandler;

    public static WebRechargeDialogFragment newInstance(FragmentActivity activity) {
        return new WebRechargeDialogFragment();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView web = new WebView(inflater.getContext());
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        // the app's interface, as WebActivity adds it: the page's pay call orders and pays here
        JsInjection jsInjection = new JsInjection(requireActivity());
        jsInjection.setCallback(new JsInjection.JsInjectionListener() {
            @Override
            public void openUrl(String url) {
                web.loadUrl(url);
            }

            @Override
            public void onBack() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onPayRequest(String payType, String id) {
                payHandler = RechargeH5Activity.createOrder(requireContext(), payType, id);
            }
        });
        web.addJavascriptInterface(jsInjection, "android");
        web.loadUrl(DomainConfig.getBroadUrl("/Pay/ExChange") + "?useridx=" + User.get().getIdx()
                + "&token=" + BaseSocket.getInstance().getToken() + "&menuType=0&apiversion=3");
        registerEventBus();
        return web;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void onEvent(EventOrder eventOrder) {
        if (payHandler != null && eventOrder.getOrder() != null) {
            payHandler.pay(requireActivity(), eventOrder.getOrder());
        }
    }

    public void onEvent(EventPayResult payResult) {
        if (payResult.getMsg() != null) {
            ToastUtils.showText(payResult.getMsg());
        }
        if (payResult.isSuccess()) {
            dismiss();
        }
    }
}
