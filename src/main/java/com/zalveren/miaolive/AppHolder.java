/*
 * Application subclass that sets up logging, HTTP, storage, the event bus, analytics, Rx, SVGA and
 * kid pages in onCreate, but only in the main process. After that it holds process-wide session
 * state that the rest of the app reads and writes through getInstance. Outgoing requests pass
 * through decorateRequest, which signs GETs, adds form fields to POSTs and stamps shared headers
 * built from the cached area, language, device and user values. Language type and area id are
 * cached fields, filled lazily and refreshed by onConfigurationChanged and setAreaId. An
 * ActivityTaskTracker registered for activity lifecycle callbacks answers the foreground and
 * task-clearing calls, and a ConnectionLiveData observer reacts once to the connection closing.
 */
package com.zalveren.miaolive;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.multidex.MultiDex;

import app.rx.MainThreadSchedulerSetup;
import app.rx.RxSchedulerHooks;

import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.facebook.appevents.AppEventsLogger;
import com.getkeepsafe.relinker.ReLinker;
import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGAParser;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.mmkv.MMKV;
import com.tg.base.net.SslConfig;
import com.tg.base.base.BaseApplication;
import com.tg.base.crypto.SignUtil;
import com.tg.base.model.AdInfo;
import com.tg.base.model.Anchor;
import com.tg.base.util.ToastUtils;
import com.tg.base.view.ImageLoader;
import com.zalveren.album.ImageLoaderRegistry;
import com.zalveren.kid.KidInfo;
import com.zalveren.kid.KidManager;
import com.zalveren.miaolive.report.AdClickReporter;
import com.zalveren.miaolive.manager.CatHouseVisibility;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.model.KickedOutInfo;
import com.zalveren.miaolive.model.MbMessageInfo;
import com.zalveren.miaolive.model.SplashAd;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VIPExpired;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.notify.ConnectionLiveData;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DynamicData;
import com.zalveren.miaolive.util.ServiceManager;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.SvgaConfig;
import com.zalveren.struct.StructParser;

import okhttp3.OkHttpClient;

import io.reactivex.plugins.RxJavaPlugins;

import j.f.h.y;
import j.f.h.z;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import syvavan.senseme.com.effects.utils.ContextHolder;

public class AppHolder extends BaseApplication implements Observer<Boolean> {

    public static boolean isKilled = true;

    /**
     * Assigned at the top of onCreate, before the main-process check, so getInstance works in
     * helper processes too even though nothing else is initialised there.
     */
    private static AppHolder instance;
    public static AppHolder getInstance() {
        return instance;
    }
    public List<MbMessageInfo> roomSystemMsgList = new ArrayList<>();
    public CatHouseVisibility catHouseVisibility;
    /**
     * Entries stay unique by idx as long as they are only added through addKickedOutInfos.
     */
    private final List<KickedOutInfo> kickedOutInfos = new ArrayList<>();

    private ConnectionLiveData connectionLiveData;
    private String macAddress;
    /**
     * Cached language code 0, 1 or 2 from getLanguageType; set in initLanguage and
     * onConfigurationChanged, read by isEnglish and isLChinese.
     */
    private int languageType;
    private ServiceManager serviceManager;
    /**
     * Null in non-main processes because onCreate returns before creating it; each method that
     * delegates to it checks for that first.
     */
    private ActivityTaskTracker taskManager;
    private boolean pk;
    private boolean clickPkRandomJoin;

    private boolean anchorRoomIsPK;
    private boolean endPK;
    private boolean checking;
    private boolean chatRoom;
    private boolean enterRoom;
    private boolean majorAnchor;
    private boolean live;
    /**
     * Volatile so a flag raised on one thread is seen by a reader on another.
     */
    private volatile boolean refreshFollowList;

    private String oaId;

    private String loginStartTip;

    private VIPExpired vipExpired;

    private int currentAnchorIdx;

    /**
     * Locale read by getLanguageType; filled on first use and replaced in onConfigurationChanged.
     */
    private Locale locale;

    /**
     * Set by setUri and read by getUriIntent; nothing in this class clears it.
     */
    private Uri uriIntent;

    /**
     * 语音聊天
     */
    private boolean talking = false;

    /**
     * 主播推流节点
     */
    private String anchorPushNode = "";

    private Anchor currentAnchor;

    /**
     * Null means not loaded yet; getAreaId fills it from stored preferences on first use.
     */
    private String areaId = null;

    private AdInfo ad;

    private DynamicData dynamicData = new DynamicData();

    /**
     * The splash ad the user tapped, and whether the home screen still has to open it (set by
     * the splash dialog, taken once by the hot tab).
     */
    private SplashAd splashAd;
    private boolean splashPending;

    public SplashAd getSplashAd() {
        return splashAd;
    }

    public void setSplashAd(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    public boolean isSplashPending() {
        return splashPending;
    }

    public void setSplashPending(boolean splashPending) {
        this.splashPending = splashPending;
    }

    /** A tap on the splash ad leaves it pending for the home screen. */
    public void setAdClicked(boolean adClicked) {
        // setAdClicked and setSplashPending write the same flag, so either one clears it when
        // passed false.
        this.splashPending = adClicked;
    }


    /**
     * Starts as an empty DynamicData, but setDynamicData accepts null, hence the annotation.
     */
    @Nullable
    public DynamicData getDynamicData() {
        return dynamicData;
    }

    public void setDynamicData(DynamicData dynamicData) {
        this.dynamicData = dynamicData;
    }

    /**
     * Reads the name from /proc/<pid>/cmdline; trim strips the trailing NUL separators because
     * String.trim removes every leading and trailing character up to U+0020. Any failure,
     * including a null first line, falls back to the main package name, which makes isMainProcess
     * report true.
     */
    private static String currentProcessName() {
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String currentProcessName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return currentProcessName;
        } catch (Exception e) {
            e.printStackTrace();
            return "com.zalveren.miaolive";
        }
    }

    /**
     * True when the process name equals the package name; a helper process declared with its own
     * name gets false.
     */
    public boolean isMainProcess() {
        return "com.zalveren.miaolive".equals(currentProcessName());
    }

    private void initNetwork() {
        // isDebug is true only for the alpha channel; the same check turns on AdClickReporter
        // debug logging in onCreate.
        boolean isDebug = AppChannel.isChannelIn("alpha");
        final OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(SslConfig.getSSLSocketFactory(), SslConfig.getTrustManager())
                .hostnameVerifier(SslConfig.getHostnameVerifier())
                .build();
        z.A(httpClient, isDebug);
        // Registered as a method reference, so decorateRequest reads this Application's live
        // state, such as the cached area id, on each request.
        z.G(this::decorateRequest);
    }

    private void initAlbum() {
        ImageLoaderRegistry.INSTANCE.register(ImageLoader::load);
    }
    /**
     * Logan keeps its cache under the internal files directory and writes logs to a logan_v1
     * folder in the app's external files directory; debug output is switched off right after init.
     */
    private void initLogan() {
        final LoganConfig config = new LoganConfig.Builder()
                .setCachePath(getApplicationContext().getFilesDir().getAbsolutePath())
                .setPath(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "logan_v1")
                .setEncryptKey16("0123456789012345".getBytes())
                .setEncryptIV16("0123456789012345".getBytes())
                .build();
        Logan.init(config);
        Logan.setDebug(false);
    }

    private void initMmkv() {
        // Only on API 19 is MMKV's native library loaded through ReLinker via loadMmkvLibrary;
        // other API levels use MMKV's default loader.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            MMKV.initialize(this, this::loadMmkvLibrary);
        } else {
            MMKV.initialize(this);
        }
    }

    /**
     * The file-backed SVGA cache is created before the shared parser is initialised and
     * configured.
     */
    private void initSvga(){
        SVGACache.INSTANCE.onCreate(this, SVGACache.Type.FILE);
        SVGAParser.Companion.shareParser().init(this);
        SVGAParser.Companion.shareParser().B(new SvgaConfig());
    }

    /**
     * For a GET, adds a userkey header signed over the lower-cased simple URL plus a salt, using
     * an empty value if SignUtil returns null. For a POST, adds device, channel, token, language
     * and area form fields. Both then get the shared headers below. The isEnglish field carries
     * the 0, 1 or 2 code from getLanguageType, not a boolean.
     */
    private y decorateRequest(y request) throws Exception {
        if (request.getMethod().isGet()) {
            String signature = SignUtil.sign(request.getSimpleUrl().toLowerCase() +
                            "YOUR_SIGN_SALT");
            request.addHeader("userkey", signature == null ? "" : signature);
        } else if (request.getMethod().isPost()) {
            request.add("deviceType", "android")
                    .add("channelId", AppChannel.getAlphaChannel())
                    .add("version", "5.9.7")
                    .add("deviceId", DensityUtil.getDeviceId(this))
                    .add("token", BaseSocket.getInstance().getToken())
                    .add("systemVersion", Build.VERSION.RELEASE)
                    .add("isEnglish", AppHolder.getInstance().getLanguageType())
                    .add("bundleid", "com.zalveren.miaolive")
                    .add("areaid", getAreaId());
        }
        // These headers are added for every method, including methods other than GET and POST;
        // useridx is the user's idx as text, and jtoken is empty when the user has no web key.
        request.addHeader("areaid", getAreaId())
                .addHeader("appid", String.valueOf(AppChannel.getLevelValue()))
                .addHeader("channelId", AppChannel.getAlphaChannel())
                .addHeader("deviceId", DensityUtil.getDeviceId(AppHolder.getInstance()))
                .addHeader("User-Agent", DensityUtil.getUserAgent())
                .addHeader("useridx", User.get().getIdx() + "")
                .addHeader("deviceType", "android")
                .addHeader("androidId", DensityUtil.getAndroidId(this))
                .addHeader("version", "5.9.7")
                .addHeader("bundleid", "com.zalveren.miaolive")
                .addHeader("jtoken", User.get().getWebKey() != null ? User.get().getWebKey().getJToken() : "");
        return request;
    }

    private void loadMmkvLibrary(String libName) {
        ReLinker.loadLibrary(getApplicationContext(), libName);
    }

    /**
     * Installed as the global RxJava error handler, so undeliverable errors are printed instead of
     * reaching the thread's uncaught-exception handler.
     */
    private void handleRxError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * The handler and scheduler wrappers must be installed before lockdown, because after
     * RxJavaPlugins.lockdown every plugin setter throws IllegalStateException.
     */
    private void initRxJava() {
        RxJavaPlugins.setErrorHandler(this::handleRxError);
        RxSchedulerHooks.wrapIoScheduler();
        RxSchedulerHooks.wrapComputationScheduler();
        MainThreadSchedulerSetup.installMainThreadScheduler();
        RxJavaPlugins.lockdown();
    }

    /**
     * getLanguageType caches the locale before the configuration reset below, so languageType
     * reflects the system locale at startup; the resources are then updated with a Configuration
     * set to defaults.
     */
    private void initLanguage() {
        languageType = getLanguageType();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    /**
     * Keeps one entry per idx: a match takes the new sysTime and the argument is dropped,
     * otherwise the argument is appended. Example: with entries for idx 5 and 7, adding idx 5 with
     * a later time updates the first entry and the list stays at two.
     */
    public void addKickedOutInfos(KickedOutInfo kickedOutInfo) {
        boolean isExist = false;
        for (KickedOutInfo info : kickedOutInfos) {
            if (info.getIdx() == kickedOutInfo.getIdx()) {
                isExist = true;
                info.setSysTime(kickedOutInfo.getSysTime());
            }
        }
        if (!isExist) {
            kickedOutInfos.add(kickedOutInfo);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached so classes in secondary dex files can be
        // loaded before onCreate.
        MultiDex.install(this);
    }

    /**
     * Clear login Activity task.
     */
    public void clearLoginActivityTask() {
        // Without a tracker, as in a non-main process, clearing does nothing.
        if (taskManager == null) {
            return;
        }
        taskManager.clearLoginTasks();
    }

    /**
     * Clear room Activity task.
     */
    public void clearRoomActivityTask() {
        if (taskManager == null) {
            return;
        }
        taskManager.clearRoomTasks();
    }

    public void clearTask() {
        if (taskManager == null) {
            return;
        }
        taskManager.clearAllTasks();
    }

    /**
     * Removes only the first entry with this idx; the break ends iteration right after the
     * removal, which keeps the for-each from throwing ConcurrentModificationException.
     */
    public void delKickedOutInfo(int idx) {
        for (KickedOutInfo kickedOutInfo : kickedOutInfos) {
            if (kickedOutInfo.getIdx() == idx) {
                kickedOutInfos.remove(kickedOutInfo);
                break;
            }
        }
    }

    public AdInfo getAd() {
        return ad;
    }

    public String getAnchorPushNode() {
        return anchorPushNode;
    }

    /**
     * Loads the stored area id once, defaulting to "0" when none was saved; later calls return the
     * cached value until setAreaId replaces it.
     */
    public String getAreaId() {
        if (areaId == null) {
            areaId = SpUtil.getString("area_id", "0");
        }
        return areaId;
    }

    public ConnectionLiveData getConnectionLiveData() {
        return connectionLiveData;
    }

    public Activity getCurrentActivity() {
        if (taskManager == null) {
            return null;
        }
        return taskManager.getCurrentActivity();
    }

    public Anchor getCurrentAnchor() {
        return currentAnchor;
    }

    public int getCurrentAnchorIdx() {
        return currentAnchorIdx;
    }

    /**
     * Maps the cached locale to a code: zh-TW and zh-HK give 2, any language starting with en
     * gives 1, and everything else gives 0. Example: en-GB builds the string "en-GB" and returns
     * 1, while zh-CN and ja-JP both return 0.
     */
    public int getLanguageType() {
        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
        String language = locale.getLanguage() + "-" + locale.getCountry();
        if ("zh-TW".equals(language) || "zh-HK".equals(language)) {
            return 2; //繁中
        } else if (language.startsWith("en")) {
            return 1; //英語
        } else {
            return 0; //簡中
        }
    }

    public String getLoginStartTip() {
        return loginStartTip;
    }

    /**
     * Cached after the first non-null result from DensityUtil; a null result is fetched again on
     * the next call.
     */
    public String getMacAddress() {
        if (macAddress == null) {
            macAddress = DensityUtil.getMacAddress();
        }
        return macAddress;
    }

    public String getOaId() {
        return oaId;
    }

    public Uri getUriIntent() {
        return uriIntent;
    }

    public VIPExpired getVipExpired() {
        return vipExpired;
    }

    public boolean isAnchorRoomIsPK() {
        return anchorRoomIsPK;
    }

    public boolean isChatRoom() {
        return chatRoom;
    }

    public boolean isChecking() {
        return checking;
    }

    public boolean isClickPkRandomJoin() {
        return clickPkRandomJoin;
    }

    public boolean isEndPK() {
        return endPK;
    }

    public boolean isEnglish() {
        return languageType == 1;
    }

    public boolean isEnterRoom() {
        return enterRoom;
    }

    /**
     * False when no tracker exists.
     */
    public boolean isFront() {
        if (taskManager == null) {
            return false;
        }
        return taskManager.isInForeground();
    }

    public boolean isLChinese() {
        return languageType == 0;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isMajorAnchor() {
        return majorAnchor;
    }

    /**
     * Overseas means any area id other than "0"; with nothing stored, the default "0" makes this
     * false.
     */
    public boolean isOverseas() {
        return !("0".equals(getAreaId()));
    }

    public boolean isPK() {
        return pk;
    }

    public boolean isRefreshFollowList() {
        return refreshFollowList;
    }

    public boolean isTalking() {
        return talking;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The new locale must replace the cached one before getLanguageType runs, or the old code
        // would be recomputed. BaseSocket is told only when the code changes; for example,
        // switching from en-US to en-GB keeps code 1 and sends nothing.
        locale = newConfig.locale;
        int lanType = getLanguageType();
        if (lanType == languageType) {
            return;
        }
        languageType = lanType;
        BaseSocket.getInstance().setSystemLang(languageType);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        // Non-main processes stop here with only the instance set, leaving taskManager,
        // connectionLiveData and serviceManager null.
        if (!isMainProcess()) {
            return;
        }

        initLogan();

        this.initNetwork();
        // AdManager fetches its list through LiveApi.getAdList, after the network setup above has
        // run.
        AdManager.getInstance().setSource(LiveApi::getAdList);
        ToastUtils.init(this);
        this.initMmkv();
        // installDefaultEventBus throws if EventBus.getDefault was already used, so this must run
        // before any bus access.
        EventBus.builder()
                .addIndex(new MiaoLiveEventIndex()).installDefaultEventBus();
        StructParser.register(new StructParserCallback());
        //初始化Facebook埋点平台
        if (AppChannel.isMoreInChannel()) {
            // Facebook app activation and ad-click reporting start only for channels that
            // AppChannel.isMoreInChannel accepts.
            AppEventsLogger.activateApp(this);
            AdClickReporter.getInstance().setDebugLog(AppChannel.isChannelIn("alpha"));
            AdClickReporter.getInstance().init("YOUR_DEV_KEY", null, this);
            AdClickReporter.getInstance().start(this);
        }
        // Registered before any activity is created, so the tracker behind getCurrentActivity,
        // isFront and the clear methods sees activities from the first one on.
        taskManager = new ActivityTaskTracker();
        registerActivityLifecycleCallbacks(taskManager);
        initLanguage();

        // observeForever keeps this Application subscribed without a lifecycle owner until
        // onChanged removes it.
        connectionLiveData = new ConnectionLiveData(this);
        connectionLiveData.observeForever(this);

        serviceManager = ServiceManager.getInstance();
        // ServiceManager.getInstance may yield null here, so start is guarded, and onTerminate
        // guards stop the same way.
        if (serviceManager != null) {
            serviceManager.start();
        }

        initRxJava();
        initSvga();
        initAlbum();
        TXCLog.setConsoleEnabled(false);

        ContextHolder.initial(this);
        // The kid pages name the app and lay themselves over whichever screen hosts them.
        KidManager.INSTANCE.init(new KidInfo(getString(R.string.app_name), ""), android.R.id.content, "", null);
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so on real devices the
        // service manager is not stopped here.
        super.onTerminate();
        if (serviceManager != null) {
            serviceManager.stop();
        }
    }

    public void setAd(AdInfo ad) {
        this.ad = ad;
    }

    public void setAnchorPushNode(String anchorPushNode) {
        this.anchorPushNode = anchorPushNode;
    }

    public void setAnchorRoomIsPK(boolean anchorRoomIsPK) {
        this.anchorRoomIsPK = anchorRoomIsPK;
    }

    public void setAreaId(String areaId) {
        // Updates the cache and the stored value together, so getAreaId, isOverseas and the areaid
        // header on later requests all use the new id.
        this.areaId = areaId;
        SpUtil.putString("area_id", areaId);
    }

    public void setChatRoom(boolean chatRoom) {
        this.chatRoom = chatRoom;
    }

    public void setChecking(boolean checking) {
        this.checking = checking;
    }

    public void setClickPkRandomJoin(boolean clickPkRandomJoin) {
        this.clickPkRandomJoin = clickPkRandomJoin;
    }

    public void setCurrentAnchor(Anchor currentAnchor) {
        this.currentAnchor = currentAnchor;
    }

    public void setCurrentAnchorIdx(int currentAnchorIdx) {
        this.currentAnchorIdx = currentAnchorIdx;
    }

    public void setEndPK(boolean endPK) {
        this.endPK = endPK;
    }

    public void setEnterRoom(boolean enterRoom) {
        this.enterRoom = enterRoom;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setLoginStartTip(String loginStartTip) {
        this.loginStartTip = loginStartTip;
    }

    public void setMajorAnchor(boolean majorAnchor) {
        this.majorAnchor = majorAnchor;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    public void setPK(boolean pk) {
        this.pk = pk;
    }

    public void setRefreshFollowList(boolean refreshFollowList) {
        this.refreshFollowList = refreshFollowList;
    }

    public void setTalking(boolean talking) {
        this.talking = talking;
    }

    public void setUri(Uri uriIntent) {
        this.uriIntent = uriIntent;
    }

    public void setVipExpired(VIPExpired vipExpired) {
        this.vipExpired = vipExpired;
    }

    @Override
    public void onChanged(Boolean isClosed) {
        // On the first true value it clears the network operator on BaseSocket and unsubscribes,
        // so later changes are ignored; false values leave everything as is.
        if (isClosed) {
            BaseSocket.getInstance().setNetOperator("");
            connectionLiveData.removeObserver(this);
        }
    }

}
