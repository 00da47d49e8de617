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
import com.zalveren.miaolive.model.event.EventPayResult;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.util.DomainConfig;

/**
 * H5 recharge page shown as a bottom dialog over the room or web page. The page pays through the
 * app, whose outcome arrives as an EventPayResult: its message is shown, and a success closes the
 * dialog.
 */
public class WebRechargeDialogFragment extends BaseDialogFragment {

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

    public void onEvent(EventPayResult payResult) {
        if (payResult.getMsg() != null) {
            ToastUtils.showText(payResult.getMsg());
        }
        if (payResult.isSuccess()) {
            dismiss();
        }
    }
}
