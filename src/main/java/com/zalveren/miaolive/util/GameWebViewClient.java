package com.zalveren.miaolive.util;

import android.content.Context;
import android.webkit.WebView;

/**
 * WebViewClient of the in-room game layer. With openInWebPage, links the game navigates to open in
 * the app's web screen and the game stays; without it they load in place.
 */
public class GameWebViewClient extends CustomWebViewClient {

    private final boolean openInWebPage;

    public GameWebViewClient(Context context, boolean openInWebPage) {
        super(context);
        this.openInWebPage = openInWebPage;
    }

    @Override
    public boolean handleUrlLoading(WebView view, String url) {
        if (openInWebPage && url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            UrlHandler.openUrl(context, url);
            return true;
        }
        return super.handleUrlLoading(view, url);
    }
}
