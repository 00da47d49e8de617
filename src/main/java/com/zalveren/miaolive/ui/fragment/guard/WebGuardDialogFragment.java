/*
 * Bottom dialog that hosts the guard purchase page in a WebView. newInstance builds the page URL
 * from the target user and room, adding the current user, socket token and channel flags, and
 * stores it in the arguments. onCreate reads the URL back from the arguments, and onCreateView
 * loads it. The page talks back through a JS bridge exposed as "android"; its close call dismisses
 * the dialog and fires RechargeCallback so the host can reload. Links the client routes to
 * handleUrlLoading open in WebActivity instead of this view.
 */
package com.zalveren.miaolive.ui.fragment.guard;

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
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.CustomWebViewClient;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.UrlHandler;

/**
 * 购买守护页
 */

public class WebGuardDialogFragment extends BaseDialogFragment {

    private static String TAG = WebGuardDialogFragment.class.getSimpleName();

    private String url;
    private RechargeCallback rechargeCallback;
    /**
     * With null args no arguments are set, so onCreate leaves url null and the WebView is asked to
     * load null.
     */
    public static WebGuardDialogFragment newInstance(Bundle args) {

        WebGuardDialogFragment fragment = new WebGuardDialogFragment();
        if (null != args) {
            int toUserIdx = args.getInt("to_useridx");
            int roomId = args.getInt("room_id");

            // The channel check chooses between the default broad domain and the configured one;
            // the rest of the query is the same either way. mbrand is 1 for overseas or MoreIn
            // builds and 0 otherwise.
            args.putString("url",
                    ParserFactory.urlOf(AppChannel.isMoreInChannel() ? DomainConfig.getDefaultBroadUrl("/H5/Guard/IndexV2") : DomainConfig.getBroadUrl("/H5/Guard/IndexV2"))
                            .addQuery("useridx", User.get().getIdx())
                            .addQuery("toUseridx", toUserIdx)
                            .addQuery("roomid", roomId)
                            .addQuery("token", BaseSocket.getInstance().getToken())
                            .addQuery("roomtype", 0)
                            .addQuery("mbrand", AppChannel.isOverseasOrMoreIn() ? 1 : 0)
                            .addQuery("lv", 1)
                            .buildUrl());
            // Writes the URL back into the caller's Bundle, so the bundle passed in is changed as
            // well.
            fragment.setArguments(args);
        }
        return fragment;
    }

    public void setRechargeCallback(RechargeCallback rechargeCallback) {
        this.rechargeCallback = rechargeCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            url = arguments.getString("url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_web_guard_layout, container, false);
        // Assigned here, so the bridge callbacks and onDestroy rely on the field declared further
        // down.
        webView = rootView.findViewById(R.id.web_view);
        JsInjection jsInjection = new JsInjection(getActivity());
        jsInjection.setCallback(new JsInjection.JsInjectionListener() {
            @Override
            public void openUrl(String url) {
                // Loads the requested URL inside this same WebView, not in a new screen.
                webView.loadUrl(url);
            }

            @Override
            public void onBack() {
                // Closes without the recharge callback and tolerates being called after the state
                // has been saved.
                dismissAllowingStateLoss();
            }

            @Override
            public void close() {
                // Page-initiated close is treated as a finished purchase: the dialog is dismissed
                // and then the host is told to refresh.
                dismiss();
                if (null != rechargeCallback) {
                    rechargeCallback.onRecharged();
                }
            }
        });
        // Makes jsInjection callable from page script under the name "android".
        webView.addJavascriptInterface(jsInjection, "android");
        UrlHandler.configureWebSettings(webView);
        webView.setWebViewClient(new CustomWebViewClient(requireContext()){
            @Override
            public boolean handleUrlLoading(WebView view, String url) {
                // Returns true after opening the link in WebActivity, so that URL is handled
                // outside this dialog.
                WebActivity.startIntent(getActivity(), url);
                return true;
            }
        });
        webView.loadUrl(url);
        return rootView;
    }

    private WebView webView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is null if onCreateView never ran, for example when the dialog was dismissed
        // before its view was built.
        if (null != webView) {
            webView.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the dialog to the bottom at 500dp high, with the width from the base class.
        applyWindow(Gravity.BOTTOM, width, DensityUtil.dp2px(500.0F));
    }

    public interface RechargeCallback {
        void onRecharged();
    }
}
