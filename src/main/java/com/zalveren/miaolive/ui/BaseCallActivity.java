package com.zalveren.miaolive.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.app.ui.activity.MobileActivity;
import com.zalveren.agora.faceunity.VideoCallFragment;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.phone.CallRequest;
import com.zalveren.miaolive.model.phone.PhoneResponse;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.view.GiftControlLayout;
import com.zalveren.miaolive.ui.view.SbLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

/**
 * Base of a connected 1v1 call screen. The call arrives in the intent ("call_request", and once
 * answered "token" and "channel_id"); the screen counts the call time up and, for the paying side
 * (not the star), the paid time ("last time", in seconds) down, hanging up when it runs out. The
 * refuse button hangs up; a hang-up or refusal from the other side closes the screen. Subclasses
 * give their views and start the video in callResponse.
 */
public abstract class BaseCallActivity extends MobileActivity {

    public static final String EXTRA_CALL_REQUEST = "call_request";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_AUTO = "is_auto";

    protected CallRequest callRequest;
    /** The caller's video setting; 0 means the other side does not show video. */
    protected int nShowVideo;
    /** An automatic (matched) call rather than one placed by the user. */
    protected boolean isAuto;
    /** Paid call time left, in seconds. */
    protected long lastTime;
    /** Call time so far, in seconds. */
    protected long callTime;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ticking;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            callTime++;
            if (!isStar()) {
                lastTime--;
            }
            showTimes();
            if (!isStar() && lastTime <= 0) {
                hangUp();
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    protected abstract View getRefuseView();

    protected abstract TextView getCallTimeView();

    protected abstract TextView getCountDownView();

    protected abstract ImageView getSendGiftView();

    protected abstract GiftControlLayout getCommonGiftView();

    protected abstract ViewStub getQuickView();

    protected abstract SbLayout getCoinView();

    protected abstract ViewStub getBarrageView();

    protected abstract TextView getUserOfflineTipView();

    protected abstract VideoCallFragment getVideoCallFragment();

    protected abstract ImageView getNotSeeUserImageView();

    protected abstract ImageView getCloseCameta();

    @LayoutRes
    protected abstract int getLayoutId();

    /** Id of the container that big gift animations are drawn in. */
    protected abstract int getCocosGiftViewId();

    /** The call was answered: start the video on channelId with token. */
    protected abstract void callResponse(CallRequest callRequest, String token, int channelId);

    /** The first audio of the other side arrived. */
    public void onFirstRemoteAudioFrame(int uid) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        eventBusRegister();

        callRequest = getIntent().getParcelableExtra(EXTRA_CALL_REQUEST);
        isAuto = getIntent().getBooleanExtra(EXTRA_AUTO, false);
        if (callRequest != null) {
            nShowVideo = callRequest.getnShowVideo();
            lastTime = callRequest.getMinutes() * 60L;
        }
        View refuse = getRefuseView();
        if (refuse != null) {
            refuse.setOnClickListener(v -> hangUp());
        }
        showTimes();

        String token = getIntent().getStringExtra(EXTRA_TOKEN);
        if (callRequest != null && token != null) {
            callResponse(callRequest, token, getIntent().getIntExtra(EXTRA_CHANNEL_ID, 0));
            startTicking();
        }
    }

    /** The current user is the star (anchor) side of the call, who is paid rather than paying. */
    protected boolean isStar() {
        return User.get().isStar();
    }

    /** Adds seconds of paid call time. */
    protected void addCallTime(long seconds) {
        lastTime += seconds;
        showTimes();
    }

    protected void startTicking() {
        if (!ticking) {
            ticking = true;
            handler.postDelayed(tick, 1000);
        }
    }

    private void showTimes() {
        TextView callTimeView = getCallTimeView();
        if (callTimeView != null) {
            callTimeView.setText(format(callTime));
        }
        TextView countDownView = getCountDownView();
        if (countDownView != null && !isStar()) {
            countDownView.setText(format(Math.max(lastTime, 0)));
        }
    }

    private static String format(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Ends the call on the server and closes the screen. */
    protected void hangUp() {
        handler.removeCallbacks(tick);
        ticking = false;
        if (callRequest != null) {
            BaseSocket.getInstance().cancelPhone(callRequest.getOppIdx());
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneResponse(PhoneResponse response) {
        int action = response.getAction();
        if (action == PhoneResponse.HAND_UP || action == PhoneResponse.REFUSED) {
            handler.removeCallbacks(tick);
            ticking = false;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
