/*
 * Handles a tap on a home banner ad in three steps. It records two analytics events keyed by the
 * banner position, then reports the click through AdClickReporter and PromoStatistics. Last, it
 * routes the tap by the ad's content. Reporting runs before routing, so every tap is counted even
 * when no target applies, for example when the room id is 0 and the link is empty.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.text.TextUtils;

import com.tg.base.model.AdInfo;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.report.AdClickReporter;
import com.zalveren.miaolive.model.event.MxGameEvent;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Banner点击处理工具类
 */
public class BannerClickHandler {

    /**
     * 处理Banner点击事件
     * 
     * @param context Context
     * @param adInfo 广告信息
     * @param position Banner位置索引
     */
    public static void handleBannerClick(Context context, AdInfo adInfo, int position) {
        // 首页顶部轮播统计
        HashMap<String, String> map = new HashMap<>();
        map.put("main_switch_banner", String.valueOf(position));
        MobclickAgent.onEvent(context, "main_switch_banner", map);
        MobclickAgent.onEvent(context, "main_banner_click");
        
        String url = adInfo.getLink();
        int roomId = adInfo.getRoomId();
        
        // 上报广告点击
        AdClickReporter.reportClick(adInfo.getId());
        
        // 上报热门顶部广告点击
        PromoStatistics.reportHotTop(adInfo.getId(), url, adInfo.getImageUrl());
        
        // A non-zero room id opens the live room and wins over any link. Otherwise a link
        // containing the mini-game host fragment posts an MxGameEvent on the default EventBus, and
        // any other link goes to UrlHandler with the position made 1-based (index 0 becomes 1).
        if (roomId != 0) {
            // 跳转到直播间
            context.startActivity(RoomActivity.getIntent(context, new Anchor(adInfo)));
        } else if (!TextUtils.isEmpty(url)) {
            // 检查是否是互动游戏链接
            if (url.contains("minigame.example")) {
                EventBus.getDefault().post(new MxGameEvent());
            } else {
                // 处理URL跳转
                UrlHandler.handleUrl(context, url, position + 1, 3);
            }
        }
    }
}
