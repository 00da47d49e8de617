package com.zalveren.miaolive.util;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalveren.miaolive.net.BaseSocket;

/**
 * Opens links: web pages go to WebActivity (by its web_type / web_url extras), other schemes to
 * whatever app handles them. Also the common WebView settings of the app's pages.
 */
public class UrlHandler {

    /** WebActivity, named so that this helper does not load the screen's class. */
    public static final String WEB_ACTIVITY = "com.zalveren.miaolive.ui.activity.WebActivity";

    private static Intent webIntent(Context context) {
        Intent intent = new Intent().setClassName(context, WEB_ACTIVITY);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static boolean isWebUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://");
    }

    /** Opens url in the app's web page; empty urls are ignored. */
    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (!isWebUrl(url)) {
            openExternal(context, url);
            return;
        }
        Intent intent = webIntent(context);
        intent.putExtra("web_type", "");
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", "");
        context.startActivity(intent);
    }

    /**
     * Opens a link from an ad, banner or message. position is the 1-based slot of a banner (0 when
     * none); from names the place of the tap (1 hot list, 2 pop-up ad, 3 banner, 6 system
     * message, ...). Both travel with the page as extras.
     */
    public static void handleUrl(Context context, String link, int position, int from) {
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        if (!isWebUrl(link)) {
            openExternal(context, link);
            return;
        }
        Intent intent = webIntent(context);
        intent.putExtra("web_type", "web_ad");
        intent.putExtra("web_url", link);
        intent.putExtra("web_title", "");
        intent.putExtra("web_game_id", -1);
        intent.putExtra("position", position);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    private static void openByWebType(Context context, String webType) {
        if (context == null) {
            return;
        }
        Intent intent = webIntent(context);
        intent.putExtra("web_type", webType);
        context.startActivity(intent);
    }

    public static void openPrivacy(Context context) {
        openByWebType(context, "web_privacy_protect");
    }

    public static void openPrivacyPolicy(Context context) {
        openPrivacy(context);
    }

    public static void openAnchorAgreement(Context context) {
        openByWebType(context, "web_anchor_specification");
    }

    public static void openMountStore(Context context) {
        openByWebType(context, "web_mount");
    }

    /** The brand's web site, in the app's web page. */
    public static void openHomepage(Context context) {
        openUrl(context, DomainConfig.websiteHost);
    }

    /** The session token the pages take as their "token" parameter ("" before login). */
    public static String buildTokenParam() {
        String token = BaseSocket.getInstance().getToken();
        return token == null ? "" : Uri.encode(token);
    }

    private static void openExternal(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No app handles the scheme: the tap does nothing.
        }
    }

    /** JavaScript, DOM storage, wide view port and mixed content for the app's H5 pages. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void configureWebSettings(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }
}
