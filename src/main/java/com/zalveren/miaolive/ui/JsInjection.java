/*
 * Exposes native actions to JavaScript running in a WebView, where each JavascriptInterface method
 * is a call the page can make. Most of these methods post their work to the UI thread before
 * touching views, activities or listeners. Requests the host must react to go to an optional
 * JsInjectionListener, whose defaults delegate to JsBridge. Pages that only report a result use
 * the separate Callback instead. Other calls act directly by starting activities, showing dialogs,
 * launching WeChat mini programs or fetching a random agent room. Errors from that fetch come back
 * through JsErrorHandler to handleError.
 */
package com.zalveren.miaolive.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tg.base.model.Anchor;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.googleRecharge.GoogleRechargeActivity;
import com.zalveren.miaolive.manager.ActivityEntryManager;
import com.zalveren.miaolive.manager.ApkDownloader;
import com.zalveren.miaolive.model.ProgramInfo;
import com.zalveren.miaolive.model.SendGift;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.LiveRoomManagerActivity;
import com.zalveren.miaolive.ui.activity.PhoneBindActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.MountsDF;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.WebRechargeDialogFragment;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShareDialogFragment;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.GsonUtil;
import com.zalveren.miaolive.util.InviteLinkHelper;
import com.zalveren.miaolive.wxapi.WXPayHelper;
import com.umeng.analytics.MobclickAgent;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsInjection implements LifecycleOwner {

    /**
     * Host activity that every runOnUiThread post, activity start and dialog in this class goes
     * through.
     */
    private final FragmentActivity mActivity;
    /**
     * Optional page-to-host listener. Bridge methods that forward to it check it for null first
     * and drop the request when none is set.
     */
    private JsInjectionListener mCallback;
    /**
     * Independent listener for result-only pages. Only loadSuccess and onPay report to it, and it
     * may be set alongside mCallback.
     */
    private Callback mResultCallback;

    public JsInjection(FragmentActivity activity) {
        this.mActivity = activity;

    }

    /**
     * Overloaded by parameter type: a JsInjectionListener fills mCallback and a Callback fills
     * mResultCallback. A later call of the same overload replaces the earlier listener.
     */
    public void setCallback(JsInjectionListener callback) {
        mCallback = callback;
    }

    public void setCallback(Callback callback) {
        mResultCallback = callback;
    }

    @JavascriptInterface
    public void closeview(int type) {
        // JavascriptInterface methods are invoked on a WebView background thread, so the listener
        // call is posted to the UI thread. Type 1 closes, type 0 goes back, and any other value is
        // ignored.
        mActivity.runOnUiThread(() -> {
            if (mCallback != null) {
                if (type == 1) {
                    mCallback.close();
                } else if (type == 0) {
                    mCallback.onBack();
                }
            }
        });
    }

    @JavascriptInterface
    public void RoomManage(String data) {
        // The data argument is not read; any call opens the room manager screen.
        mActivity.runOnUiThread(() -> mActivity.startActivity(new Intent(mActivity, LiveRoomManagerActivity.class)));
    }

    @JavascriptInterface
    public void aspectRatio(float ratio) {
        mActivity.runOnUiThread(() -> {
            if (mCallback != null) {
                mCallback.onAspectRatio(ratio);
            }
        });
    }

    @JavascriptInterface
    public void share() {
        // The null check runs on the calling thread before posting, whereas closeview checks
        // inside the posted task.
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onShare());

        }
    }

    @JavascriptInterface
    public void inviteNewUser() {
        // Acts only in the channel where isMoreInChannel holds; elsewhere the call does nothing.
        // The generated link comes back through JsInviteHandler to handleInviteLink.
        if (AppChannel.isMoreInChannel()) {
            mActivity.runOnUiThread(()->InviteLinkHelper.Companion.createInviteLink(new JsInviteHandler(this)));
        }
    }

    @JavascriptInterface
    public void downloadApk(String url, final String filename) {
        // downFile builds an AlertDialog, so it is posted to the UI thread rather than run on the
        // bridge thread.
        mActivity.runOnUiThread(() -> downFile(url, filename));
    }

    @JavascriptInterface
    public void showGame(int gameId) {
        mActivity.runOnUiThread(() -> ActivityEntryManager.showGame(mActivity, gameId));
    }

    @JavascriptInterface
    public void openSendGift() {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onOpenSendGift());
        }

    }

    @JavascriptInterface
    public void babyView(String url) {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> {
                mCallback.onBabyView(url);
            });
        }
    }

    /**
     * 游戏中关闭游戏界面
     */
    @JavascriptInterface
    public void GameExit(int code) {
        mActivity.runOnUiThread(() -> {
            if (mCallback != null) {
                mCallback.onGameExit(code);
            }
        });
    }

    /**
     * 游戏内提示窗口
     */
    @JavascriptInterface
    public void GameMsg(String msg) {
        ToastUtils.showText(msg);
    }

    @JavascriptInterface
    public void gameRecharge(String url) {
        mActivity.runOnUiThread(() -> WebActivity.startIntent(mActivity, url, ""));

    }

    /**
     * 购买VIP，点击购买Vip
     */
    @JavascriptInterface
    public void memberHandle() {
        MobclickAgent.onEvent(mActivity, "personal_myMiaocoin_buyvip_click");
        // The user's idx is appended straight after the VIP page URL, followed by inroom=1 and
        // userStatus (1 for tourists, 0 otherwise). For example, idx 1234 as a tourist gives the
        // base followed by 1234&inroom=1&userStatus=1. The URL is built even without a listener
        // but is only opened through one.
        String url = DomainConfig.getBroadUrl("/H5/User/VipIndex") + User.get().getIdx() + "&inroom=1&userStatus=" + (User.get().isTourist() ? 1 : 0);
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.openUrl(url));
        }
    }

    /**
     * 萌宠专用方法
     */
    @JavascriptInterface
    public void miaoPetAction(String action){
        if(mCallback != null){
            // Unlike the neighbouring methods, the listener is invoked on the calling bridge
            // thread itself, with no UI-thread post.
            mCallback.onPetAction(action);
        }
    }

    @JavascriptInterface
    public void openWheat() {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onOpenWheat());
        }
    }

    @JavascriptInterface
    public void openMiaoGame(String gameUrl) {
        mActivity.runOnUiThread(() -> WebActivity.startIntent(mActivity, gameUrl));
    }

    @JavascriptInterface
    public void openMxGame() {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onOpenMxGame());
        }
    }

    /**
     * PrizeSuccess, PrizeFailed and taskComplete accept the call from the page and do nothing.
     */
    @JavascriptInterface
    public void PrizeSuccess() {

    }

    @JavascriptInterface
    public void PrizeFailed() {

    }

    @JavascriptInterface
    public void taskComplete(int taskid) {

    }

    @JavascriptInterface
    public void openview(String pageurl) {
        if (mCallback != null) {
            // The page opens in WebActivity only while a listener is set, although the listener
            // itself is not called.
            mActivity.runOnUiThread(() -> WebActivity.startIntent(mActivity, pageurl));
        }
    }


    //===================================H5接口类==============================================
    @JavascriptInterface
    public void enterRoom(int roomId, int serverId, int userIdx) {
        // Builds an Anchor from the three ids the page supplies, with an empty flv. Unlike
        // askQuestion, no isLegal or same-room check is made before opening it.
        mActivity.runOnUiThread(() -> {
            Anchor anchor = new Anchor();
            anchor.setFlv("");
            anchor.setRoomId(roomId);
            anchor.setServerId(serverId);
            anchor.setUserIdx(userIdx);
            mActivity.startActivity(RoomActivity.getIntent(mActivity, anchor));
        });
    }

    @JavascriptInterface
    public void enterAgentRoom() {
        mActivity.runOnUiThread(this::askQuestion);
    }


    @JavascriptInterface
    public void CoinChange(int coinNum) {
        // coinNum is ignored; the socket is asked to refresh the balance instead.
        BaseSocket.getInstance().updateCash4Charge();
    }

    @JavascriptInterface
    public void gotosendexclgift(String json) {
        if (mCallback != null)
            mActivity.runOnUiThread(() -> {
                // The page's JSON becomes a SendGift on the UI thread and is handed to the
                // listener as parsed.
                SendGift sendGift = GsonUtil.fromJson2(json, SendGift.class);
                mCallback.onSendExclusiveGift(sendGift);

            });
    }

    /**
     * 查看坐驾预览
     * */
    @JavascriptInterface
    public void previewDriving(int id,String url,int isMounted){
        // id, url and isMounted pass unchanged to MountsDF, which is shown with the activity's
        // fragment manager.
        mActivity.runOnUiThread(()-> MountsDF.newInstance(id,url,isMounted).showDialog(mActivity.getSupportFragmentManager()));
    }

    //粉丝团任务
    @JavascriptInterface
    public void fansclubtask(String json) {
        if (mCallback != null)
            mActivity.runOnUiThread(() -> {

                SendGift sendGift = GsonUtil.fromJson2(json, SendGift.class);
                // Takes the same SendGift payload as gotosendexclgift but routes it to
                // onFansClubTask instead.
                mCallback.onFansClubTask(sendGift);


            });
    }

    @JavascriptInterface
    public void goBackAPP() {
        if (mCallback != null)
            mActivity.runOnUiThread(() -> mCallback.onBack());
    }

    @JavascriptInterface
    public void goGift() {
        if (mCallback != null)
            mActivity.runOnUiThread(() -> mCallback.onGoGift());
    }

    @JavascriptInterface
    public void goRecharge() {
        // Tourists get the bind dialog and never reach recharge. Other users get
        // RechargeH5Activity started, and then the host is told onBack.
        if (User.get().isTourist()) {
            TouristBindDialogFragment.show(mActivity);
        } else {
            mActivity.startActivity(RechargeH5Activity.getIntent(mActivity));
            if (mCallback != null)
                mActivity.runOnUiThread(() -> mCallback.onBack());
        }
    }

    @JavascriptInterface
    public void goGoogleRecharge() {
        // Unlike goRecharge, there is no tourist check here. The activity starts from the calling
        // thread, and only onBack is posted.
        mActivity.startActivity(new Intent(mActivity, GoogleRechargeActivity.class));
        if (mCallback != null)
            mActivity.runOnUiThread(() -> mCallback.onBack());
    }

    @JavascriptInterface
    public void JumpRechargeController() {
        // Same flow as goRecharge.
        if (User.get().isTourist()) {
            TouristBindDialogFragment.show(mActivity);
        } else {
            mActivity.startActivity(RechargeH5Activity.getIntent(mActivity));
            if (mCallback != null)
                mActivity.runOnUiThread(() -> mCallback.onBack());
        }
    }

    /**
     * H5页面加载完成回调
     */
    @JavascriptInterface
    public void loadSuccess(float progress) {
        // onLoadSuccess runs on the bridge thread while onComplete is posted to the UI thread.
        // When both listeners are set, both are told.
        if (mCallback != null) {
            mCallback.onLoadSuccess(progress);
        }
        if (mResultCallback != null) {
            mActivity.runOnUiThread(mResultCallback::onComplete);
        }
    }

    @JavascriptInterface
    public void onPay(String payTo, String payData) {
        // The result text is built from both arguments; for example, payTo card and payData 30
        // give type: card cash: 30. This text goes to the result callback whatever payTo is.
        String result = "type: " + payTo + " cash: " + payData;
        if (mResultCallback != null) {
            mActivity.runOnUiThread(() -> mResultCallback.onResult(result));
        }
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> {
                // This branch sits inside the listener check, so a miniprogram payment is launched
                // only when a JsInjectionListener is set. Any other payTo goes to onPayRequest.
                if ("miniprogram".equals(payTo)) {
                    WXPayHelper.launchMiniProgramPay(mActivity, payData);
                }
                else {
                    mCallback.onPayRequest(payTo, payData);
                }
            });
        }

    }

    @JavascriptInterface
    public void onWithdrawShare(float money) {
        mActivity.runOnUiThread(() -> {
            // Opens the share dialog with task id -1, the redpack share flag set to true, and the
            // amount taken from the page.
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            Bundle args = new Bundle();
            args.putInt("redpack_taskid", -1);
            args.putBoolean("redpack_shar", true);
            args.putFloat("redpack_money", money);
            shareDialogFragment.setArguments(args);
            shareDialogFragment.show(mActivity.getSupportFragmentManager(), "shareDialogFragment");

        });

    }

    @JavascriptInterface
    public void grFansList(String json) {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onFansList(json));
        }
    }

    @JavascriptInterface
    public void openPhoneBind() {
        mActivity.runOnUiThread(() -> {
            // The bind screen is started before the listener hears onPhoneBind, both inside the
            // same UI-thread task.
            PhoneBindActivity.startActivity(mActivity, false);
            if (mCallback != null) {
                mCallback.onPhoneBind();
            }
        });
    }

    @JavascriptInterface
    public void openPay() {
        mActivity.runOnUiThread(() -> {
            // The order of checks matters. In the channel where isMoreInChannel holds, every user,
            // tourists included, goes to RechargeH5Activity. Otherwise tourists get the bind
            // dialog and everyone else gets the WebRechargeDialogFragment.
            if (AppChannel.isMoreInChannel()) {
                mActivity.startActivity(RechargeH5Activity.getIntent(mActivity));
            }
            else if (User.get().isTourist()) {
                TouristBindDialogFragment.show(mActivity);
            } else {
                WebRechargeDialogFragment.newInstance(mActivity).showDialog(mActivity.getSupportFragmentManager());
            }
        });

    }

    @JavascriptInterface
    public void openWechat(String userName, String path, int type) {
        // Runs on the bridge thread. If WeChat is not installed, a toast is shown and nothing is
        // sent. userName and path are passed as given, with no token appended, unlike
        // openWechatProgram.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.showStringRes(R.string.no_wechat_platform);
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

//        原始ID
        req.userName = userName;

        req.path = path;

//        正式版:0，测试版:1，体验版:2
        req.miniprogramType = type;
        api.sendReq(req);
    }

    @JavascriptInterface
    public void share(String title, String text, String url, String pic) {
        // The constructor takes text before title, the reverse of this method's parameter order.
        mActivity.runOnUiThread(() -> new ShareBottomDialogFragment(text, title, url, pic).showDialog(mActivity.getSupportFragmentManager()));
    }

    @JavascriptInterface
    public void openWxProgram(String data) {
        mActivity.runOnUiThread(() -> {
            // The page's JSON supplies the mini program user name and a message. That message
            // becomes the token on the fixed pay path.
            ProgramInfo wxProgram = GsonUtil.fromJson2(data, ProgramInfo.class);
            openWechatProgram("YOUR_WECHAT_APP_ID", wxProgram.getUsername(), "pages/pay/pay", wxProgram.getMsg(), 0);
        });
    }

    private void openWechatProgram(String appId, String userName, String path, String token, int miniprogramType) {
        // Path pages/pay/pay and token abc give pages/pay/pay?token=abc. A null token is formatted
        // as the text null. An empty path sends an empty path rather than this formatted string.
        String fullPath = String.format("%s?token=%s", path, token);
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showStringRes(R.string.no_wechat_platform);
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = TextUtils.isEmpty(path) ? "" : fullPath;
        req.miniprogramType = miniprogramType;
        api.sendReq(req);
    }

    @JavascriptInterface
    public void closeGame() {
        // Same effect as goBackAPP: the listener is told onBack.
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onBack());
        }

    }

    @JavascriptInterface
    public void showUserCard(int targetIdx) {

        mActivity.runOnUiThread(() -> {
            Activity context = mActivity;
            context.startActivity(UserCenterActivity.getIntent(context, targetIdx));
        });


    }

    /**
     * Not a bridge method. It must run on the UI thread because it shows an AlertDialog. The
     * message is the is_down text, then filename, then a question mark. The download starts only
     * when the positive button is pressed; cancel just closes the dialog.
     */
    public void downFile(final String url, final String filename) {
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.update)
                .setMessage(mActivity.getString(R.string.is_down) + filename + "?")
                .setPositiveButton(R.string.ensure, (dialog, which) -> {
                    new ApkDownloader().download(mActivity, url, filename, "third.apk");
                    ToastUtils.showStringRes(R.string.downloading_plugin);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();

    }

    // 随机进入一个代理主播的房间
    private void askQuestion() {
        // Fetches the agent rooms and enters one at random. Failures go to JsErrorHandler and from
        // there to handleError.
        LiveApi.getAgentRooms()
                .to(RxLife.toMain(this))
                .subscribe(payAdvicePlayerId -> {
                    final JSONArray array = new JSONArray(payAdvicePlayerId);
                    int length = array.length();

                    // The index is the truncated product of random and length: with 5 rooms and a
                    // random value of 0.73, 3.65 becomes 3. With 0 rooms the index is 0, and
                    // getJSONObject throws.
                    final JSONObject object = array.getJSONObject((int) (Math.random() * length));
                    final Anchor anchor = new Anchor();
                    // Any missing key becomes 0 through optInt.
                    anchor.setRoomId(object.optInt("roomid"));
                    anchor.setServerId(object.optInt("serverid"));
                    anchor.setUserIdx(object.optInt("useridx"));

                    // An anchor that fails isLegal is dropped without any message.
                    if (!anchor.isLegal()) return;

                    Anchor roomInfo = AppHolder.getInstance().getCurrentAnchor();
                    // If the chosen room is the one already being watched, a toast is shown
                    // instead of reopening it.
                    if (roomInfo != null && roomInfo.getRoomId() == anchor.getRoomId()) {
                        ToastUtils.showStringRes(R.string.the_same_room);
                    } else {
                        mActivity.startActivity(RoomActivity.getIntent(mActivity, anchor));
                    }
                }, new JsErrorHandler(this));
    }

    /**
     * What a page may ask of its host. Hosts override what they handle; the rest keep the
     * default of {@link JsBridge}.
     */
    public interface JsInjectionListener {

        /**
         * openUrl and onBack are the two calls every host must implement. openUrl receives the VIP
         * page from memberHandle and handleError.
         */
        void openUrl(String url);

        void onBack();

        default void close() { JsBridge.close(this); }

        default void onBabyView(String url) { JsBridge.onBabyView(this, url); }

        default void onPetAction(String action) { JsBridge.onPetAction(this, action); }

        default void onPayRequest(String payTo, String payData) { JsBridge.onPayRequest(this, payTo, payData); }

        default void onShare() { JsBridge.onShare(this); }

        default void onAspectRatio(float aspectRatio) { JsBridge.onAspectRatio(this, aspectRatio); }

        default void onSendExclusiveGift(SendGift sendGift) { JsBridge.onSendExclusiveGift(this, sendGift); }

        /**
         * GameExit passes its code argument straight into this visibility parameter.
         */
        default void onGameExit(int visibility) { JsBridge.onGameExit(this, visibility); }

        default void onFansClubTask(SendGift sendGift) { JsBridge.onFansClubTask(this, sendGift); }

        default void onOpenSendGift() { JsBridge.onOpenSendGift(this); }

        default void onGoGift() { JsBridge.onGoGift(this); }

        default void onLoadSuccess(float progress) { JsBridge.onLoadSuccess(this, progress); }

        default void onPhoneBind() { JsBridge.onPhoneBind(this); }

        default void onFansList(String json) { JsBridge.onFansList(this, json); }

        default void onOpenMxGame() { JsBridge.onOpenMxGame(this); }

        default void onOpenWheat() { JsBridge.onOpenWheat(this); }
    }

    /** For pages that only report a result (TouristAgreeDF): the page's result, then completion. */
    public interface Callback {

        void onResult(String result);

        void onComplete();
    }



    /**
     * Error path of askQuestion, reached through JsErrorHandler. It opens the VIP page through the
     * listener using layer=0, where memberHandle uses inroom=1. It always returns false to
     * JsErrorHandler.onError.
     */
    public boolean handleError(Throwable throwable) {
        int idx = User.get().getIdx();
        String url = DomainConfig.getBroadUrl("/H5/User/VipIndex") + idx + "&layer=0&userStatus=" + (User.get().isTourist() ? 1 : 0);
        if (mCallback != null) {
            mCallback.openUrl(url);
        }
        return false;
    }

    /**
     * Receives the link from JsInviteHandler. A null or empty link shows a failure toast.
     * Otherwise the link is copied, and the success toast appears only when copyText returns true.
     * The returned null is discarded by JsInviteHandler.
     */
    public Unit handleInviteLink(String data) {
        if (TextUtils.isEmpty(data))
            ToastUtils.showText("邀請鏈接生成失敗");
        else if (DensityUtil.copyText(mActivity,data))
            ToastUtils.showStringRes(R.string.copy_success);
        return null;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Delegating to the activity lets RxLife.toMain(this) in askQuestion tie the agent-room
        // request to the activity's lifecycle.
        return mActivity.getLifecycle();
    }
}
