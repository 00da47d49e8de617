/*
 * Shows a weekly user rank page in a WebView with JavaScript on and the page fitted to the screen
 * width. initLayout calls parseIntentExtras, which reads three integers from the launching intent
 * and builds the page address from them, then loads that address; parseIntentExtras must run
 * before loadUrl because it sets url.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.DomainConfig;

public class IronFansActivity extends BaseActivity {
    private WebView webView;
    private int userIdx;
    private int showType;
    private int curUserIdx;
    private String url;
    @Override
    public String getTitleText() {
        return getString(R.string.iron_fans);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_iron_fans);

        webView = findViewById(R.id.wv_fans);
        parseIntentExtras();
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //允许webview访问内容
        webSettings.setAllowContentAccess(true);
        //禁止缓存
        webSettings.setAppCacheEnabled(false);
        //不显示放大缩小控件
        webSettings.setBuiltInZoomControls(false);
        //设置webView推荐使用的窗口
        webSettings.setUseWideViewPort(true);
        //设置webView加载页面自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        //单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //加载url
        webView.loadUrl(url);
    }

    //解析传过来的参数
    private void parseIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // getInt returns 0 for a missing key, but the extras bundle itself must be present or this
        // line throws.
        userIdx = extras.getInt("userIdx");
        showType = extras.getInt("showType");
        curUserIdx = extras.getInt("curUserIdx");
        // For userIdx 12, showType 1 and curUserIdx 34, the rank page address gets
        // "?UserIdx=12&showtype=1&curuseridx=34" appended.
        url = DomainConfig.getBroadUrl("/Rank/UserWeekRank") + "?UserIdx="+ userIdx +
                "&showtype=" + showType +
                "&curuseridx=" + curUserIdx;
    }
}
