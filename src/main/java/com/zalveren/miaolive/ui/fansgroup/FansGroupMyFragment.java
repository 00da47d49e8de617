/*
 * Dialog showing a web page with the anchor's fan-group task progress. newInstance hands the
 * task-progress address, the anchor index and the current socket token to ParserFactory.parseD0
 * and its chained calls, and stores the resulting string under "url". onCreate reads that string
 * back. onViewCreated sets up the WebView, registers a JavaScript interface named "android" and
 * intercepts one URL pattern, then loads the page. The JavaScript callbacks dismiss the dialog,
 * load a URL in the same view, or pass the call on to JsBridge. onDestroyView tears the WebView
 * down.
 */
package com.zalveren.miaolive.ui.fansgroup;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.base.util.ParserFactory;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.SendGift;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.JsBridge;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.CustomWebViewClient;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.UrlHandler;

import j.f.h.z;

/**
 * 直播间内点击粉丝团徽章之后直接弹出的网页，展示任务进度。
 */
public class FansGroupMyFragment extends BaseDialogFragment {

    /**
     * Set only in onViewCreated, so it is null before that; onDestroyView checks for this.
     */
    public WebView webView;
    public String url;

    public static FansGroupMyFragment newInstance(int anchorIdx) {
        String mallUrl = DomainConfig.getMallUrl("/H5/FansGr/TaskProgress");
        z urlParam = ParserFactory.parseD0(mallUrl)
                .K("anchoridx", anchorIdx)
                .K("token", BaseSocket.getInstance().getToken());
        Bundle args = new Bundle();
        args.putString("url", urlParam.z());
        FansGroupMyFragment fragment = new FansGroupMyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments url stays null.
            url = bundle.getString("url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fans_group_my, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // Child views are removed before destroy so the WebView is released after the view
            // hierarchy goes away.
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Centers the dialog as a square whose side is the base class width.
        applyWindow(Gravity.CENTER, width, width);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webView);
        UrlHandler.configureWebSettings(webView);
        webView.setBackgroundColor(Color.TRANSPARENT);
        JsInjection jsInjection = new JsInjection(getActivity());
        jsInjection.setCallback(new JsInjection.JsInjectionListener() {

            @Override
            public void openUrl(String url) {
                // URLs the page asks to open load inside this same WebView, not a new screen.
                webView.loadUrl(url);
            }

            @Override
            public void onBack() {
                // Back and close both just dismiss the dialog.
                dismissAllowingStateLoss();
            }

            @Override
            public void close() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onBabyView(String s) {
                // Inside this anonymous class, this is the listener, not the fragment, so JsBridge
                // receives the listener.
                JsBridge.onBabyView(this, s);
            }

            @Override
            public void onPetAction(String s) {
                JsBridge.onPetAction(this, s);
            }

            @Override
            public void onPayRequest(String url, String sign) {
                JsBridge.onPayRequest(this, url, sign);
            }

            @Override
            public void onShare() {
                JsBridge.onShare(this);
            }

            @Override
            public void onAspectRatio(float val) {
                JsBridge.onAspectRatio(this, val);
            }

            @Override
            public void onSendExclusiveGift(SendGift sendGift) {
                JsBridge.onSendExclusiveGift(this, sendGift);
            }

            @Override
            public void onGameExit(int coin) {
                JsBridge.onGameExit(this, coin);
            }

            @Override
            public void onFansClubTask(SendGift sendGift) {
                JsBridge.onFansClubTask(this, sendGift);
            }

            @Override
            public void onOpenSendGift() {
                JsBridge.onOpenSendGift(this);
            }

            @Override
            public void onGoGift() {
                JsBridge.onGoGift(this);
            }

            @Override
            public void onLoadSuccess(float aspectRatio) {
                JsBridge.onLoadSuccess(this, aspectRatio);
            }

            @Override
            public void onPhoneBind() {
                JsBridge.onPhoneBind(this);
            }

            @Override
            public void onFansList(String anchorIdx) {
                JsBridge.onFansList(this, anchorIdx);
            }

            @Override
            public void onOpenMxGame() {
                JsBridge.onOpenMxGame(this);
            }

            @Override
            public void onOpenWheat() {
                JsBridge.onOpenWheat(this);
            }
        });
        // Page scripts reach jsInjection as the global "android"; it is registered before loadUrl
        // so the first page load already sees it.
        webView.addJavascriptInterface(jsInjection, "android");
        UrlHandler.configureWebSettings(webView);
        webView.setWebViewClient(new CustomWebViewClient(requireContext()) {
            @Override
            public boolean handleUrlLoading(WebView view, String url) {
                // Any URL containing "FansGr/UpdateNickName" opens in a separate WebActivity, and
                // returning true keeps this WebView from loading it; other URLs get the default
                // handling.
                if (url.contains("FansGr/UpdateNickName")) {
                    WebActivity.startIntent(FansGroupMyFragment.this.getActivity(), url);
                    return true;
                } else {
                    return super.handleUrlLoading(view, url);
                }
            }
        });
        webView.loadUrl(url);
        webView.reload();
    }
}
