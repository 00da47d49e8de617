package com.zalveren.miaolive.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.ui.multiplayervideo.listener.WebBottomListener;
import com.zalveren.miaolive.util.ViewUtils;

/**
 * In-room web page in a bottom sheet of a fixed height (task pages, fans-group progress, room
 * games). Arguments: "url", "type" (the caller's key for the page) and "heightDp". Subclasses may
 * replace url and heightDp in onCreate, before the page is built. When the page calls
 * {@code android.close()}, {@link #onResultReceived(int)} gets the type and the sheet closes.
 */
public class WebBottomDialogFragment extends BaseDialogFragment {

    protected String url;
    protected int type = -1;
    /** Height of the sheet in dp; 0 or less wraps the page. */
    protected int heightDp;
    protected WebView webView;

    public static WebBottomDialogFragment newInstanceWithHeight(String url, int type, int heightDp) {
        WebBottomDialogFragment fragment = new WebBottomDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("type", type);
        args.putInt("heightDp", heightDp);
        fragment.setArguments(args);
        return fragment;
    }

    /** A sheet that wraps the page's height. */
    public static WebBottomDialogFragment newInstance(String url, int type) {
        return newInstanceWithHeight(url, type, 0);
    }

    private WebBottomListener listener;

    /** Told when the page calls android.onPrimaryAction() / android.onSecondaryAction(). */
    public void setListener(WebBottomListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url");
            type = args.getInt("type", -1);
            heightDp = args.getInt("heightDp");
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new PageBridge(), "android");
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT,
                heightDp > 0 ? ViewUtils.dp(heightDp) : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The page reported that it is done; type is the one the sheet was opened with. */
    protected void onResultReceived(int type) {
    }

    /** Called by the page on a background thread; the result is handled on the main thread. */
    private class PageBridge {
        @JavascriptInterface
        public void onPrimaryAction() {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (isAdded() && listener != null) listener.onPrimaryAction();
            });
        }

        @JavascriptInterface
        public void onSecondaryAction() {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (isAdded() && listener != null) listener.onSecondaryAction();
            });
        }

        @JavascriptInterface
        public void close() {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!isAdded()) return;
                onResultReceived(type);
                dismissAllowingStateLoss();
            });
        }
    }
}
