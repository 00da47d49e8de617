package com.zalveren.miaolive.majia.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.base.BaseHomeActivity;
import com.tg.base.base.BaseHomeFragment;
import com.tg.base.util.NetworkUtils;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.tg.base.model.AdInfo;
import com.tg.base.model.Anchor;
import com.tg.base.view.PhotoView;
import com.zalveren.kid.KidManager;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.DismissListener;
import com.zalveren.miaolive.chat.ChatManager;
import com.zalveren.miaolive.databinding.HomeActivityBinding;
import com.zalveren.miaolive.db.CityDbHelper;
import com.zalveren.miaolive.googleRecharge.GoogleRechargeHelper;
import com.zalveren.miaolive.im.fragment.MessageHomeFragment;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.manager.ActivityEntryManager;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.CatHouseResources;
import com.zalveren.miaolive.manager.EnterEffectManager;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.GiftPropManager;
import com.zalveren.miaolive.manager.SkinManager;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.CityInfo;
import com.zalveren.miaolive.model.FollowedUpPhone;
import com.zalveren.miaolive.model.Game;
import com.zalveren.miaolive.model.GuardExpireInfo;
import com.zalveren.miaolive.model.MbMessageInfo;
import com.zalveren.miaolive.model.Popup;
import com.zalveren.miaolive.model.RealNameAuth;
import com.zalveren.miaolive.model.StarAnchor;
import com.zalveren.miaolive.model.TouristLoginSuccess;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VipChargePopup;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.settings.AppSettingsNavigator;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.AdWindowDF;
import com.zalveren.miaolive.ui.fragment.FollowFragment;
import com.zalveren.miaolive.ui.fragment.HomeTouristDF;
import com.zalveren.miaolive.ui.fragment.OpenPlayDF;
import com.zalveren.miaolive.ui.fragment.PopupDF;
import com.zalveren.miaolive.ui.fragment.RealNameDialogFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.VipChargeSuccessDialogFragment;
import com.zalveren.miaolive.ui.fragment.guard.GuardRemindDialogFragment;
import com.zalveren.miaolive.ui.view.SignatureDialogFragment;
import com.zalveren.miaolive.util.SpUtil;
import com.zalveren.miaolive.util.DateUtil;
import com.zalveren.miaolive.util.BeautyStickerManager;
import com.zalveren.miaolive.util.BeautySaveManager;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DeviceAvailability;
import com.zalveren.miaolive.util.WindowUtils;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DialogUtil;
import com.zalveren.miaolive.util.DeepLinkHelper;
import com.zalveren.miaolive.notify.PushHelper;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import syvavan.senseme.com.effects.utils.BeautyFileUtil;
import syvavan.senseme.com.effects.utils.FileUtils;
import syvavan.senseme.com.effects.utils.LocalDataStore;
import syvavan.senseme.com.effects.utils.WhiteListUtils;

/**
 * Home screen host. It switches four bottom tabs by hiding and showing fragments in one container,
 * and it runs a chain of startup dialogs in which each dismissed dialog moves the chain on to the
 * next step.
 */
public class AppHomeActivity extends BaseHomeActivity implements View.OnClickListener,
        DismissListener {

    protected HomeActivityBinding mBinding;

    public static final String AD_WINDOW_TYPE = "ad_window_type"; //窗口广告
    public static final String POSTER_TYPE = "PosterDF"; //海报
    public static final String SIGNATURE_DIALOG_TYPE = "SignatureDialogFragment"; //签名弹窗
    public static final String WEBVIEW_TYPE = "WebViewDF"; //webview 广告弹窗
    public static final String TOUR_ISTAGREE_TYPE = "TouristAgreeDF"; //after tourist agree
    public  static  final String  HOME_TOURIST_TYPE = "HomeTouristDF";  //after dialog
    public static final String START_TYPE = "start"; //start
    public static final String FLAG_AUTO_LOGIN = "isAutoLogin";
    public static final String KIDTIP_TYPE = "KidTipDF";
    public static final String CIVILIZED_TYPE = "civilized_type";
    private FragmentManager fragmentManager;
    private FollowFragment followFragment;
    private MessageHomeFragment messageFragment;
    private BaseFragment homeFragment;
    private BaseFragment meFragment;
    private CompositeDisposable disposables;
    /**
     * Holds one of "home", "follow", "message" or "me". It is saved in onSaveInstanceState and
     * restored before toggleTab is called again.
     */
    private String currentTab = "home";
    /**
     * When set, the dialog chain stops at TOUR_ISTAGREE_TYPE, so no signature, bind-phone, popup,
     * kid-tip or ad step runs after it.
     */
    private boolean alreadyToLogin = false;
    /**
     * When set, the chain stops at HOME_TOURIST_TYPE, before the login-related steps.
     */
    private boolean alreadyToTouristAgree = false;

    /**
     * Called with each item the popup list emits. When the popup is not shown, the chain carries
     * on as if the signature dialog had been dismissed, so the kid-tip and ad steps still run.
     */
    private void showPopup(Popup popup) throws Throwable {
        if (CommonUtil.shouldShowPopup(popup)) {
            PopupDF.create(popup, this::onSignatureDismissed).showIfAbsent(getSupportFragmentManager());
        } else {
            onDismiss(SIGNATURE_DIALOG_TYPE);
        }
    }

    private void dismissAdWindow() {
        onDismiss(AD_WINDOW_TYPE);
    }

    private void loadHomeAds() {
        addDisposable(AdManager.getInstance().loadAdData()
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe(this::showHomeAds, throwable -> {
                }));
    }

    /**
     * Windows are added from the last one to the first, so the one at index 0 is added last. Only
     * that one gets true as the second argument.
     */
    private void showAdWindows(List<AdInfo> windowList) {
        for (int i = windowList.size() - 1; i >= 0; i--) {
            AdWindowDF.newInstance(1, i == 0, windowList.get(i)).showIfAbsent(getSupportFragmentManager());
        }
    }

    /**
     * Returns true only when the bind-phone dialog was actually shown, meaning the user is a
     * non-tourist with no bound phone, outside the overseas and MoreIn channels. A true result
     * halts the dialog chain.
     */
    private boolean promptBindPhone() {
        if (User.get().isBindPhone()) {
            return false;
        } else if (AppChannel.isOverseasOrMoreIn()) {
            return false;
        } else if (!User.get().isTourist()) {
            DialogUtil.showBindPhoneDialog(getSupportFragmentManager(), () -> onDismiss(WEBVIEW_TYPE));
            return true;
        } else {
            return false;
        }
    }
    /**
     * The dialog chain. The tag names the dialog that was just dismissed, and the case falls
     * through to the following steps. Order: tourist first-login, tourist-agree guard, login
     * guard, signature, bind phone, MoreIn popup list, kid tip, home ads. A step that shows a
     * dialog breaks, and that dialog's dismissal calls onDismiss with its own tag to resume here.
     * An unknown tag does nothing.
     */
    private void showNextDialog(String tag) {
        switch (tag) {
            case START_TYPE:
                // The first-login flag is cleared as soon as the dialog is shown, so the dialog
                // appears at most once per install.
                if (User.get().isTourist() && SpUtil.getBoolean("tourist_first_login", true)) {
                    HomeTouristDF.newInstance().showIfAbsent(getSupportFragmentManager());
                    SpUtil.putBoolean("tourist_first_login", false);
                    break;
                }
                //                       NOTE : fall into next branch
            case HOME_TOURIST_TYPE:
                if (alreadyToTouristAgree) {
                    break;
                }
                //                       NOTE : fall into next branch
            case TOUR_ISTAGREE_TYPE:
                if (alreadyToLogin) {
                    break;
                }
                if (!AppChannel.isOverseasOrMoreIn() && showSignatureIfNeeded()) {
                    break;
                }
                if (!getIntent().getBooleanExtra(FLAG_AUTO_LOGIN, false) && promptBindPhone()) {
                    break;
                }

                //                    NOTE : fall into next branch
            case WEBVIEW_TYPE:
                if (AppChannel.isMoreInChannel()) {
                    LiveApi.getPopupList()
                            .to(RxLife.toMain(this))
                            .subscribe(this::showPopup, throwable -> {
                            });
                    break;
                }
                //                       NOTE : fall into next branch
            case SIGNATURE_DIALOG_TYPE:
                // The date is written before the kid tip is checked, on MoreIn only.
                if(AppChannel.isMoreInChannel()){
                    SpUtil.putString("tg_kid_time", DateUtil.getTodayDate());
                }
                // When the tip is shown, its dismissal resumes the chain through dismissAdWindow.
                // That goes to AD_WINDOW_TYPE, so only the ads remain.
                if (KidManager.INSTANCE.showTipIfNeeded(this, getSupportFragmentManager(), this::dismissAdWindow)) {
                    break;
                }
                //                    NOTE : fall into next branch
            case AD_WINDOW_TYPE:
                loadHomeAds();
                break;
            default:
        }
    }

    /**
     * With a null tag, the simple class name is used. When f is already added, or a fragment with
     * that tag already exists (for example after a restore), it is shown instead of added again,
     * so the container never holds two copies.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment f, @Nullable String tag) {
        if (transaction != null && f != null) {
            if (tag == null) {
                tag = f.getClass().getSimpleName();
            }
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (f.isAdded() || fragment != null) {
                transaction.show(f);
            } else {
                transaction.add(R.id.fragment_container, f, tag);
            }

        }
    }

    @Override
    public String getCurrentTab() {
        return currentTab;
    }

    /**
     * Shows the signature page only when the user has a non-empty real name and a star level above
     * 0 and is not yet electronically signed. Missing auth or anchor data means no dialog.
     */
    private boolean showSignatureIfNeeded() {
        // 已实名但未电子签约的艺人弹出签名页面
        boolean isShown = false;
        User user = User.get();
        RealNameAuth realNameAuth = user.getRealNameAuth();
        StarAnchor starAnchor = user.getStarAnchor();
        if (realNameAuth != null && starAnchor != null && CommonUtil.isNotEmpty(realNameAuth.getRealName()) &&
                !starAnchor.isElectronicSigned() && starAnchor.getStarLevel() > 0) {
            SignatureDialogFragment dialogFragment = new SignatureDialogFragment();
            dialogFragment.showIfAbsent(getSupportFragmentManager());
            isShown = true;
        }
        return isShown;
    }

    /**
     * The launcher is opened only when ClickThrottle reports a repeated tap. A single tap only
     * shows a toast, so leaving takes two presses of back.
     */
    private void goHomeScreen() {
        if (ClickThrottle.isRepeatedTap()) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.putExtra("intercept", false);
            startActivity(intent);
        } else {
            ToastUtils.showStringRes(R.string.updating_softwares);
        }
    }

    /**
     * Only the first game entry is checked. Example: stored version 3, entry version 5 with isShow
     * true sets the red-dot flag and stores 5. Another entry at version 5 later changes nothing.
     * An empty list returns before the red dot is refreshed.
     */
    private void refreshGameEvent() {
        int gameVersion = SpUtil.getInt("game_version", 0);
        List<Game> gameCenter = AppConfigManager.getInstance().getGameCenter();
        if (CommonUtil.isListEmpty(gameCenter)) {
            return;
        }
        Game game = gameCenter.get(0);
        int version = game.getGameVersion();
        if (version > gameVersion && game.isShow()) {
            SpUtil.putBoolean("show_game_event", true);
            SpUtil.putInt("game_version", version);
        }

        refreshMeRedDotState();
    }

    /**
     * Runs on the io thread from prepareResources, and only while "sp_first" is still true.
     */
    private void copyBeautyResources() {
        // 复制美颜sdk用到的板模型
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "newEngine");
        //复制贴纸
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "local_sticker");
        //复制美妆、风格妆,滤镜
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "makeup_eyeshadow");
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "makeup_brow");
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "makeup_blush");
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "makeup_highlight");
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "makeup_lip");
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "makeup_eyeliner");
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "makeup_eyelash");
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "makeup_eyeball");
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "makeup_hairdye");
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "style_nature");
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "style_lightly");
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "style_fashion");
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "style_one_click_beauty");
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "filter_texture");
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "filter_film");
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "filter_vintage");
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "beauty_materials");

        // 把试妆用到的资源拷贝到sdcard上
        BeautyFileUtil.copyStickerFiles(AppHolder.getInstance(), "tryOn");
        BeautyFileUtil.copyModelsFiles(AppHolder.getInstance(), "models");
        BeautyFileUtil.copyModelsFiles(AppHolder.getInstance(), "gan_model");
    }

    // 同步直播间系统消息
    private void fetchRoomMessages() {
        // Room system messages are only fetched for the overseas and MoreIn channels.
        if (!AppChannel.isOverseasOrMoreIn()) {
            return;
        }
        addDisposable(ParserFactory.get(DomainConfig.getTwUrl("/Room/GetRoomMessage"))
                .add("appcode", "com.zalveren.miaolive")
                .add("appversion", 597)
                .asResponseList(MbMessageInfo.class)

                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe((list) -> {
                    // The shared list is cleared and refilled on the main thread, so readers never
                    // see old and new entries mixed.
                    List<MbMessageInfo> roomSystemMsgList = AppHolder.getInstance().roomSystemMsgList;
                    roomSystemMsgList.clear();

                    roomSystemMsgList.addAll(list);
                }, throwable -> {
                })
        );
    }

    private void hideFragment(FragmentTransaction transaction, Fragment homeFragment) {
        if (transaction != null && homeFragment != null) {
            transaction.hide(homeFragment);
        }
    }
    /**
     * "sp_first" is set to false only after prepareResources has emitted. If setup throws first,
     * the flag stays true and the resource copy runs again on the next launch. The disposables
     * created here are cleared in onDestroy.
     */
    private void initInBackground() {
        disposables = new CompositeDisposable();
        disposables.add(Observable.<Boolean>create(this::prepareResources)
                .doOnError(throwable -> {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    SpUtil.putBoolean("sp_first", false);
                }, throwable -> {
                }));
    }

    private void loadCityList() {
        addDisposable(ParserFactory.get(DomainConfig.getResUrl("/static/GetCity.txt"))
                .asList(CityInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe(list -> {
                    saveCityList(list);
                }, throwable -> {
                }));
    }
    /**
     * Loading and the dialog chain run only on a fresh start, not when the activity is recreated
     * from saved state. The chain starts at HOME_TOURIST_TYPE, so the tourist first-login step in
     * START_TYPE is skipped here.
     */
    private void initHomeState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            FollowManager.getInstance().refresh();
            GiftManager.getInstance().loadGifts(true);
            GiftPropManager.getInstance(this).load();
            CatHouseResources.INSTANCE.load();
            BeautyStickerManager.loadBeautyStickers();
            loadCityList();
            showNextDialog(HOME_TOURIST_TYPE);
        }
    }

    private void prepareResources(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<Boolean> emitter) throws Throwable {
        if (SpUtil.getBoolean("sp_first", true)) {
            copyBeautyResources();
        }
        BeautySaveManager.INSTANCE.loadParam();
        LocalDataStore.getInstance().prepareAsync(getApplication());
        WhiteListUtils.checkWhiteListAndLoadExtraLibs(getApplication());
        emitter.onNext(true);
        emitter.onComplete();
    }

    private void saveCityList(List<CityInfo> list) throws Throwable {
        // An empty response leaves the stored cities untouched.
        if (list.size() == 0) return;
        CityDbHelper.getInstance(this).saveCities(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_activity;
    }

    /**
     * This also sets fragmentManager, which toggleTab depends on, so it must run before any tab
     * switch. When the home fragment already exists, the field homeFragment stays unset until
     * onRestoreInstanceState reads it back.
     */
    public void addHomeFragment() {
        fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(BaseHomeFragment.class.getSimpleName());
        if (fragment != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        homeFragment = HomeFragmentProvider.getInstance().createHomeFragment();
        addOrShowFragment(transaction, homeFragment, BaseHomeFragment.class.getSimpleName());
        transaction.commit();
    }

    /**
     * On the listed brands, and below API 23, camera and mic availability is probed directly
     * before going live. On the HTC special model only the camera is probed. A failed probe opens
     * the settings dialog and stops here.
     */
    public void live(Anchor anchor) {
        MobclickAgent.onEvent(this, "main_start_ive_click");

        boolean permissionReady = true;

        // 如果授权 或者其他品牌需要传入特殊参数的,需要判断需要的权限是否开启
        String brand = Build.BRAND;
        boolean isHtcBrand = "htc".equals(brand) && DensityUtil.isSpecialModel() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
        if ("vivo".equals(brand) || "OPPO".equals(brand) || "Meizu".equals(brand) || isHtcBrand || "Meitu".equals(brand)
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (isHtcBrand) {
                if (!DeviceAvailability.isCameraAvailable()){
                    permissionReady = false;
                }
            } else {
                if ((!DeviceAvailability.isMicAvailable() || !DeviceAvailability.isCameraAvailable())) {
                    permissionReady = false;
                }
            }
            if(!permissionReady){
                AppSettingsNavigator.showDialog(this, R.string.app_name, R.string.text_permission_camera, R.string.dialog_text_ok, null);
                return;
            }
        }

        User user = User.get();
        // Users without completed real-name auth see the real-name dialog first. Its listener
        // enters the room afterwards.
        if (user.getRealNameAuth() == null || !user.getRealNameAuth().isRealNameAuth()) {
            RealNameDialogFragment realNameDialogFragment = new RealNameDialogFragment();
            realNameDialogFragment.setListener(() -> enterRoom(anchor));
            realNameDialogFragment.show(getSupportFragmentManager(), "");
        } else {
            startActivity(RoomActivity.getIntent(mActivity, anchor, true));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data are passed on, and only to the tourist bind dialog when it
        // is present.
        if (data == null) {
            return;
        }

        Fragment bindDialog = getSupportFragmentManager().findFragmentByTag(TouristBindDialogFragment.class.getSimpleName());
        if (bindDialog != null) {
            bindDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // On the home tab, leaving depends on the home fragment's allowExit. When homeFragment is
        // null, back does nothing.
        if ("home".equals(currentTab)) {
            if (homeFragment != null && homeFragment.allowExit()) {
                goHomeScreen();
            }
        } else {
            goHomeScreen();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Without a network connection, every click here is refused, tab switches included.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showText(getString(R.string.server_exception));
            return;
        }

        HomeActivityBinding binding = mBinding;
        switch (view.getId()) {
            case R.id.home_rl:
                if (KidManager.INSTANCE.isKidMode()) {
                    ToastUtils.showText("青少年模式暂不支持该功能哦");
                } else {
                    if (User.get().isTourist()) {
                        TouristBindDialogFragment.show(this);
                    } else {
                        OpenPlayDF openPlayDF = new OpenPlayDF();
                        openPlayDF.setOnLiveListener(this::live);
                        openPlayDF.showIfAbsent(getSupportFragmentManager());
                    }
                }
                break;
            case R.id.home_tab_home:
                // Tapping the current tab again only animates its icon, and on home it notifies
                // the fragment. It returns before toggleTab and the analytics event.
                if (currentTab.equals("home")) {
                    startAnimation(binding.ivTabHome, SkinManager.TabType.HOME);
                    if (homeFragment != null) {
                        homeFragment.onTabReselected();
                    }
                    return;
                }
                toggleTab("home");
                break;
            case R.id.home_tab_follow:
                //青少年模式
                if (KidManager.INSTANCE.isKidMode()) {
                    ToastUtils.showText("青少年模式暂不支持该功能哦");
                } else {
                    if (currentTab.equals("follow")) {
                        startAnimation(binding.ivTabFollow, SkinManager.TabType.FOLLOW);
                        if (followFragment != null) {
                            followFragment.onTabReselected();
                        }
                        return;
                    }
                    MobclickAgent.onEvent(this, "main_follow_click");
                    toggleTab("follow");
                }
                break;
            case R.id.home_tab_message:
                //青少年模式
                if (KidManager.INSTANCE.isKidMode()) {
                    ToastUtils.showText("青少年模式暂不支持该功能哦");
                } else {
                    if (currentTab.equals("message")) {
                        startAnimation(binding.ivTabMessage, SkinManager.TabType.MESSAGE);
                        return;
                    }
                    MobclickAgent.onEvent(this, "main_ranking_click");
                    toggleTab("message");
                }
                break;
            case R.id.home_tab_me:
                if (currentTab.equals("me")) {
                    startAnimation(binding.ivTabMe, SkinManager.TabType.ME);
                    return;
                }
                MobclickAgent.onEvent(this, "main_me_click");
                toggleTab("me");
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 打开全屏模式
        setTranslucentStatus(getWindow());
        // 设置状态栏字体深色黑色,单独设置这个
        WindowUtils.setStatusBarDarkMode(getWindow());
        // The window flags are set before super.onCreate.
        super.onCreate(savedInstanceState);

        mBinding = (HomeActivityBinding) DataBindingUtil.setContentView(this, getLayoutId());
        mBinding.setClick(this);
        eventBusRegister();
        alreadyToLogin = false;
        alreadyToTouristAgree = false;
        MobclickAgent.onEvent(this, "main_home_times");
        // Must come after the binding is set and before any toggleTab, because it initialises
        // fragmentManager.
        addHomeFragment();
        refreshGameEvent();
        fetchRoomMessages();

        initHomeState(savedInstanceState);

        updateBottomUI("home");

        //======== push 推送 =============
        PushHelper.initPush();
        PushHelper.bindAlias2();
        DeepLinkHelper.handle(this, getIntent());
        EnterEffectManager.getInstance().init(this);

        ChatManager.getInstance().getUnReadLiveData()
                .observe(this, integer -> updateUnreadBadge(integer));

        if(AppChannel.isMoreInChannel()){
            GoogleRechargeHelper google = new GoogleRechargeHelper(this, this);
            google.start();
        }
        // Runs last. It creates the disposables that onDestroy clears.
        initInBackground();
    }

    /**
     * Empty hook, called with the target tab before each switch. Subclasses fill it in.
     */
    protected void updateBottomUI(String currentTab) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public void onDismiss(String currentDialog) {
        showNextDialog(currentDialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowedUpPhone followedUpPhone) {
        if (KidManager.INSTANCE.isKidMode()) {
            return;
        }
        //关注tab被选中时不显示小圆点消息
        if (!"follow".equals(currentTab)) {
            mBinding.ivFollowDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sticky, so an expiry posted before this activity registered is still delivered when it
     * registers. The reminder dialog is shown even for a null event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventGuard(GuardExpireInfo guardExpireInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("expireInfo", guardExpireInfo);
        GuardRemindDialogFragment gpf = GuardRemindDialogFragment.newInstance(bundle);
        gpf.showIfAbsent(getSupportFragmentManager());
        if (guardExpireInfo != null) {
            EventBus.getDefault().removeStickyEvent(guardExpireInfo);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // On logout the login screen is opened and this activity finishes. The follow refresh
        // below still runs.
        if (intent.getBooleanExtra("logout", false)) {
            Intent intentLogin = new Intent(this, LoginActivity.class);
            intentLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentLogin.putExtra("intercept", false);
            startActivity(intentLogin);
            finish();
        }
        FollowManager.getInstance().refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshMeRedDotState();
        refreshMsgCount();
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The fields are bound again from the fragment manager, using the same tags the fragments
        // were added under. toggleTab then reapplies which fragment is visible.
        currentTab = savedInstanceState.getString("currentTab");
        homeFragment =
                (BaseFragment) findFragmentByTag(BaseHomeFragment.class.getSimpleName());
        followFragment = (FollowFragment) findFragmentByTag(FollowFragment.class.getSimpleName());
        messageFragment =
                (MessageHomeFragment) findFragmentByTag(MessageHomeFragment.class.getSimpleName());
        meFragment = (BaseFragment) findFragmentByTag(BaseMeFragment.class.getSimpleName());

        toggleTab(currentTab);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentTab", currentTab);
    }

    public void refreshMeRedDotState() {
        // 青少年模式
        if (KidManager.INSTANCE.isKidMode()) {
            return;
        }
        // The low-grade MoreIn channel never shows the dot. Otherwise it needs both the stored
        // game flag and an enabled activity entry.
        if(AppChannel.isLowGradeMoreIn()){
            mBinding.ivMeDot.setVisibility(View.GONE);
        }else {
            boolean showGameEvent = SpUtil.getBoolean("show_game_event", false);
            showGameEvent &= ActivityEntryManager.isEnabled();
            mBinding.ivMeDot.setVisibility(showGameEvent ? View.VISIBLE : View.GONE);
        }
    }

    public void refreshMsgCount() {
        int unreadCount = ChatManager.getInstance().buildUnreadSummary().getUnreadCount();
        if (unreadCount > 0) {
            mBinding.tvUnreadCount.setVisibility(View.VISIBLE);
            // Example: 150 unread shows "99+" and 7 shows "7". A count of 0 or less hides the
            // badge.
            String badgeText = unreadCount > 99 ? "99+" : String.valueOf(unreadCount);
            mBinding.tvUnreadCount.setText(badgeText);
        } else {
            mBinding.tvUnreadCount.setVisibility(View.GONE);
        }
    }

    private void enterRoom(Anchor anchor) {
        startActivity(RoomActivity.getIntent(mActivity, anchor, true));
    }

    private void onSignatureDismissed(String tag) {
        onDismiss(SIGNATURE_DIALOG_TYPE);
    }

    private void showHomeAds(AdListData adData)
            throws Throwable {
        if (adData == null || adData.getHomeAdWindow() == null || adData.getHomeAdWindow().size() <= 0) {
            return;
        }
        showAdWindows(adData.getHomeAdWindow());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipChargePopup payPopup) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vip_charge_success", payPopup);
        VipChargeSuccessDialogFragment fragment = VipChargeSuccessDialogFragment.newInstance(bundle);
        fragment.showIfAbsent(getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage eventRoomBean) {
        // Only this message type and chat type refresh the count, and messages sent by the current
        // user are ignored.
        if (eventRoomBean.getMsgType() != 20007) {
            return;
        }
        Chat chat = (Chat) eventRoomBean.getMsgContent();
        if (chat.getType() == 273 && chat.getFromUserIdx() != User.get().getIdx()) {
            refreshMsgCount();
            if (messageFragment != null) {
                messageFragment.refreshRecentChat();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TouristLoginSuccess touristLoginSuccess) {
        if (followFragment != null) {
            followFragment.refreshFollowList();
        }
        if (messageFragment != null) {
            messageFragment.refreshRecentChat();
        }
    }

    public void setAlreadyToLogin(boolean alreadyToLogin) {
        this.alreadyToLogin = alreadyToLogin;
    }

    public void setAlreadyToTouristAgree(boolean alreadyToTouristAgree) {
        this.alreadyToTouristAgree = alreadyToTouristAgree;
    }

    public void startAnimation(PhotoView imageView, SkinManager.TabType tabType) {
        // When the icon has no animation loaded yet, the tab's animation is loaded instead. The
        // live tab icon is always animated as well.
        if (!imageView.startWebAnim()) {
            imageView.setWebpAnim(SkinManager.getInstance().getTabAnim(tabType), 1);
        }
        if (!mBinding.ivTabLive.startWebAnim()) {
            mBinding.ivTabLive.setWebpAnim(SkinManager.getInstance().getTabAnim(SkinManager.TabType.LIVE), 1);
        }
    }

    /**
     * All four tabs are hidden, then the target is shown in the same transaction. Follow, message
     * and me are created on first use, but home never is, so a null home fragment leaves the
     * container empty. The commit runs now and is allowed after state has been saved, so the UI is
     * updated before currentTab changes. An unknown tab only hides everything.
     */
    public void toggleTab(String targetTab) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        updateBottomUI(targetTab);
        // These locals shadow the fields. Each field is written only when its fragment is created
        // here.
        Fragment homeFragment = this.homeFragment;
        Fragment followFragment = this.followFragment;
        Fragment messageFragment = this.messageFragment;
        Fragment meFragment = this.meFragment;
        hideFragment(transaction, homeFragment);
        hideFragment(transaction, followFragment);
        hideFragment(transaction, messageFragment);
        hideFragment(transaction, meFragment);
        switch (targetTab) {
            case "home":
                addOrShowFragment(transaction, homeFragment, BaseHomeFragment.class.getSimpleName());
                break;
            case "follow":
                mBinding.ivFollowDot.setVisibility(View.GONE);
                if (followFragment == null) {
                    followFragment = new FollowFragment();
                    this.followFragment = (FollowFragment) followFragment;
                }
                addOrShowFragment(transaction, followFragment, null);
                break;
            case "message":
                if (messageFragment == null) {
                    messageFragment = new MessageHomeFragment();
                    this.messageFragment = (MessageHomeFragment) messageFragment;
                }
                addOrShowFragment(transaction, messageFragment, null);

                break;
            case "me":
                if (meFragment == null) {
                    meFragment = HomeFragmentProvider.getInstance().createMeFragment();
                    this.meFragment = (BaseFragment) meFragment;
                }
                mBinding.ivMeDot.setVisibility(View.GONE);
                addOrShowFragment(transaction, meFragment, BaseMeFragment.class.getSimpleName());
                break;
            default:
                break;
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = targetTab;
    }

    private void updateUnreadBadge(Integer unreadCount) {
        if (unreadCount != null && unreadCount > 0) {
            mBinding.tvUnreadCount.setVisibility(View.VISIBLE);
            mBinding.tvUnreadCount.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        } else {
            mBinding.tvUnreadCount.setVisibility(View.GONE);
        }
    }

}
