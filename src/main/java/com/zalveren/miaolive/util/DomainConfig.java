/*
 * Holds the app's service hosts and page URLs as mutable statics, and builds full URLs by joining
 * a host with a path. The private `host` check sends every getter that uses it to a test domain
 * kept in preferences when the `isTestDomian` flag is set. `switchDomain` rewrites the host
 * strings in place at runtime, and which set it rewrites depends on the app channel. `isOwnHost`
 * compares a URL's host against the same table.
 */
package com.zalveren.miaolive.util;

import android.net.Uri;

import com.tg.base.util.BaseConfig;
import com.zalveren.miaolive.net.BaseSocket;

public class DomainConfig extends BaseConfig {

    /**
     * Public and mutable: `switchDomain` rewrites it in place on the MoreIn channel, so callers
     * reading it directly see the switched value.
     */
    public static String websiteHost = "https://www.brand-site.example";
    public static String customerServiceUrl = "https://cust.main-service.example/client_phone.aspx?type=button&uid=all&all&siteid=117&style=default&cid=&name=&sex=0";
    public static final int DOMAIN_WS_PORT = 10000;
    public static final String[] excludedDomains = {
            "excluded-one.example",
            "excluded-two.example",
    };
    public static final String[] appPackageNames = {
            "com.zalveren.miaolive",
            "com.zalveren.miaolive.huawei",
            "com.acfantastic.moreinlive"
    };
    private static String twHost = "https://tw1.brand-site.example";
    private static String broadHost = "https://broad.main-service.example";
    /**
     * Captured once when the class initialises, before any `switchDomain` call, so
     * `getDefaultBroadUrl` keeps the original broad host after `broadHost` has been rewritten.
     */
    private static final String defaultBroadHost = broadHost;
    private static String payLiveHost = "https://livepay.main-service.example";
    private static String payHost = "https://pay.main-service.example";
    private static String apiHost = "https://api.main-service.example";
    private static String liveApiHost = "https://liveapi.main-service.example";
    private static String tgApiHost = "https://gateway.partner-api.example";
    private static String resHost = "https://res.main-service.example";
    private static String liveGlHost = "https://livegl.main-service.example";
    private static String catchatHost = "https://catchatapi.main-service.example";
    private static String mallHost = "https://mall.main-service.example";
    /** The signing service (SignatureDialogFragment's upload). */
    private static String signHost = "https://203.0.113.10";
    public static String activityUrl = "http://www.brand-site.example/2019/20190919/index.html";
    private static String payWebsiteHost = "https://pay.brand-site.example";
    public static String roomPicUploadPath = "/MultiRoom/RoomPicUpload";
    public static String voiceRoomAdminPath = "/VoiceRoom/GetVoiceRoomAdmin";
    public static String roomAdminPath = "/MultiRoom/GetRoomAdmin";
    public static String flotlmPath = "/flotlm/flotlm"; // 多人直播音视频流
    public static String flotvmPath = "/vom/flotvm"; // 语音直播音视频流
    public static String multiRoomRankPath = "/H5/Ranking/MultiRoomRank"; // 多人直播区域排行榜
    public static String multiRoomSongerRankPath = "/H5/Ranking/MultiRoomSongerRank"; // 多人直播麦序排行榜
    public static String voiceRoomRankPath = "/H5/Ranking/VoiceRoomRank"; // 语音直播区域排行榜
    public static String hdlPlayHost = "http://pili-live-hdl.stream-cdn.example";
    public static String publishHost = "http://pili-publish.stream-cdn.example";
    public static String publishDomain = "pili-publish.stream-cdn.example";
    public static String rtmpPublishUrl = "rtmp://pili-publish.stream-cdn.example";
    public static String pushDomain = "push.stream-cdn.example";
    public static String rtmpPushUrl = "rtmp://push.stream-cdn.example";
    public static String giftPackageUrl = "https://liveapi.partner-site.example/Active/GiftPackage/index.aspx";//礼包H5
    public static String senseMeLicenseUrl = "http://liveimg.stream-cdn.example/SenseME-Android2.lic";
    private static String recruitUrlValue = "http://www.brand-site.example/2017/2017recruit/recruit.html";
    /** The magic box H5 page's path on the mall host (getMallUrl), opened from the room's function panel. */
    public static final String MAGIC_BOX_PATH = "/H5/MagicBox/Index";
    public static String stickerDataPath = "/pic/Sticker/data.json";//贴纸icon文件地址
    public static String gamesHost = "http://games.game-portal.example/";

    public static void switchDomain(String nsDomain) {
        if (AppChannel.isMoreInChannel()) {
            // Switching back to the default website domain on this channel changes nothing.
            if ("brand-site.example".equals(nsDomain)) {
                return;
            }
            twHost = twHost.replace("https", "https")
                    .replace("brand-site.example", nsDomain);
            payWebsiteHost = payWebsiteHost.replace("https", "https")
                    .replace("brand-site.example", nsDomain);
            recruitUrlValue = recruitUrlValue.replace("https", "https")
                    .replace("brand-site.example", nsDomain);
            activityUrl = activityUrl.replace("https", "https")
                    .replace("brand-site.example", nsDomain);
            websiteHost = websiteHost.replace("https", "https")
                    .replace("brand-site.example", nsDomain);
        } else {
            // The socket domain is set before the early return below, so it is updated even when
            // the HTTP hosts already point at `nsDomain`.
            BaseSocket.getInstance().setDomain(nsDomain);
            // `broadHost` holds `main-service.example` at start, so passing the default domain
            // returns here. After a switch, a repeat call with the same domain also returns here,
            // because `broadHost` now contains it.
            if (broadHost.contains(nsDomain)) {
                return;
            }
            // After one switch these strings no longer contain `main-service.example`, so a later
            // switch to yet another domain changes only the socket domain.
            twHost = twHost.replace("https", "https")
                    .replace("main-service.example", nsDomain);
            broadHost = broadHost.replace("https", "https")
                    .replace("main-service.example", nsDomain);
            payLiveHost = payLiveHost.replace("https", "https")
                    .replace("main-service.example", nsDomain);
            payHost = payHost.replace("https", "https")
                    .replace("main-service.example", nsDomain);
            apiHost = apiHost.replace("https", "https")
                    .replace("main-service.example", nsDomain);
            liveApiHost = liveApiHost.replace("https", "https")
                    .replace("main-service.example", nsDomain);
            tgApiHost = tgApiHost.replace("https", "https")
                    .replace("main-service.example", nsDomain);
            resHost = resHost.replace("https", "https")
                    .replace("main-service.example", nsDomain);
            liveGlHost = liveGlHost.replace("https", "https")
                    .replace("main-service.example", nsDomain);
            catchatHost = catchatHost.replace("https", "https")
                    .replace("main-service.example", nsDomain);
            hdlPlayHost = hdlPlayHost.replace("main-service.example", nsDomain);
            publishHost = publishHost.replace("main-service.example", nsDomain);
            publishDomain = publishDomain.replace("main-service.example", nsDomain);
            rtmpPublishUrl = rtmpPublishUrl.replace("main-service.example", nsDomain);
            pushDomain = pushDomain.replace("main-service.example", nsDomain);
            rtmpPushUrl = rtmpPushUrl.replace("main-service.example", nsDomain);
            senseMeLicenseUrl = senseMeLicenseUrl.replace("main-service.example", nsDomain);
            mallHost = mallHost.replace("main-service.example", nsDomain);
            // `customerServiceUrl` is a full page URL, rewritten in place like the hosts;
            // `signHost` and `defaultBroadHost` are never rewritten.
            customerServiceUrl = customerServiceUrl.replace("main-service.example", nsDomain);
        }
    }

    public static String getMallUrl(String path) {
        // Passes through `host`, so with the test-domain flag on the mall host is replaced by the
        // test domain.
        return host(mallHost) + path;
    }

    public static String getDefaultBroadUrl(String path) {
        // Ignores `switchDomain` but still honours the test-domain flag.
        return host(defaultBroadHost) + path;
    }

    public static String getLiveApiUrl(String path) {
        return host(liveApiHost) + path;
    }

    public static String getLiveGlUrl(String path) {
        return host(liveGlHost) + path;
    }

    public static String getResUrl(String path) {
        return host(resHost) + path;
    }

    public static String getRecruitUrl() {
        // Returned as stored, without `host`, so the test-domain flag does not apply to it.
        return recruitUrlValue;
    }

    public static String getPayLiveUrl(String path) {
        return host(payLiveHost) + path;
    }

    public static String getBroadUrl(String path) {
        // Does its own flag check and then uses `broadHost` directly, which has the same effect as
        // going through `host`.
        if (SpUtil.getBoolean("isTestDomian", false)) {
            return getTestDomainUrl(path);
        }
        return broadHost + path;
    }

    public static String getPayUrl(String path) {
        return host(payHost) + path;
    }

    public static String getPayWebsiteUrl(String path) {
        return host(payWebsiteHost) + path;
    }

    public static String getTwUrl(String path) {
        return host(twHost) + path;
    }

    public static String getTestDomainUrl(String path) {
        String toString = SpUtil.getString("test_doamin", "");

        if (!toString.startsWith("http://") && !toString.startsWith("https://")) {
            toString = "http://" + toString;
        }

        return toString + path;
    }

    /** The API host (apiHost). */
    public static String getApiUrl(String path) {
        return host(apiHost) + path;
    }

    /** A path on the broad host. */
    public static String buildUrl(String path) {
        return getBroadUrl(path);
    }

    /**
     * With the test-domain flag (isTestDomian, set on the debug screen) every host is the test
     * domain, as getBroadUrl already does for the broad host.
     */
    private static String host(String host) {
        if (SpUtil.getBoolean("isTestDomian", false)) {
            return getTestDomainUrl("");
        }
        return host;
    }

    public static String getSignUrl(String path) {
        // `signHost` is never rewritten by `switchDomain`, so only the test-domain flag can change
        // it.
        return host(signHost) + path;
    }

    public static String getTgApiUrl(String path) {
        return host(tgApiHost) + path;
    }

    /**
     * Whether url's host is one of the app's own hosts above (the test domain too while it is on),
     * so that a page there may get the user's token and the app's script bridge.
     */
    public static boolean isOwnHost(String url) {
        // A null URL, or one that `Uri.parse` finds no host in, is never treated as the app's own.
        String urlHost = url == null ? null : Uri.parse(url).getHost();
        if (urlHost == null) {
            return false;
        }
        // `host("")` is an empty string while the flag is off, whose parsed host is null and so
        // matches nothing; while the flag is on it is the test domain. Full URLs in the list count
        // only by their host part, and the comparison ignores case, scheme, port and path.
        for (String own : new String[]{host(""), websiteHost, twHost, broadHost, defaultBroadHost, payLiveHost,
                payHost, apiHost, liveApiHost, tgApiHost, resHost, liveGlHost, catchatHost, mallHost,
                payWebsiteHost, activityUrl, recruitUrlValue, customerServiceUrl, giftPackageUrl, gamesHost}) {
            if (urlHost.equalsIgnoreCase(Uri.parse(own).getHost())) {
                return true;
            }
        }
        return false;
    }

}
