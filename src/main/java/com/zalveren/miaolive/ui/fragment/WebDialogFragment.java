/*
 * Builds a new WebView each time the view is created, with JavaScript and DOM storage on, and
 * loads the "url" argument into it. onStart sizes the window to full width at the bottom, with the
 * height wrapping the page.
 */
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

/**
 * In-room web page shown as a bottom dialog (lucky bag info, task pages, activity pages).
 * Arguments: "url" and "type", the caller's key for the page (-1 when it has none).
 */
public class WebDialogFragment extends BaseDialogFragment {

    public static WebDialogFragment newInstance(String url, int type) {
        WebDialogFragment fragment = new WebDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read from the arguments on each call, so the result is -1 both when no arguments were set
     * and when they hold no "type".
     */
    public int getType() {
        return getArguments() == null ? -1 : getArguments().getInt("type", -1);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView web = new WebView(inflater.getContext());
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient makes links load inside this WebView instead of being
        // handed to an outside browser.
        web.setWebViewClient(new WebViewClient());
        String url = getArguments() == null ? null : getArguments().getString("url");
        // Without a url the dialog shows an empty WebView.
        if (url != null) {
            web.loadUrl(url);
        }
        return web;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
