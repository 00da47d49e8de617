/*
 * Runs the ringing screen of a one-to-one video call, for both outgoing and incoming calls. The
 * CallRequest comes from the arguments. onCreateView binds the views through ButterKnife and
 * schedules the ringtone, and setupCallInfo chooses the layout. Outgoing calls rotate tips.
 * Incoming calls vibrate, and a star user also gets an animated answer button and a socket notice.
 * Answer and refuse taps go to onClick, which first stops vibration, then sends the answer or
 * cancel over BaseSocket. Answering also requires camera and microphone permission and usable
 * devices. onDestroyView stops the pending ringtone, the effect player and vibration.
 */
package com.zalveren.miaolive.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.ui.fragment.BaseFragment;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.phone.CallRequest;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.third.permission.PermissionHelper;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DeviceStateUtil;
import com.zalveren.miaolive.util.EffectPlayer;
import com.zalveren.miaolive.util.ToastUtil;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CallingFragment extends BaseFragment implements PermissionHelper.PermissionCallbacks {
    CircleImageView mIvHead;
    TextView mTvName;
    TextView mTvUnitPrice;
    Group mCallHideGroup;
    Group mCallAnchorGroup;
    SimpleDraweeView mIvAnswer;
    TextView mTvCallTip;

    /**
     * Read in onCreate and used by every later step; setupCallInfo and onClick dereference it.
     */
    private CallRequest request;
    /**
     * Obtained only on the incoming path in startVibration, so it stays null for outgoing calls.
     */
    private Vibrator vibrator;
    /**
     * Kept so onDestroyView can remove the delayed ringtone if the view goes away within 800 ms.
     */
    private Runnable ringtoneTask;

    public static CallingFragment newInstance(CallRequest req) {
        CallingFragment fragment = new CallingFragment();
        Bundle args = new Bundle();
        args.putParcelable(CallRequest.class.getSimpleName(), req);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            request = args.getParcelable(CallRequest.class.getSimpleName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calling_fragment, container, false);
        ButterKnife.bind(this, view);
        mIvHead.postDelayed(ringtoneTask = new Runnable() {
            @Override
            public void run() {
                EffectPlayer.play(getActivity(), true, R.raw.voip_call, () -> {

                });
            }
        }, 800);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupCallInfo(request);
        // Checked as soon as the screen opens so any prompt appears before the user answers; the
        // result is ignored here.
        checkCallPermissions();
    }

    private void setupCallInfo(CallRequest request) {
        // Video type 2 shows a coupon tip; any other type shows the minutes from getMinutes, and
        // the text is parsed as HTML.
        String unitPrice = request.getVideoType() == 2 ?
                getString(R.string.call_request_coupon_tip) : getString(R.string.video_chat_time, request.getMinutes());
        mTvUnitPrice.setText(Html.fromHtml(unitPrice));
        // The caller hides the answer-side group and sees rotating tips instead of vibration.
        if (request.isFromMe()) {
            mCallHideGroup.setVisibility(View.GONE);
            startTipRotation();
        } else {
            startVibration();
            // A star user receiving a call sees the call-state text and the callee head, gets a
            // 110dp animated answer button and notifies the server, then returns before the
            // opponent name and head are set.
            if (isStarUser()) {
                mCallAnchorGroup.setVisibility(View.GONE);
                mTvName.setText(R.string.call_state);
                mIvHead.setImage(request.getToHead());
                mIvAnswer.getLayoutParams().height = DensityUtil.dp2px(110.0F);
                mIvAnswer.getLayoutParams().width = DensityUtil.dp2px(110.0F);

                AbstractDraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                        .setUri("asset:///phone.webp")
                        .setAutoPlayAnimations(true)
                        .build();
                mIvAnswer.setController(mDraweeController);

                BaseSocket.getInstance().sendAnchorCalled(request.getToIdx());
                return;
            }
        }
        mTvName.setText(request.getOppName());
        mIvHead.setImage(request.getOppHead());
    }

    /**
     * Bound to both the answer and refuse buttons; vibration stops before either action.
     */
    public void onClick(View view) {
        stopVibration();
        switch (view.getId()) {
            case R.id.iv_refuse:
                // The cancel is sent before the activity check, so it goes out even when the
                // fragment is detached, though no toast appears then.
                BaseSocket.getInstance().cancelPhone(request.getOppIdx());
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.finish();
                ToastUtil.show(R.string.cancel_call);
                break;
            case R.id.iv_answer:
                // Answers only when checkCallPermissions passes; otherwise a prompt appears, and
                // since onPermissionGranted does nothing the user must tap answer again.
                if (checkCallPermissions()) {
                    BaseSocket.getInstance().answerPhone(request.getOppIdx(), 0);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIvHead.removeCallbacks(ringtoneTask);
        EffectPlayer.stop();
        stopVibration();
    }

    private void startVibration() {
        if (vibrator == null && getActivity() != null) {
            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator != null) {
            // Pattern of no delay, 1500 ms on, 1500 ms off, repeated from index 0 until cancel.
            vibrator.vibrate(new long[]{0, 1500, 1500}, 0);
        }
    }

    private void stopVibration() {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
        }
    }

    /**
     * Returns true only when both permissions are held and both devices report usable; a missing
     * permission starts a request with code 104, while held but unusable devices open the settings
     * dialog, whose cancel shows a toast.
     */
    private boolean checkCallPermissions() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        String rationale = getString(R.string.message_permission_rationale,
                TextUtils.join("\n", Arrays.asList(getString(R.string.camera), getString(R.string.microphone))));
        boolean has = PermissionHelper.hasPermissions(getContext(), permissions);
        if (!has) {
            PermissionHelper.requestPermissions(this,
                    rationale,
                    104,
                    permissions);
            return false;
        }
        if (DeviceStateUtil.isCameraUsable() && DeviceStateUtil.isRecordAudioUsable()) {
            return true;
        }
        PermissionHelper.showSettingsDialog(this,
                R.string.phone_state_explanation,
                R.string.setting,
                R.string.cancel,
                (dialogInterface, i) -> {
                    ToastUtil.show(R.string.no_permission);
                }, 16061);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to PermissionHelper with this fragment as the callbacks target.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionDenied(int requestCode, @NonNull List<String> perms) {
        // A denial opens the same settings dialog that checkCallPermissions uses.
        PermissionHelper.showSettingsDialog(this,
                R.string.phone_state_explanation,
                R.string.setting,
                R.string.cancel, (dialog, which) -> {
                    ToastUtil.show(R.string.no_permission);
                }, 16061);
    }

    private boolean isStarUser() {
        return User.get().isStar();
    }

    /**
     * Tips are shuffled once and then shown every 5 seconds, the first after 5 seconds, for as
     * long as RxLife keeps the fragment's subscription alive.
     */
    private void startTipRotation() {
        List<String> stringList = Arrays.asList(getResources().getStringArray(R.array.call_tip));
        Collections.shuffle(stringList);
        Observable.interval(5L, 5L, TimeUnit.SECONDS)
                .as(RxLife.toMain(this))
                .c(aLong -> {
                    showRotatingTip(stringList, aLong);
                });
    }

    private void showRotatingTip(List<String> stringList, Long aLong) throws Exception {
        // Cycles through the list by modulo, so with 4 tips tick 5 shows index 1; the call_tip
        // array must not be empty.
        mTvCallTip.setText(stringList.get(aLong.intValue() % stringList.size()));
    }
}
