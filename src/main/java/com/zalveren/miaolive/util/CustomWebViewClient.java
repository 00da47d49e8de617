package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalveren.miaolive.model.User;

import java.util.Locale;

/**
 * The app's WebViewClient. http(s) and file pages load in the WebView; other schemes (tel:,
 * market:, other apps) go to the app that handles them. Each page's "menuType" parameter is
 * reported through reportMenuType, so a host screen can change its menu. A tourist who follows a
 * link to an account-binding page gets the host's tourist-bind prompt instead.
 */
public class CustomWebViewClient extends WebViewClient {

    protected final Context context;
    private final Runnable touristBind;

    public CustomWebViewClient(Context context) {
        this(context, null);
    }

    public CustomWebViewClient(Context context, Runnable touristBind) {
        this.context = context;
        this.touristBind = touristBind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrlLoading(view, request.getUrl().toString());
    }

    /** true when the link was handled here and the WebView must not load it. */
    public boolean handleUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase(Locale.US);
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("file://")) {
            if (touristBind != null && lower.contains("/bind") && User.get() != null && User.get().isTourist()) {
                touristBind.run();
                return true;
            }
            reportMenuTypeOf(url);
            return false;
        }
        if (context == null) {
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No app for the scheme: the link does nothing.
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        reportMenuTypeOf(url);
    }

    private void reportMenuTypeOf(String url) {
        if (url == null) {
            return;
        }
        try {
            String menuType = Uri.parse(url).getQueryParameter("menuType");
            if (menuType != null) {
                reportMenuType(menuType);
            }
        } catch (UnsupportedOperationException ignored) {
            // Opaque uris carry no query.
        }
    }

    /** The "menuType" parameter of a page that loads; nothing by default. */
    public void reportMenuType(String menuType) {
    }
}
