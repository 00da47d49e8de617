/*
 * Shows web pages in a WebView. The address is either handed in by the caller or built for one of
 * many in-app pages from the signed-in user, the session token and the area id. loadUrlFromIntent
 * turns the intent's web_type, or its web_url and web_title, into the url and title fields.
 * onCreate then appends areaid when it is missing, configures the view, attaches the JavaScript
 * bridge, loads the page and installs the chrome and page clients. Pages call back through the
 * JsInjection listener, which reloads, shares, closes or delegates to JsBridge, and through
 * reportMenuType, whose value picks the options menu. Image picking waits on FileChooserClient
 * until onActivityResult delivers the REQUEST_PHOTO result.
 */
package com.zalveren.miaolive.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.tg.base.crypto.SignUtil;
import com.tg.base.util.NetworkUtils;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.ActivityEntryManager;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.SendGift;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.model.event.MxGameEvent;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.third.share.ShareHelper;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.JsBridge;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.util.AppUtil;
import com.zalveren.miaolive.util.UrlHandler;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.CustomWebViewClient;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.FileUtil;
import com.zalveren.miaolive.R;

import net.http.param.UrlParam;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own DownloadListener, so any download the page starts is passed to the
 * bridge's downFile instead of the system handler.
 */
public class WebActivity extends BaseActivity implements DownloadListener {
    /**
     * Request code for the gallery picker; onActivityResult forwards only results carrying this
     * code to the chrome client.
     */
    public static final int REQUEST_PHOTO = 10000;
    protected WebView web;
    protected String url;
    protected String title;
    /**
     * A value of -1 means no game. Only the web_ad type sets it, and any other value makes a back
     * press call the page's onCloseJsAndroid first.
     */
    protected int gameId = -1;

    /**
     * After loadUrlFromIntent this is never null, because a missing or empty extra is replaced by
     * "". Later equals calls on it depend on that.
     */
    private String webType;
    /**
     * Starts as "", which matches no case in onCreateOptionsMenu, so no page menu is shown until
     * the page client reports a type.
     */
    private String menuType = "";
    /**
     * When true, onDestroy passes the url field to ActivityEntryManager.autoCash; it is protected
     * so subclasses can switch that off.
     */
    protected boolean needGameAutoCash = true;


    /**
     * Set only for web_iron_fans. It is the anchor for show_type 2 and the current user for
     * show_type 1; any other show_type leaves the previous value, which starts at 0.
     */
    private int targetUserIdx;
    /**
     * Kept in a field so onActivityResult can hand the picker result to the client that started
     * the pick.
     */
    private FileChooserClient chromeClient;
    /**
     * Only the share menu item stores its dialog here, so only that dialog is dismissed on
     * EventShare; the dialog opened from the page's onShare is not kept.
     */
    private ShareBottomDialogFragment shareDialog;
    private JsInjection jsInjection;

    /**
     * Fills url and title from the launching intent. It is also called again from onBabyView after
     * the web_type extra is rewritten, and each call overwrites both fields. A web_type not listed
     * in the switch leaves url and title unchanged.
     */
    private void loadUrlFromIntent() {
        Intent intent = getIntent();
        webType = intent.getStringExtra("web_type");
        // A missing or empty type means a plain page: the address and title come straight from the
        // web_url and web_title extras.
        if (TextUtils.isEmpty(webType)) {
            webType = "";
            url = intent.getStringExtra("web_url");
            title = intent.getStringExtra("web_title");
        } else {
            User user;
            String chkcode;
            String extraParam;
            String argument;
            switch (webType) {
                case "web_red_deposit":
                case "web_contribution":
                case "web_grade":
                case "web_earn":
                case "web_anchor_level":
                case "live_room_manage":
                    // These six types share one signed query: useridx, a chkcode signed over a
                    // fixed prefix plus the uid, and the socket token. The inner switch then picks
                    // the path and extra parameters. For example, idx 42 for web_red_deposit gives
                    // "?useridx=42&chkcode=…&token=…&menuType=0&apiversion=3".
                    user = User.get();
                    chkcode = SignUtil.sign("CHKCODE_SALT_PLACEHOLDER" + user.getUid());
                    extraParam = "?useridx=" + user.getIdx() + "&chkcode=" + chkcode + "&token=" +
                            BaseSocket.getInstance().getToken();
                    title = "";
                    String menuParam;
                    // web_red_deposit and web_earn open the same /Pay/ExChange path and differ
                    // only by apiversion 3 versus 1. For each type, isMoreInChannel chooses the
                    // default broad domain; otherwise the broad or mall domain is used.
                    switch (webType) {
                        case "web_red_deposit":
                            menuParam = extraParam + "&menuType=0&apiversion=3";
                            if (AppChannel.isMoreInChannel()) {
                                url = DomainConfig.getDefaultBroadUrl("/Pay/ExChange") + menuParam;
                            } else {
                                url = DomainConfig.getBroadUrl("/Pay/ExChange") + menuParam;
                            }
                            title = getString(R.string.web_title_recharge);
                            break;
                        case "web_contribution":
                            if (AppChannel.isMoreInChannel()) {
                                url = DomainConfig.getDefaultBroadUrl("/Pay/Devote") + extraParam;
                            } else {
                                url = DomainConfig.getBroadUrl("/Pay/Devote") + extraParam;
                            }
                            title = getString(R.string.web_title_contribution);
                            break;
                        case "web_grade":
                            if (AppChannel.isMoreInChannel()) {
                                url = DomainConfig.getDefaultBroadUrl("/H5/user/MyLevel") + extraParam + "&menuType=0";
                            } else {
                                url = DomainConfig.getMallUrl("/H5/user/MyLevel") + extraParam + "&menuType=0";
                            }
                            title = getString(R.string.web_title_my_level);
                            break;
                        case "web_earn":
                            menuParam = extraParam + "&menuType=0&apiversion=1";
                            if (AppChannel.isMoreInChannel()) {
                                url = DomainConfig.getDefaultBroadUrl("/Pay/ExChange") + menuParam;
                            } else {
                                url = DomainConfig.getBroadUrl("/Pay/ExChange") + menuParam;
                            }
                            title = getString(R.string.web_title_earn);
                            break;
                        // Anchor level does not use the shared signed query: it sends menuType=2,
                        // useridx and token without a chkcode.
                        case "web_anchor_level":
                            menuParam = "?menuType=2&useridx=" + user.getIdx() + "&token=" +
                                    BaseSocket.getInstance().getToken();
                            if (AppChannel.isMoreInChannel()) {
                                url = DomainConfig.getDefaultBroadUrl("/H5/User/AnchorLevel") + menuParam;
                            } else {
                                url = DomainConfig.getBroadUrl("/H5/User/AnchorLevel") + menuParam;
                            }
                            title = getString(R.string.web_title_anchor_level);
                            break;
                        // Room management reuses the AnchorLevel path and tells the page apart
                        // only through apiversion=2 and menuType=0.
                        case "live_room_manage":
                            if (AppChannel.isMoreInChannel()) {
                                url = DomainConfig.getDefaultBroadUrl("/H5/User/AnchorLevel") + extraParam +
                                        "&menuType=0&apiversion=2";
                            } else {
                                url = DomainConfig.getMallUrl("/H5/User/AnchorLevel") + extraParam +
                                        "&menuType=0&apiversion=2";
                            }
                            title = getString(R.string.web_title_room_manage);
                            break;
                        default:
                    }
                    break;
                // The mount store always uses the broad domain whatever the channel. storetype
                // comes from the mount_store_type extra and defaults to 1. No title is set, so the
                // page title is shown once it arrives.
                case "web_mount":
                    user = User.get();
                    String token = BaseSocket.getInstance().getToken();
                    extraParam = "?token=" + token + "&useridx=" + user.getIdx() + "&areaid=" +
                            AppHolder.getInstance().getAreaId() + "&storetype=" +
                            intent.getIntExtra("mount_store_type", 1) + "&menuType=4";
                    url = DomainConfig.getBroadUrl("/H5/Mount/index") + extraParam;
                    break;
                // Three channel branches. The middle one passes the "?useridx=" prefix as part of
                // the path given to getBroadUrl and appends the idx after the helper returns. The
                // other two send userStatus 1 for tourists and 0 otherwise.
                case "web_level":
                    int levelUserIdx = User.get().getIdx();
                    if (AppChannel.isMoreInChannel()) {
                        url = DomainConfig.getDefaultBroadUrl("/H5/User/VipIndex") + "?useridx=" + levelUserIdx +
                                "&menuType=3&inroom=1&areaid=" + AppHolder.getInstance().getAreaId() +
                                "&userStatus=" + (User.get().isTourist() ? 1 : 0);
                    } else if (AppChannel.isChannelIn("Unicom")) {
                        url = DomainConfig.getBroadUrl("/Privilege/Unicomindex?useridx=") + levelUserIdx + "&menuType=0" +
                                "&inroom=1&areaid=" + AppHolder.getInstance().getAreaId();
                    } else {
                        url = DomainConfig.getMallUrl("/H5/User/VipIndex") + "?useridx=" + levelUserIdx +
                                "&menuType=3&inroom=1&areaid=" + AppHolder.getInstance().getAreaId() +
                                "&userStatus=" + (User.get().isTourist() ? 1 : 0);
                    }
                    title = getString(R.string.web_title_level);
                    break;
                case "web_explain":
                    argument = "/Pages/DrivingExplain.html";
                    url = DomainConfig.getBroadUrl(argument) + "?menuType=0";
                    break;
                // Ad pages keep the caller's address and title; the optional game id turns on the
                // close hook in onBackPressed.
                case "web_ad":
                    gameId = intent.getIntExtra("web_game_id", -1);
                    url = intent.getStringExtra("web_url");
                    title = intent.getStringExtra("web_title");
                    break;
                case "intimate_rank":
                    // url briefly holds the raw intimate_rank_idx extra and is then replaced by
                    // the full address; idx "7" becomes
                    // ".../H5/Ranking/IntimateRank?UserIdx=7&areaid=<area>".
                    url = intent.getExtras().getString("intimate_rank_idx");
                    if (AppChannel.isMoreInChannel()) {
                        url = DomainConfig.getDefaultBroadUrl("/H5/Ranking/IntimateRank") + "?UserIdx=" + url +
                                "&areaid=" + AppHolder.getInstance().getAreaId();
                    } else {
                        url = DomainConfig.getBroadUrl("/H5/Ranking/IntimateRank") + "?UserIdx=" + url +
                                "&areaid=" + AppHolder.getInstance().getAreaId();
                    }
                    title = getString(R.string.web_title_intimate_rank);
                    break;
                case "web_iron_fans":
                    Bundle bundle = intent.getExtras();
                    int showType = bundle.getInt("show_type");
                    int cuseridx = User.get().getIdx();
                    if (showType == 2) {
                        targetUserIdx = bundle.getInt("anchor_idx");
                    } else if (showType == 1){
                        targetUserIdx = cuseridx;
                    }

                    String rPhoto = User.get().getPhoto();
                    // The photo is itself an address, so it is percent-encoded before going into
                    // the query. UTF-8 is a charset every Java runtime must support, so the catch
                    // keeps the raw value only in theory.
                    try {
                        rPhoto = URLEncoder.encode(rPhoto, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (AppChannel.isMoreInChannel()) {
                        url = DomainConfig.getDefaultBroadUrl("/H5/Ranking/FansRank") + "?UserIdx=" + targetUserIdx +
                                "&showtype=" + showType +
                                "&curuseridx=" + cuseridx+
                                "&photo=" + rPhoto + "&areaid=" + AppHolder.getInstance().getAreaId();
                    } else {
                        url = DomainConfig.getMallUrl("/H5/Ranking/FansRank") + "?UserIdx=" + targetUserIdx +
                                "&showtype=" + showType +
                                "&curuseridx=" + cuseridx+
                                "&photo=" + rPhoto + "&areaid=" + AppHolder.getInstance().getAreaId();
                    }
                    title = getString(R.string.web_title_iron_fans);
                    break;

                case "room_rank":
                    Bundle bundleRoom = intent.getExtras();
                    String roomId = bundleRoom.getString("web_room_id");
                    String webIdx = bundleRoom.getString("web_idx");
                    if (AppChannel.isMoreInChannel()) {
                        url = DomainConfig.getDefaultBroadUrl("/Rank/RoomRank") + "?roomid=" + roomId
                                + "&useridx=" + webIdx;
                    } else {
                        url = DomainConfig.getBroadUrl("/Rank/RoomRank") + "?roomid=" + roomId
                                + "&useridx=" + webIdx;
                    }
                    title = getString(R.string.web_title_room_rank);
                    break;
                // Hall ranking and week-star ranking (below) call the same giftStarRank path and
                // differ by showtype hall with ranktype=4 versus showtype card. isMaJia is "0"
                // when AppUtil.isAppInstalled returns true, otherwise "1". onCreate hides the
                // action bar for both types.
                case "web_rank":
                    User rankUser = User.get();
                    int rankUserIdx = rankUser.getIdx();
                    String photo = rankUser.getPhoto();
                    try {
                        photo = URLEncoder.encode(photo, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (AppChannel.isMoreInChannel()) {
                        url = DomainConfig.getDefaultBroadUrl("/Rank/giftStarRank") + "?showtype=hall&ranktype=4" +
                                "&useridx=" + rankUserIdx +
                                "&photo=" + photo + "&isMaJia=" + (AppUtil.isAppInstalled() ? "0" : "1");
                    } else {
                        url = DomainConfig.getBroadUrl("/Rank/giftStarRank") + "?showtype=hall&ranktype=4" +
                                "&useridx=" + rankUserIdx +
                                "&photo=" + photo + "&isMaJia=" + (AppUtil.isAppInstalled() ? "0" : "1");
                    }
                    title = getString(R.string.web_title_rank);
                    break;
                case "web_week_star_rank":
                    User weekStarUser = User.get();
                    int userIdx = weekStarUser.getIdx();
                    String weekStarPhoto = weekStarUser.getPhoto();
                    try {
                        weekStarPhoto = URLEncoder.encode(weekStarPhoto, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (AppChannel.isMoreInChannel()) {
                        url = DomainConfig.getDefaultBroadUrl("/Rank/giftStarRank") + "?showtype=card" +
                                "&useridx=" + userIdx +
                                "&photo=" + weekStarPhoto + "&isMaJia=" + (AppUtil.isAppInstalled() ? "0" : "1");
                    } else {
                        url = DomainConfig.getBroadUrl("/Rank/giftStarRank") + "?showtype=card" +
                                "&useridx=" + userIdx +
                                "&photo=" + weekStarPhoto + "&isMaJia=" + (AppUtil.isAppInstalled() ? "0" : "1");
                    }
                    title = getString(R.string.web_title_rank);
                    break;

                // Recharge pages take the address as given with no title; FileChooserClient turns
                // their JavaScript alerts into toasts.
                case "web_recharge":
                    url = intent.getStringExtra("web_url");
                    break;
                case "web_props_store":
                    // Built with the parameter builder, not string concatenation; roomid is fixed
                    // at 0 and v at 2.
                    url = ParserFactory.parse(DomainConfig.getMallUrl("/H5/Props/Index"))
                            .addParam("storetype", 1)
                            .addParam("useridx", User.get().getIdx())
                            .addParam("areaid", AppHolder.getInstance().getAreaId())
                            .addParam("token", BaseSocket.getInstance().getToken())
                            .addParam("roomid", 0)
                            .addParam("v", 2).buildUrl();
                    break;
                case "web_active":
                    Bundle activeBundle = intent.getExtras();
                    String active_url = activeBundle.getString("web_url");
                    String active_anchorId = activeBundle.getString("web_anchor_id");
                    String web_room_id = activeBundle.getString("web_room_id");
                    String active_serverid = activeBundle.getString("web_server_id");
                    // The extras are appended with '&', so the given web_url is expected to carry
                    // a query already; bundleid is the app's package name.
                    url = active_url + "&bundleid=" + "com.zalveren.miaolive" + "&anchorid=" + active_anchorId + "&roomid="
                            + web_room_id + "&serverid=" + active_serverid + "&auto=1&type=4";
                    title = getString(R.string.web_title_active);
                    break;
                // Channels matching isMoreInChannel show the bundled asset copy of the agreement;
                // others load the remote page with the channel's level value as appid.
                case "web_user_agreement":
                    if (AppChannel.isMoreInChannel()) {
                        url = "file:///android_asset/html/about/UserAgreeMent.html";
                    } else {
                        String param = "?menuType=0&appid=" + AppChannel.getLevelValue();
                        url = DomainConfig.getMallUrl("/about/UserAgreeMent") + param;
                    }
                    title = getString(R.string.web_title_user_agreement);
                    break;
                case "web_anchor_specification":
                    url = "file:///android_asset/html/about/AnchorAgreeMent.html";
                    title = getString(R.string.web_title_anchor_rules);
                    break;

                case "web_beauty":
                    int beautyIdx = User.get().getIdx();
                    url = DomainConfig.getPayUrl("/luckyidx/idx.aspx") + "?uid=" + beautyIdx + "&channel=" +
                            AppChannel.getAlphaChannel() + "&introducer=com.zalveren.miaolive&ver=5.9.7";
                    title = getString(R.string.web_title_beauty);
                    break;

                case "web_sub":
                    // A fixed address with no title, so the page's own title is used.
                    url = "https://pay.videoapp.example/googleSub.aspx";
                    break;

                case "web_privacy_protect":
                    url = DomainConfig.getTwUrl("/Privacy.html");
                    title = getString(R.string.web_title_privacy);
                    break;
                // An unknown type assigns nothing, so url and title keep what they held before.
                default:
            }
        }
    }

    /**
     * Runs 100 ms after goBack so that getUrl reflects the page that was returned to. Once history
     * is exhausted and that page is on one specific external host, it reloads it.
     */
    private void reloadIfBlank() {
        if (!web.canGoBack()) {
            if (web.getUrl().contains("partnersite.example")) {
                web.reload();
                return;
            }
        }
    }

    /**
     * Both overloads put an empty web_type, which sends loadUrlFromIntent down the plain path; the
     * one-argument form uses an empty title, so the page title is shown.
     */
    public static void startIntent(Context context, String url) {
        startIntent(context, url, "");
    }

    public static void startIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_type", "");
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        context.startActivity(intent);
    }

    /**
     * An empty type is left out of the intent, which also takes the plain path, but with no
     * web_url extra.
     */
    public static void startWebViewByWebType(Context context, String webType) {
        Intent intent = new Intent(context, WebActivity.class);
        if (!TextUtils.isEmpty(webType)) {
            intent.putExtra("web_type", webType);
        }
        context.startActivity(intent);
    }


    /**
     * 游客绑定提示
     */
    private void showTouristBind() {
        TouristBindDialogFragment.show(this);
    }

    /**
     * Same extras as startIntent but returns the intent for the caller to start. Being static with
     * arguments, it does not replace Activity.getIntent(), which the instance code still calls.
     */
    public static Intent getIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_type", "");
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        return intent;
    }

    /**
     * Empty hook that receives pay requests from the page bridge; subclasses override it to start
     * a payment.
     */
    protected void onPay(String payType, String id) {
    }

    /**
     * Subclasses may supply another layout, but it must contain a WebView with id web, because
     * onCreate looks it up.
     */
    protected int getLayoutRes() {
        return R.layout.activity_web;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.instance.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && chromeClient != null) {
            chromeClient.onFileResult(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The ad game is told it is closing before the back navigation runs. This happens even
        // when the back press only steps back through history.
        if ("web_ad".equals(webType) && gameId != -1 && web != null) {
            web.loadUrl("javascript:onCloseJsAndroid()");
        }

        if (web != null && web.canGoBack()) {
            web.goBack();
            web.postDelayed(this::reloadIfBlank, 100);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadUrlFromIntent must run before the areaid check and loadUrl, because both read the
        // url field.
        super.onCreate(savedInstanceState);
        eventBusRegister();

        loadUrlFromIntent();
        setContentView(getLayoutRes());

        web = findViewById(R.id.web);

        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showStringRes(R.string.network_unavailable_tip);
        }

        // Remote debugging of page contents is turned on only when the app is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        if (url != null && url.length() > 0) {
            // 判断是否已经包含areaId
            Uri uri = Uri.parse(url);
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            if (queryParameterNames == null || queryParameterNames.isEmpty()
                    || !queryParameterNames.contains("areaid")) {
                // 未包含时追加areaId
                url = UrlParam.parse(url).add("areaid", AppHolder.getInstance().getAreaId()).getUrl();
            }
        }
        String logMessage = " ---> " + url;
        // 配置web
        UrlHandler.configureWebSettings(web);
        web.setDownloadListener(this);
        jsInjection = new JsInjection(this);
        // An address handed in (web_url) gets the bridge only on the app's own hosts; the pages
        // this screen builds itself keep it.
        if (getIntent().getStringExtra("web_url") == null || DomainConfig.isOwnHost(url)) {
            web.addJavascriptInterface(jsInjection, "android");
        }
        web.loadUrl(url);
        web.setWebChromeClient(chromeClient = new FileChooserClient());
        // The page client is given showTouristBind to call when a tourist needs to bind an
        // account. The override ignores a repeated menu type; a new value is stored and
        // invalidateOptionsMenu rebuilds the menu from it.
        web.setWebViewClient(new CustomWebViewClient(this, this::showTouristBind) {
            @Override
            public void reportMenuType(String menuType) {
                if (WebActivity.this.menuType.equals(menuType)) {
                    return;
                }
                WebActivity.this.menuType = menuType;
                invalidateOptionsMenu();
            }
        });

        ActionBar actionBar = getSupportActionBar();
        // webType is non-null here because loadUrlFromIntent replaces a missing type with "".
        if (webType.equals("web_rank") || webType.equals("web_week_star_rank")) {
            if (actionBar != null) {
                actionBar.hide();
            }
        }

        // Called by the page's JavaScript. Several handlers pass the listener itself, not the
        // activity, to JsBridge, because `this` inside the anonymous class is the listener.
        jsInjection.setCallback(new JsInjection.JsInjectionListener() {
            @Override
            public void onBabyView(@Nullable String url) {
                // Ignores its argument: it rewrites the intent's type to web_earn, rebuilds the
                // address and loads the outer url field, named explicitly because the parameter
                // shadows it.
                getIntent().putExtra("web_type", "web_earn");
                loadUrlFromIntent();
                web.loadUrl(WebActivity.this.url);
            }

            @Override
            public void onPayRequest(@NonNull String payType, @NonNull String id) {
                WebActivity.this.onPay(payType, id);
            }

            @Override
            public void onLoadSuccess(float time) {
                JsBridge.onLoadSuccess(this, time);
            }

            @Override
            public void onOpenWheat() {
                JsBridge.onOpenWheat(this);
            }

            @Override
            public void onGoGift() {
                JsBridge.onGoGift(this);
            }

            @Override
            public void onOpenMxGame() {
                // The activity closes first, then MxGameEvent is posted so another subscriber can
                // open the game.
                finish();
                EventBus.getDefault().post(new MxGameEvent());
            }

            @Override
            public void onShare() {
                // Shares the url field, which is the starting address plus areaid, not the page
                // currently shown. On gift-star pages the sharer's own useridx becomes 0: the
                // lookbehind requires "?useridx=" or "&useridx=" and (?!\d) stops partial matches.
                // With idx 12, "&useridx=12&photo" becomes "&useridx=0&photo", but "&useridx=123"
                // stays.
                int idx = User.get().getIdx();
                String shareUrl = url;
                if (shareUrl.contains("/Rank/giftStarRank")) {
                    shareUrl = shareUrl.replaceFirst("(?<=[?&]useridx=)" + idx + "(?!\\d)", "0");
                }
                new ShareBottomDialogFragment(idx, 2, shareUrl, title)
                        .showDialog(getSupportFragmentManager());
            }

            @Override
            public void onFansList(String anchorId) {
                JsBridge.onFansList(this, anchorId);
            }

            @Override
            public void onOpenSendGift() {
                JsBridge.onOpenSendGift(this);
            }

            @Override
            public void onPhoneBind() {
                JsBridge.onPhoneBind(this);
            }

            @Override
            public void openUrl(String url1) {
                // Loads the page-supplied address in this same WebView instead of opening a new
                // screen.
                web.loadUrl(url1);
            }

            @Override
            public void onBack() {
                // Closes at once, skipping the history and ad-close handling in onBackPressed.
                finish();
            }

            @Override
            public void onPetAction(String animalUrl) {
                JsBridge.onPetAction(this, animalUrl);
            }

            @Override
            public void onAspectRatio(float aspectRatio) {
                JsBridge.onAspectRatio(this, aspectRatio);
            }

            @Override
            public void onSendExclusiveGift(SendGift sendGift) {
                JsBridge.onSendExclusiveGift(this, sendGift);
            }

            @Override
            public void onGameExit(int type) {
                JsBridge.onGameExit(this, type);
            }

            @Override
            public void onFansClubTask(SendGift sendGift) {
                JsBridge.onFansClubTask(this, sendGift);
            }

            @Override
            public void close() {
                JsBridge.close(this);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu type reported by the page chooses the menu: "1" share, "2" rules, "3" vip, "4"
        // explain. Any other value, including the initial "", falls through to the default.
        switch (menuType) {
            case "1":
                getMenuInflater().inflate(R.menu.menu_web_share, menu);
                return true;
            case "2":
                getMenuInflater().inflate(R.menu.menu_web_rules, menu);
                return true;
            case "3":
                getMenuInflater().inflate(R.menu.menu_web_vip, menu);
                return true;
            case "4":
                getMenuInflater().inflate(R.menu.menu_web_explain, menu);
                return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed after the superclass call. autoCash receives the url field,
        // which onBabyView may have replaced.
        super.onDestroy();
        if (web != null) {
            web.destroy();
        }

        if (needGameAutoCash) {
            ActivityEntryManager.autoCash(url);
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        // The saved file name comes from the download address's filename query parameter; without
        // one the name "third" is used.
        Uri parse = Uri.parse(url);
        String name = parse.getQueryParameter("filename");
        if (TextUtils.isEmpty(name)) {
            name = "third";
        }
        jsInjection.downFile(url, name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventShare eventShare) {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, even ids not handled here.
        switch (item.getItemId()) {
            case R.id.share:
                // A null user shares as idx 0. An empty title is replaced by the app name and kept
                // in the field, so later shares reuse it.
                User user = User.get();
                int userIdx = (user == null) ? 0 : user.getIdx();
                if (TextUtils.isEmpty(title)){
                    title = getString(R.string.app_name);
                }
                // Unlike the page's onShare, this shares the page currently shown; on fans-rank
                // pages the viewer's curuseridx is replaced with 0 before sharing.
                String shareUrl = web.getUrl();
                if (shareUrl.contains("/H5/Ranking/FansRank")) {
                    shareUrl =shareUrl.replace("curuseridx="+String.valueOf(User.get().getIdx()),"curuseridx=0");
                }
                shareDialog = new ShareBottomDialogFragment(userIdx, 2,
                        shareUrl, title);
                shareDialog.showDialog(getSupportFragmentManager());
                break;
            case R.id.recharge:
                // The VIP page opens in a new WebActivity on the pay domain, so this screen stays
                // on the back stack.
                startIntent(this, DomainConfig.getPayUrl("/vip/vipcontent.html"), "喵播VIP");
                break;
            // The explanation page replaces the current page in this WebView instead of opening a
            // new screen.
            case R.id.explain:
                String argument = "/Pages/DrivingExplain.html";
                String url = DomainConfig.getBroadUrl(argument) + "?menuType=0";
                web.loadUrl(url);
                break;
            case R.id.rules:
                if (AppChannel.isMoreInChannel()) {
                    startIntent(this, DomainConfig.getDefaultBroadUrl("/Pages/Anchor/level_explicate.html") + "?menuType=0");
                } else {
                    startIntent(this, DomainConfig.getBroadUrl("/Pages/Anchor/level_explicate.html") + "?menuType=0");
                }
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Chrome client for alerts, titles and picking images. The single-Uri callback is served
     * before the Uri-array one, and each callback is cleared once answered.
     */
    public class FileChooserClient extends WebChromeClient {

        private ValueCallback<Uri> filePathCallback;
        private ValueCallback<Uri[]> filePathsCallback;

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts on recharge pages are confirmed at once and shown as a toast; returning true
            // stops the WebView's own dialog.
            if (webType.equals("web_recharge")) {
                result.confirm();
                ToastUtils.showText(message);
                return true;
            }
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView webView, String receivedTitle) {
            // Title choice: the page title when it is non-empty, otherwise the stored title; the
            // game center name overrides both when the current address contains its configured
            // Android address.
            String title = WebActivity.this.title;
            if (!TextUtils.isEmpty(receivedTitle)) {
                title = receivedTitle;
            }

            // 游戏中心页面使用后台配置的标题
            GameCenterInfo entrance = AppConfigManager.getInstance().getGameCenterInfo();
            if (entrance != null && webView.getUrl().contains(entrance.getAndroidurl())) {
                title = entrance.getGameName();
            }

            setTitle(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathsCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // The callback is kept until onActivityResult. Returning true tells the WebView the
            // callback will be answered, and the WebView will not open another chooser until then.
            this.filePathsCallback = filePathsCallback;
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_PHOTO);
            return true;
        }

        private void handleFilePaths(int resultCode, Intent intent) {
            // Results stay null on cancel or missing data. Clip data yields one Uri per item, but
            // a non-null data string then replaces that list with a single Uri; for example, a
            // picker returning only data gives a one-element array.
            Uri[] results = null;
            if (resultCode == RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            filePathsCallback.onReceiveValue(results);
            filePathsCallback = null;
        }


        /**
         * The single-callback path returns early so the array callback is not also answered. A
         * content Uri is turned into a file Uri through FileUtil.getPath, and a path that cannot
         * be resolved delivers null.
         */
        public void onFileResult(int resultCode, Intent intent) {
            if (filePathCallback != null) {
                Uri data = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    data = intent.getData();
                }
                if (data != null) {
                    String path = FileUtil.getPath(getApplicationContext(), data);
                    Uri uri = path == null ? null : Uri.fromFile(new File(path));
                    filePathCallback.onReceiveValue(uri);
                } else {
                    filePathCallback.onReceiveValue(null);
                }

                filePathCallback = null;
                return;
            }

            if (filePathsCallback != null) {
                handleFilePaths(resultCode, intent);
            }
        }
    }
}
