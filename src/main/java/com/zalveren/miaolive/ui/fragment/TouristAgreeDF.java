/*
 * Shows a non-cancelable dialog that loads the user agreement page in a Tencent X5 WebView and
 * waits for the user to press the next button. The page can call into the app through a JavaScript
 * bridge, and a result from that bridge reloads the page. Links the page tries to open leave the
 * dialog: web links go to the recharge H5 screen, and other schemes go to whatever app handles
 * them. Pressing next hands over to the agreement helper and dismisses this dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalveren.kid.AgreementHelper;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.UrlUtil;

public class TouristAgreeDF extends BaseDialogFragment {

    public static TouristAgreeDF newInstance() {

        Bundle args = new Bundle();

        TouristAgreeDF fragment = new TouristAgreeDF();
        // Together with the outside-touch setting in onCreateDialog, this leaves the next button
        // as the only way to close the dialog.
        fragment.setCancelable(false);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_tourist_agree, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = view.findViewById(R.id.web);
        view.findViewById(R.id.btn_next).setOnClickListener(this::onAgreeClick);

        // The bridge is registered under the name "android", so page scripts reach it as
        // window.android. onResult reloads the page so it can show the new state, and onComplete
        // does nothing.
        JsInjection jsInjection = new JsInjection(getActivity());
        jsInjection.setCallback(new JsInjection.Callback() {
            @Override
            public void onResult(String phone) {
                webView.reload();
            }

            @Override
            public void onComplete() {

            }
        });
        webView.addJavascriptInterface(jsInjection, "android");
        WebSettings webSettings = webView.getSettings();
        // Scripts must be enabled or the bridge cannot be called. DOM storage lets the page keep
        // its own storage, and wide viewport with overview mode fits the page to the dialog width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Activity activity = getActivity();
                // With no activity there is nothing to launch from, so returning false lets the
                // WebView load the URL itself.
                if (activity == null) {
                    return false;
                }
                // Non-http links are handed to whichever app can open them
                if (!url.startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // The link is consumed by returning true even when no app can open it, so the
                    // WebView never tries to load an unknown scheme.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    return true;
                }
                // The "http" prefix also matches https. These links always open in the recharge H5
                // activity instead of navigating inside the dialog.
                RechargeH5Activity.startIntent(activity, url);
                return true;
            }
        });

        webView.loadUrl(UrlUtil.buildUrl("/Pages/UserAgreementLayer.html"));
    }

    private void onAgreeClick(View it) {
        // The activity and fragment manager are read while the fragment is still attached, before
        // dismiss runs.
        AgreementHelper.INSTANCE.show(getActivity(), getFragmentManager());
        dismiss();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.shape_white_5dp);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Centers the dialog at 250dp wide, using the inherited height value. This runs in onStart
        // because the dialog window exists by then.
        setWindowLayout(Gravity.CENTER, DensityUtil.dp2px(250.0F), height);
    }
}
