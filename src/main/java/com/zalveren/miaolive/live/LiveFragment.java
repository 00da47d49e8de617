/*
 * Drives the anchor's camera preview and RTMP push through one MagicModule streamer, created in
 * onViewCreated and destroyed in onDestroy. A push goes from pushStream or pushTo through
 * pushStreamWithDelay, which checks canPush, then requestPushUrl, which keys the URL, stops the
 * current push, stores the URL in RTMPDeliver.rtmpUrl and resolves the real URLs. After the delay,
 * onPushUrlsReady starts the push, reports the first URL's IP and samples the stream rate. The
 * flags stoppedManually, suspended and pausedOnStop decide whether a page stop, a network loss or
 * a return pauses or restarts the push. A streamer status callback clears canPush and offers only
 * closing the room. The room's game state switches the preview between full size and a shrunk
 * frame.
 */
package com.zalveren.miaolive.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.magic.MagicModule;

import com.app.ui.fragment.BaseFragment;
import com.bumptech.glide.Glide;
import com.rxjava.rxlife.RxLife;
import com.tg.base.image.GlideTransform;
import com.tg.base.net.exception.ApiException;
import com.zalveren.deliver.RTMPDeliver;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.BeautyView2;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.model.AnchorBeautyType;
import com.zalveren.miaolive.model.LiveParameter;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameState;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.BeautySaveManager;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.GsonUtil;
import com.zalveren.miaolive.util.LogUtil;
import com.zalveren.miaolive.util.SpUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.http.request.HttpRequest;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import syvavan.senseme.com.effects.display.BaseCameraVideoCapture;

public class LiveFragment extends BaseFragment implements BeautyView2 {

    private AnchorBeautyType beautyType;
    private FrameLayout previewContainer = null;
    private MagicModule streamer = null;
    private ImageView bigPicView = null;
    /**
     * Set once a push has begun. Pauses and resumes act only when it is true.
     */
    private boolean streamStarted = false;
    /**
     * Set by stopStreamer and cleared by onPushStarted. While true, neither onStop nor a reconnect
     * restarts the push.
     */
    private boolean stoppedManually = false;
    /**
     * Cleared by any streamer status callback and never set back here, so from then on every
     * pushStreamWithDelay and pushWithToken returns without pushing.
     */
    private boolean canPush = true;
    private int containerWidth = 0;
    private int containerHeight = 0;
    /**
     * Highest stream rate sampled by checkStreamStatus. It is only ever raised.
     */
    private int peakValue;
    /**
     * When true, onStop leaves the push running.
     */
    private boolean suspended;
    /**
     * Once true, checkStreamStatus returns at once, so the poor-network dialog appears at most
     * once per fragment.
     */
    private boolean retryDialogShown;
    /**
     * Marks that onStop paused the push, so onStart resumes only what onStop stopped.
     */
    private boolean pausedOnStop;
    private RoomViewModel roomViewModel;

    /**
     * 向服务器上报推流IP地址
     *
     * @param rtmpUrl 推流地址
     */
    private void reportPushIp(String rtmpUrl) {
        // Resolves the push host to an IP on the io thread, then sends it to the server for this
        // user. If resolution still fails after the retries, the error is only logged.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            try {
                String host = rtmpUrl.substring(rtmpUrl.indexOf("://") + 3);

                if (host.indexOf('/') != -1) {
                    host = host.substring(0, host.indexOf('/'));
                }

                // A DNS lookup, so it stays off the main thread; a failed lookup is retried twice.
                InetAddress inetAddress = InetAddress.getByName(host);
                String ip = inetAddress.getHostAddress();
                emitter.onNext(ip);
            } catch (Exception e) {
                emitter.onError(e);
            } finally {
                emitter.onComplete();
            }
        }).retry(2, throwable -> true)
                .subscribeOn(Schedulers.io())
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<String>() {

                    @Override
                    public void accept(String ip) {
                        // Retries the report up to 3 times, only for an ApiException whose message
                        // is not "100"; other errors end it.
                        HttpRequest.create(DomainConfig.getApiUrl("/Tools/SetAnchorPushIPInfo"))
                                .add("useridx", User.get().getIdx())
                                .add("ip", ip)
                                .asClass(String.class)
                                .retry(3, throwable -> {
                                    if (throwable instanceof ApiException) {
                                        return !"100".equals(throwable.getLocalizedMessage());
                                    }
                                    return false;
                                })
                                .to(RxLife.toMain(LiveFragment.this))
                                .subscribe();
                    }
                }, throwable -> LogUtil.logInfo(String.valueOf(throwable)));
    }

    /**
     * 延迟调用
     *
     * @param rtmpUrl 开播地址
     * @param aLong   定时器值
     */
    private void pushAfterDelay(String rtmpUrl, Long aLong) throws Throwable {
        // Starts the push on one URL, reports its IP, and starts the rate sampling at step 0.
        streamer.startPushWithUrl(rtmpUrl);
        reportPushIp(rtmpUrl);

        checkStreamStatus(0);
        streamStarted = true;
    }

    /**
     * 检测推流状态，延迟执行
     */
    private void scheduleStatusCheck(int times) {
        // One step of the sampling loop; it is posted 100 ms after each sample.
        checkStreamStatus(times + 1);
    }

    /**
     * 应用美颜参数
     */
    private void loadBeautyParams() {
        // Falls back to default beauty settings when none were saved.
        if (beautyType == null) {
            beautyType = new AnchorBeautyType();
        }
        setBeautyType(beautyType);
    }

    /**
     * 断网、重连
     *
     * @param aBoolean 是否连接成功
     */
    private void onConnectionChanged(Boolean aBoolean) {
        // true means the network is back, so the push may restart. false stops the push if one had
        // started.
        if (aBoolean) {
            resumeStreamer();
        } else {
            pauseStreamer();
        }
    }

    private void onGameStateChanged(GameState gameState) {
        // OPEN shrinks the preview beside the game; CLOSE and FOLD restore full size. Other states
        // change nothing.
        switch (gameState) {
            case OPEN:
                applyPreviewLayout(false);
                break;
            case CLOSE:
            case FOLD:
                applyPreviewLayout(true);
                break;
        }
    }

    private void onRestartConfirmed(DialogInterface dialog, int which) {
        // Closing goes through the broadcast fragment found by its class-name tag; if it is
        // absent, the confirm does nothing more.
        LiveBroadcastFragment fragment = (LiveBroadcastFragment) getParentFragmentManager().findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
        if (fragment != null) {
            fragment.onCloseRoom();
        }
    }

    private void onPushUrlsReady(List<String> list, Long aLong) throws Throwable {
        // Marked started before pushing, so a pause during start-up still stops it.
        streamStarted = true;
        // More than one resolved URL is logged as JSON.
        if (list.size() > 1) {
            LogUtil.logInfo(GsonUtil.toJson2(list));
        }
        streamer.startPushWithUrls(list);
        // The IP report uses only the first URL and is skipped for an empty list.
        if (!list.isEmpty()) {
            reportPushIp(list.get(0));
        }
        checkStreamStatus(0);
    }

    /**
     * 延迟处理推流地址列表
     *
     * @param delayMs 延迟时间
     * @param urlList 返回的地址列表
     */
    private void delayPushUrls(int delayMs, List<String> urlList) throws Throwable {
        // Waits delayMs on a timer bound to this fragment's lifecycle before pushing the resolved
        // URLs.
        Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                .to(RxLife.toMain(this))
                .subscribe(aLong -> onPushUrlsReady(urlList, aLong));
    }

    /**
     * 检测推流状态
     */
    private void checkStreamStatus(int times) {
        if (retryDialogShown) {
            return;
        }

        // Steps 0 to 4 take five samples about 100 ms apart; step 5 judges the peak. If it is
        // below 15, one dialog is shown.
        if (times >= 5) {
            if (peakValue < 15 && getActivity() != null) {
                retryDialogShown = true;
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.live_network_poor)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        } else {
            // Without a streamer the loop stops and step 5 is never reached.
            if (streamer != null) {
                int newPeakValue = streamer.getStreamRate();
                if (newPeakValue > peakValue) {
                    peakValue = newPeakValue;
                }
                // Schedules the next step, scheduleStatusCheck(times) becoming
                // checkStreamStatus(times + 1), on the preview container's queue.
                previewContainer.postDelayed(() -> scheduleStatusCheck(times), 100L);
            }
        }
    }

    private void pauseStreamer() {
        // Stops only a push that was started; capture and preview keep running.
        if (streamStarted && streamer != null) {
            streamer.stopPush();
        }
    }

    private void resumeStreamer() {
        if (!stoppedManually) {
            if (streamStarted) {
                // Re-resolves and restarts from RTMPDeliver.rtmpUrl with no delay, only if a push
                // had begun; the socket's live state is resumed either way.
                pushStream(RTMPDeliver.rtmpUrl);
            }
            BaseSocket.getInstance().resumeLive();
        }
    }

    /**
     * 普通推流
     */
    public void pushTo(String url) {
        // A normal push waits 2000 ms after the URLs resolve.
        pushStreamWithDelay(url, 2000);
    }

    /**
     * 使用 token 推流
     *
     * @param domain IP 地址
     */
    public void pushWithToken(String domain) {
        String tokenUrl = null;
        String rtmpUrl = RTMPDeliver.rtmpUrl;
        // Builds the token URL by prefix. For the push domain, the given domain is inserted as a
        // path segment before it. For the publish domain, it is replaced, and the old domain is
        // passed as a domain parameter. Both append useridx and token with "?" or "&", depending
        // on whether a query is already there.
        if (rtmpUrl.startsWith(DomainConfig.rtmpPushUrl)) {
            tokenUrl = rtmpUrl.replace(DomainConfig.pushDomain, domain + "/" + DomainConfig.pushDomain);
            tokenUrl += (tokenUrl.contains("?") ? "&" : "?") + "useridx=" + User.get().getIdx() + "&" + "token=" + BaseSocket.getInstance().getToken();
        } else if (rtmpUrl.startsWith(DomainConfig.rtmpPublishUrl)) {
            tokenUrl = rtmpUrl.replace(DomainConfig.publishDomain, domain);
            tokenUrl += (tokenUrl.contains("?") ? "&" : "?") + "useridx=" + User.get().getIdx() + "&" + "token=" + BaseSocket.getInstance().getToken() + "&"
                    + "domain=" + DomainConfig.publishDomain;
        }

        // The URL is built before this check, but nothing is pushed once canPush is false.
        if (!canPush) {
            return;
        }
        // Stops the current push at once and restarts it on the token URL 2 s later.
        // RTMPDeliver.rtmpUrl is not changed, so a later resume uses the stored URL.
        streamer.stopPush();

        final String finalTokenUrl = tokenUrl;
        Observable.timer(2000, TimeUnit.MILLISECONDS).to(RxLife.toMain(this)).subscribe(aLong -> pushAfterDelay(finalTokenUrl, aLong));
    }

    public void stopStreamer() {
        // Marks the stop as deliberate, so onStop and reconnects won't restart it until
        // onPushStarted.
        stoppedManually = true;

        if (streamer != null) {
            streamer.pause();
            streamer.stopPush();
        }
    }

    public boolean isPreviewIdle() {
        // Also true when no streamer exists yet.
        return streamer == null || streamer.isIdle();
    }

    @Override
    public BaseCameraVideoCapture getCameraCapture() {
        if (streamer == null) {
            return null;
        }
        return streamer.getCamera();
    }

    /**
     * 根据游戏状态切换预览布局
     *
     * @param isDjPreview true 为原始尺寸预览 false 为缩小预览
     */
    public void applyPreviewLayout(boolean isDjPreview) {
        // Without a running game the layout is left alone.
        if (roomViewModel.getRoomRunningGame() == null) {
            return;
        }
        float ratio = roomViewModel.getRoomRunningGame().getGame_ratio();
        // Scale factor from screen size and game ratio. Example: screen 1080x2340 and ratio 1.5
        // give 1080/1.5/2340 ≈ 0.308, so factor ≈ 1 - 0.308 - 0.1 ≈ 0.59.
        float factor = (float) (1F - (float) Resources.getSystem().getDisplayMetrics().widthPixels / ratio / (float) Resources.getSystem().getDisplayMetrics().heightPixels - 0.1);
        // Records the full container size the first time, before any shrink, so the restore branch
        // can go back to it.
        if (containerWidth == 0) {
            containerWidth = previewContainer.getWidth();
            containerHeight = previewContainer.getHeight();
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) previewContainer.getLayoutParams();
        // true restores the saved full size with no margins and hides the background picture.
        if (isDjPreview) {
            params.height = containerHeight;
            params.width = containerWidth;
            params.setMargins(0, 0, 0, 0);
            bigPicView.setVisibility(View.GONE);
            streamer.setPreviewSize(containerWidth, containerHeight);
        } else {
            Glide.with(bigPicView)
                    .load(User.get().getBigPic())
                    .transform(new GlideTransform(15, 50))
                    .into(bigPicView);
            // Top margin is 5% of the current container height. The size shrinks by factor, and
            // the user's big picture is shown blurred behind it.
            int top = (int) (previewContainer.getHeight() * 0.1 / 2D);
            float width = previewContainer.getWidth() * factor;
            float height = previewContainer.getHeight() * factor;
            streamer.setPreviewSize(width, height);
            params.height = (int) height;
            params.width = (int) width;
            params.setMargins(0, top, 0, 0);
            bigPicView.setVisibility(View.VISIBLE);
        }
        // The streamer's preview size and the container's layout params are both set, so rendering
        // matches the new frame.
        previewContainer.setLayoutParams(params);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_push, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the streamer and ends the EventBus registration made in onViewCreated.
        streamer.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnchorBeautyType livePopupBeauty) {
        if (streamer != null) {
            // An empty sticker path turns stickers off; otherwise stickers are enabled and the
            // path is loaded.
            if (CommonUtil.isEmpty(livePopupBeauty.getStickerPath())) {
                // 不使用贴纸
                streamer.enableSticker(false);
            } else {
                streamer.enableSticker(true);
                streamer.addSticker(livePopupBeauty.getStickerPath());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (streamer != null) {
            streamer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (streamer != null) {
            streamer.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the page pauses the push and the socket's live state, unless the push was
        // stopped on purpose or the fragment is suspended.
        if (!stoppedManually && !suspended) {
            pauseStreamer();
            BaseSocket.getInstance().pauseLive();
            pausedOnStop = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes only after a pause made by onStop; the flag is cleared first.
        if (pausedOnStop) {
            pausedOnStop = false;
            resumeStreamer();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers once, so a recreated view doesn't register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        previewContainer = view.findViewById(R.id.live_preview_container);
        bigPicView = view.findViewById(R.id.live_big_pic);
        //streamer 实例
        LiveParameter liveParameter = LiveParameter.getInstance();
        // A recreated view drops the old streamer before binding a new one to the new container.
        if (streamer != null) {
            streamer.destroy();
        }
        // A frame rate of 0 falls back to 20. getMaxRate is parsed as an int, so a non-numeric
        // value throws here.
        streamer = new MagicModule(getActivity(), previewContainer, liveParameter.getCaptureWidth(), liveParameter.getCaptureHeight(), Integer.parseInt(liveParameter.getMaxRate()), liveParameter.getFrame() == 0 ? 20 : liveParameter.getFrame());
        //初始化包信息
        streamer.setStreamConfig(User.get().getIdx(), "", "", 3, AppChannel.getChannelId());
        //设置授权秘钥
        streamer.setLicenseKey(AppConfigManager.getInstance().getSenseTimeLicense());
        //设置状态回调监听
        streamer.setStatusListener(new MagicModule.StatusListener() {
            @Override
            public void onStatus(int status) {
                // Any status disables further pushes. The dialog is shown on the UI thread, and
                // only while the fragment has an activity.
                canPush = false;
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> showErrorDialog(status));
            }

            @Override
            public void onWarning(int warning) {
                switch (warning) {
                    // Warning 6 restarts the push from the stored RTMPDeliver.rtmpUrl; other
                    // warnings are ignored.
                    case 6:
                        LogUtil.logInfo(AppConfigManager.getInstance().getIp() + ":" + "RTMP_CONNECT_NEED_REQUEST_IP");
                        pushStream(RTMPDeliver.rtmpUrl);
                        break;
                }
            }
        });

        streamer.start();
        // Beauty render is applied after the view's next layout pass, and after the preview's
        // own post that makes the camera: a view not yet attached runs its posts before its
        // children's, so the render is posted once more from there.
        view.post(() -> view.post(new Runnable() {
            @Override
            public void run() {
                BeautySaveManager.INSTANCE.applyBeautyRender(streamer.getCamera());
            }
        }));

        String PARAM_SP_BEAUTY = "beauty_params";
        // Reads saved beauty settings as JSON under "beauty_params"; loadBeautyParams applies them
        // 500 ms later, or defaults if none are stored.
        beautyType = GsonUtil.fromJson2(SpUtil.getString(PARAM_SP_BEAUTY, ""), AnchorBeautyType.class);
        previewContainer.postDelayed(this::loadBeautyParams, 500L);

        // Bound to the view lifecycle, so connection and game-state updates stop when the view is
        // destroyed.
        AppHolder.getInstance().getConnectionLiveData().observe(getViewLifecycleOwner(), this::onConnectionChanged);

        roomViewModel = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
        roomViewModel.getGameState().observe(getViewLifecycleOwner(), this::onGameStateChanged);
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    /** Whether the anchor's microphone goes into the push; the room's mic switch toggles it. */
    private boolean audioOn = true;

    /**
     * The push has started (the room was told): from now on a stop of the page pauses it and a
     * return restarts it, until it is stopped on purpose.
     */
    public void onPushStarted() {
        // Re-enables lifecycle and network pause and resume after a push starts.
        stoppedManually = false;
        suspended = false;
    }

    /** The anchor switched the microphone (the server was told): the push goes on with or without sound. */
    public void refreshAudioStatus() {
        // Each call flips the state. Muted is the inverse of audioOn, so the first call mutes.
        audioOn = !audioOn;
        if (streamer != null) {
            streamer.setAudioMuted(!audioOn);
        }
    }

    /**
     * Stops and frees the push (a line switch or a PK takes over); with remove the fragment also
     * leaves its container at once.
     */
    public void release(boolean remove) {
        // stopStreamer also sets stoppedManually, so nothing restarts the push after release.
        stopStreamer();
        releaseStreamer();
        if (remove && isAdded()) {
            // Removes synchronously and allows state loss, so it also runs after the host's state
            // is saved.
            getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
        }
    }

    public void showErrorDialog(int status) {
        // Not cancelable, and ignores outside touches, so the only way out is the button that
        // closes the room. Status 2 selects the network-error message.
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setMessage(getString(status == 2 ? R.string.live_push_network_error_restart : R.string.live_push_error_restart))
                .setPositiveButton(2131822050, (dialog1, which) -> onRestartConfirmed(dialog1, which))
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void setBeautyType(AnchorBeautyType livePopupBeauty) {
        if (streamer == null) return;

    }

    /**
     * 释放实例
     */
    public void releaseStreamer() {
        if (streamer != null) {
            streamer.release();
        }
    }

    /**
     * 开始推流
     *
     * @param rtmpUrl 推流地址
     */
    public boolean pushStream(String rtmpUrl) {
        // Pushes with no delay after the URLs resolve. false means canPush was cleared.
        return pushStreamWithDelay(rtmpUrl, 0);
    }

    /**
     * 延迟推流
     *
     * @param rtmpUrl 推流地址
     * @param delayMs 延迟时间
     */
    public boolean pushStreamWithDelay(String rtmpUrl, int delayMs) {
        // Returns false without any request once a status callback has disabled pushing.
        if (!canPush) {
            return false;
        }

        requestPushUrl(rtmpUrl, delayMs);
        return true;
    }

    /**
     * 请求BS 服务 获取实际的推流地址
     *
     * @param ip   推流地址
     * @param time 延时发送时间
     */
    public void requestPushUrl(String ip, int time) {
        // Appends the user's key (replacing one already present), stops the current push, and
        // stores the keyed URL in RTMPDeliver.rtmpUrl before resolving the real push URLs.
        String baseUrl = ip.contains("?key=") ? ip.substring(0, ip.indexOf("?key=")) : ip;
        // Example: base?key=old becomes base?key=token. A URL with no key just gets one appended.
        String pushUrl = baseUrl + "?key=" + User.get().getWebKey().getJToken();
        // The old push stops before resolving, so it never overlaps the new one.
        streamer.stopPush();
        // Stored globally; resumeStreamer and warning 6 push from this value later.
        RTMPDeliver.rtmpUrl = pushUrl;
        // Resolution errors are only logged, so that push never starts.
        LiveApi.resolveBsPushUrls(pushUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe(list -> delayPushUrls(time, list), throwable -> LogUtil.logInfo(String.valueOf(throwable)));
    }

    public void stopCapture() {
        if (streamer != null) {
            streamer.stopCapture();
        }
    }

    /**
     * 是否左右镜像
     */
    public void setMirror(boolean mirror) {
        if (streamer != null) {
            streamer.setMirror(mirror);
        }
    }

    public void setFlashLight(boolean on) {
        if (streamer != null) {
            streamer.switchLight(on);
        }
    }

    /**
     * 切换前后置摄像头
     */
    public void switchCamera() {
        if (streamer != null) {
            streamer.switchCamera();
        }
    }
}
