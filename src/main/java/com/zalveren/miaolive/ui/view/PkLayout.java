/*
 * Drives an overlay for a head-to-head score contest between two anchors. It shows two score bars
 * whose widths split by the point gap, a countdown line, top-contributor avatars, crit and
 * win/fail SVGA animations, and "+x%" gain pop-ups. initAnim starts a round from a PkInvite and
 * decides which side is "mine" from AppHolder's major-anchor flag; refreshPkCoin, startPkCrit,
 * refreshPkContributionUser and showPkResult then feed live updates, and hide tears the round
 * down. onFinishInflate must run before any of these, because it binds every child view and
 * computes halfWidth. The lastFrom/lastTo fields keep the previous coin totals so each refresh can
 * compute the increment it animates.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.PkCoin;
import com.zalveren.miaolive.model.PkContribution;
import com.zalveren.miaolive.model.PkCrit;
import com.zalveren.miaolive.model.PkEnd;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.ConfirmDialogFragment;
import com.zalveren.miaolive.util.FormatUtil;
import com.zalveren.miaolive.util.DateUtil;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DensityUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PkLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Layout params of the two bars and the center effect, fetched in initAnim; they stay null
     * until then, so updateBarWidths, showScoreGain and applyPkResult require initAnim to have run
     * first.
     */
    private RelativeLayout.LayoutParams leftBarParams;
    private RelativeLayout.LayoutParams rightBarParams;
    private RelativeLayout.LayoutParams centerParams;
    private SVGAImageView startAnim;


    private CircleImageView majorAvatar1;
    /**
     * Built lazily in showScoreGain and reused for every left pop-up: it shows leftPhoto when the
     * one-shot webp starts and hides it when it ends.
     */
    private Animatable2Compat.AnimationCallback leftAnimCallback;
    /**
     * Paired by index with effectResIds (center, left bar, right bar), so both lists must keep the
     * same order and length.
     */
    private List<PhotoView> webpViews;
    private RelativeLayout centerLayout;

    private PhotoView rightBar;
    private TextView rightGainText;
    private TextView rightScoreText;
    private SVGAImageView rightPkAnim;
    private TextView opponentName;
    private SVGAImageView leftFailAnim;
    private ImageView tieStatusIcon;
    private SVGAImageView leftPkAnim;
    /**
     * The decoded "svga/time.svga" kept after the first crit, so later crits start at once without
     * decoding the asset again.
     */
    private SVGAVideoEntity cachedVideoItem;
    private PkListener pkListener;
    private TextView leftScoreText;
    private SVGAParser svgaLoader;
    private CircleImageView minorAvatar2;
    private CircleImageView minorAvatar1;
    private ImageView soundButton;
    /**
     * The per-second countdown subscription; it is disposed before every restart and in hide so
     * that only one countdown ever writes resultText.
     */
    private Disposable countdownDisposable;
    private ImageView pkStateIcon;
    private PkInvite currentInvite;
    private OvershootInterpolator overshootSmall = new OvershootInterpolator(1);
    private OvershootInterpolator overshootLarge = new OvershootInterpolator(2);
    private SVGAImageView rightFailAnim;
    private CircleImageView majorAvatar3;
    private CircleImageView majorAvatar2;
    private CircleImageView minorAvatar3;
    private TextView resultText;
    private PhotoView leftPhoto;
    private PhotoView rightPhoto;
    /**
     * Seconds left in the current phase as sent by the server; startCountdown counts it down one
     * tick per second.
     */
    private long remainTime = 0;
    private PhotoView leftBar;
    private Animatable2Compat.AnimationCallback rightAnimCallback;
    private ImageView leftStatusIcon;
    private List<Integer> effectResIds = Arrays.asList(R.drawable.pk_effect_center, R.drawable.pk_effect_left_bar, R.drawable.pk_effect_right_bar);
    /**
     * Coin totals from the previous refresh, used as baselines: each refresh animates only the
     * difference from them, and resetState zeroes them.
     */
    private long lastFromCoin;
    private long lastToCoin;
    private long lastFromExCoin;
    private long lastToExCoin;
    /**
     * True while a crit loop runs for that side; set in startPkCrit, cleared by the dot
     * countdown's end listener, and read by showScoreGain to pick the crit webp.
     */
    private boolean leftCritActive = false;
    private boolean rightCritActive = false;
    private long orderId;
    private PhotoView centerEffect;
    private TextView leftGainText;
    private CircleImageView opponentAvatar;
    /**
     * Toggled by the mute button; true means the opponent's sound is off and the button is shown
     * selected.
     */
    private boolean soundOff = false;
    private Context context;
    private ImageView cancelPkButton;
    /**
     * Countdown views that run for a crit's duration; their end listeners, set in onFinishInflate,
     * stop the matching crit SVGA.
     */
    private PKSVGAImageView leftTimeAnim;
    private PKSVGAImageView rightTimeAnim;
    private AnimatorSet scoreAnimSet;
    private ImageView rightStatusIcon;
    /**
     * Copied from AppHolder in initAnim; when true the invite's "from" fields describe this side,
     * otherwise its "to" fields do.
     */
    private boolean majorAnchor;
    private int avatarSize;
    private int pkTopMargin;
    /**
     * Width of each bar when scores are even: half the screen width minus 10 dp on each side. For
     * example, a 1080 px screen with dp(20) = 60 px gives 510.
     */
    private int halfWidth;
    /**
     * True once the round is in its result phase (invite status 2 or 3, or showPkResult); it
     * switches the countdown label and stops initAnim from applying the invite's coins.
     */
    private boolean showingResult;
    private int myUserIdx;
    private int opponentUserIdx;
    private boolean pkActive;

    public PkLayout(Context context) {
        this(context, null);
    }

    public PkLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context is kept for strings and screen size; initAnim also casts it to Activity when not
     * live, so in that case it must be an Activity.
     */
    public PkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Stops score and webp animations and the countdown, then resets fields and views. With isLoop
     * true the view stays visible, so a new round can start in the same overlay; initAnim uses
     * this when an invite asks for a reset.
     */
    public void hide(boolean isLoop) {
        pkActive = false;
        cancelAnimators(scoreAnimSet);
        stopWebpAnims(leftBar, rightBar, centerEffect, leftPhoto, rightPhoto);

        if (null != countdownDisposable) {
            countdownDisposable.dispose();
        }
        resetState();
        if (!isLoop) {
            hideSelf();
        }
    }

    private void hideSelf() {
        setVisibility(GONE);
    }

    /**
     * Reset UI state.
     */
    private void resetState() {
        // With the baselines at zero, the next coin update measures its increment from nothing; an
        // invite refresh re-seeds them before any pop-up is drawn.
        lastFromCoin = 0;
        lastToCoin = 0;
        lastFromExCoin = 0;
        lastToExCoin = 0;
        leftCritActive = false;
        rightCritActive = false;
        soundOff = false;
        leftStatusIcon.setVisibility(GONE);
        tieStatusIcon.setVisibility(GONE);
        rightStatusIcon.setVisibility(GONE);

        leftPkAnim.setVisibility(INVISIBLE);
        leftTimeAnim.setVisibility(INVISIBLE);
        rightTimeAnim.setVisibility(INVISIBLE);
        rightPkAnim.setVisibility(INVISIBLE);
        leftFailAnim.setVisibility(INVISIBLE);
        rightFailAnim.setVisibility(INVISIBLE);
        // Also hides pkStateIcon, the win/lose icon that is tapped to close the overlay.
        hideAgainPkView(true);

        leftScoreText.setText("0");
        rightScoreText.setText("0");
        leftGainText.setText("");
        rightGainText.setText("");

        majorAvatar1.setImageResource(R.drawable.pk_avatar_default);
        majorAvatar2.setImageResource(R.drawable.pk_avatar_default);
        majorAvatar3.setImageResource(R.drawable.pk_avatar_default);
        minorAvatar1.setImageResource(R.drawable.pk_avatar_default);
        minorAvatar2.setImageResource(R.drawable.pk_avatar_default);
        minorAvatar3.setImageResource(R.drawable.pk_avatar_default);
    }

    /**
     * Starts or restores a round. It maps the two invite sides to left (mine) and right
     * (opponent), resets both bars to halfWidth, and, for a finished round, draws the result
     * immediately. It then starts the countdown, the looping bar effects and the start animation,
     * and applies the coins if the round is still running. A null invite is ignored.
     */
    public void initAnim(PkInvite pkInvite) {

        if (pkInvite == null) {
            return;
        }

        // A reset invite tears down the current round first but keeps the view visible, so the new
        // state replaces the old one instead of stacking on it.
        if (pkInvite.isResetPk()) {
            hide(pkInvite.isResetPk());
        }
        currentInvite = pkInvite;
        pkActive = true;
        majorAnchor = AppHolder.getInstance().isMajorAnchor();
        // Vertical position of the bar row. When live it is ((width / 2) - 25) * 8 / 5, for
        // example 1080 px gives (540 - 25) * 8 / 5 = 824. Otherwise it is 0.41875 of the screen
        // height, for example 1920 px gives 804.
        pkTopMargin = AppHolder.getInstance().isLive()
                ? ((DensityUtil.screenWidth(context) / 2) - 25) * 8 / 5
                : (int) (DensityUtil.screenHeight((Activity) context) * 0.41875);
        // The major anchor sees the invite's "from" user as itself and the "to" user as the
        // opponent; everyone else sees the reverse.
        myUserIdx = majorAnchor ? pkInvite.getnFromUserIdx() : pkInvite.getnToUserIdx();
        opponentUserIdx = majorAnchor ? pkInvite.getnToUserIdx() : pkInvite.getnFromUserIdx();

        setVisibility(VISIBLE);
        orderId = pkInvite.getOrderId();
        opponentName.setText(majorAnchor ? pkInvite.getnToNickName() : pkInvite.getnFromNickName());
        opponentName.setSelected(true);
        opponentAvatar.setImage(majorAnchor ? pkInvite.getnToPortrait() : pkInvite.getnFromPortrait(), DensityUtil.dp(31), DensityUtil.dp(31));

        RelativeLayout.LayoutParams centerRl = (RelativeLayout.LayoutParams) centerLayout.getLayoutParams();
        // The center layout holding the countdown text sits 40 dp below the bar row.
        centerRl.topMargin = pkTopMargin + DensityUtil.dp(40);
        centerLayout.setLayoutParams(centerRl);

        centerParams = (RelativeLayout.LayoutParams) centerEffect.getLayoutParams();
        // The center effect's margin is always derived from the left bar's width minus 10 dp, here
        // the even width, so it follows the seam as the bars change.
        centerParams.leftMargin = halfWidth - DensityUtil.dp(10);

        leftBarParams = (RelativeLayout.LayoutParams) leftBar.getLayoutParams();
        leftBarParams.leftMargin = DensityUtil.dp(10);
        leftBarParams.width = halfWidth;
        leftBar.setLayoutParams(leftBarParams);

        rightBarParams = (RelativeLayout.LayoutParams) rightBar.getLayoutParams();
        // Both bars are set back to equal width so that a new round never inherits the previous
        // split.
        rightBarParams.width = halfWidth;
        rightBarParams.rightMargin = DensityUtil.dp(10);
        rightBar.setLayoutParams(rightBarParams);
        remainTime = pkInvite.getnRemainTime();

        // Status 1 takes the running path; 2 or 3 take the result path, which draws winner and
        // loser and may already start a countdown.
        if (pkInvite.getStatus() == 1) {
            showingResult = false;
        } else if (pkInvite.getStatus() == 2 || pkInvite.getStatus() == 3) {
            showingResult = true;
            applyPkResult(pkInvite, true);
        }
        // If applyPkResult already started a countdown, this call disposes that one and starts a
        // fresh one, so only one subscription remains.
        startCountdown();

        startWebpAnims();
        playStartAnim();
        // In the result phase applyPkResult has already set the scores and bars, so the coin
        // refresh runs only for a running round.
        if (!showingResult) {
            refreshPkCoin(pkInvite);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Binds all child views once after inflation and computes halfWidth from the screen width;
        // the cancel and mute buttons are shown only when AppHolder reports this device as live.
        super.onFinishInflate();
        svgaLoader = SVGAParser.Companion.shareParser();
        avatarSize = DensityUtil.dp(32);
        halfWidth = (DensityUtil.screenWidth(context) - DensityUtil.dp(20)) / 2;
        centerLayout = findViewById(R.id.time_layout);
        majorAvatar1 = findViewById(R.id.iv_main_anchor_photo_1);
        majorAvatar2 = findViewById(R.id.iv_main_anchor_photo_2);
        majorAvatar3 = findViewById(R.id.iv_main_anchor_photo_3);
        minorAvatar1 = findViewById(R.id.iv_deputy_anchor_photo_1);
        minorAvatar2 = findViewById(R.id.iv_deputy_anchor_photo_2);
        minorAvatar3 = findViewById(R.id.iv_deputy_anchor_photo_3);
        resultText = findViewById(R.id.tv_result);
        opponentAvatar = findViewById(R.id.iv_oppo_avatar);
        opponentAvatar.setOnClickListener(this);
        opponentName = findViewById(R.id.tv_oppo_name);
        leftStatusIcon = findViewById(R.id.iv_left);
        tieStatusIcon = findViewById(R.id.iv_middle);
        rightStatusIcon = findViewById(R.id.iv_right);

        leftBar = findViewById(R.id.pb_left);
        rightBar = findViewById(R.id.pb_right);
        leftScoreText = findViewById(R.id.tv_left);
        rightScoreText = findViewById(R.id.tv_right);
        centerEffect = findViewById(R.id.iv_center);
        leftPhoto = findViewById(R.id.iv_webp_left);
        rightPhoto = findViewById(R.id.iv_webp_right);
        leftGainText = findViewById(R.id.tv_left_add_score);
        rightGainText = findViewById(R.id.tv_right_add_score);
        leftFailAnim = findViewById(R.id.left_fail_anim);
        rightFailAnim = findViewById(R.id.right_fail_anim);
        cancelPkButton = findViewById(R.id.btn_cancel_pk);
        soundButton = findViewById(R.id.btn_mute);
        webpViews = Arrays.asList(centerEffect, leftBar, rightBar);

        LinearLayout meetLayout = findViewById(R.id.ll_meet_layout);
        LinearLayout opponentLayout = findViewById(R.id.ll_opponent_layout);
        meetLayout.setOnClickListener(this);
        opponentLayout.setOnClickListener(this);
        pkStateIcon = findViewById(R.id.iv_pk);
        pkStateIcon.setOnClickListener(this);
        cancelPkButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        if (AppHolder.getInstance().isLive()) {
            cancelPkButton.setVisibility(VISIBLE);
            soundButton.setVisibility(VISIBLE);
        }
        leftPkAnim = findViewById(R.id.left_pk_anim);
        rightPkAnim = findViewById(R.id.right_pk_anim);
        leftTimeAnim = findViewById(R.id.left_time_anim);
        rightTimeAnim = findViewById(R.id.right_time_anim);
        // When a crit countdown finishes, the matching crit SVGA stops and that side's crit flag
        // clears, so later gain pop-ups use the normal webp.
        leftTimeAnim.setEndListener(this::stopLeftAnim);
        rightTimeAnim.setEndListener(this::stopRightAnim);
        startAnim = findViewById(R.id.start_anim);
    }

    private void stopRightAnim() {
        rightPkAnim.stopAnimation();
        rightCritActive = false;
    }

    private void stopLeftAnim() {
        leftPkAnim.stopAnimation();
        leftCritActive = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the round and hides the view, so the countdown subscription and animators do not
        // keep running after the view leaves the window.
        super.onDetachedFromWindow();
        hide(false);
    }

    /**
     * Called on each countdown tick with the elapsed seconds. For remainTime 90, the first tick
     * gives 90 and the 91st gives 0. At zero it shows the draw string and tells AppHolder the
     * round ended; otherwise the formatted duration goes into the running or penalty label, chosen
     * by showingResult.
     */
    private void updateCountdown(Long elapsed) throws Throwable {
        long remaining = remainTime - elapsed;
        if (remaining == 0) {
            resultText.setText(context.getString(R.string.pk_result_draw));
            AppHolder.getInstance().setEndPK(true);
        } else {
            String duration = DateUtil.formatDurationWithHours(remaining, false);
            resultText.setText(buildScoreSpan(context.getString(showingResult ? R.string.pk_penalty_time_left : R.string.pk_time_left, duration)));
        }
    }

    /**
     * Mutates only the params; the caller must call setLayoutParams. Example with halfWidth 510:
     * scores 30000 vs 10000 give a diff of 0.2, so the left bar is 612 and the right is 408. The
     * two widths always sum to about 2 × halfWidth, and a capped gap leaves the trailing bar at
     * width 0.
     */
    private void updateBarWidths(long fromScore, long toScore) {
        // the leading side grows by the score gap, capped at a gap of 100000
        if (fromScore == toScore) {
            leftBarParams.width = halfWidth;
            rightBarParams.width = halfWidth;
        } else if (fromScore > toScore) {
            float diff = (fromScore - toScore) / 100000f;
            if (diff > 1) {
                diff = 1;
            }
            leftBarParams.width = (int) (halfWidth * (1 + diff));
            rightBarParams.width = (int) (halfWidth * (1 - diff));
        } else {
            float diff = (toScore - fromScore) / 100000f;
            if (diff > 1) {
                diff = 1;
            }
            rightBarParams.width = (int) (halfWidth * (1 + diff));
            leftBarParams.width = (int) (halfWidth * (1 - diff));
        }
    }

    /**
     * isWin means the left side, this user's side, won. The winner gets the win icon, and the
     * loser's side plays the fail word and the one-shot pk_fail animation. With isAnim true the
     * pk_fail animation jumps straight to its last frame, used when restoring a finished round
     * from an invite.
     */
    private void showResultState(boolean isWin, boolean isAnim) {
        tieStatusIcon.setVisibility(GONE);
        if (isWin) {
            leftStatusIcon.setBackgroundResource(R.drawable.pk_win_status);
            playFailAnim(rightFailAnim);
            playTimeAnim(rightPkAnim, null, 0, isAnim);
            updateLiveIcon(true);
            leftStatusIcon.setVisibility(VISIBLE);
            rightStatusIcon.setVisibility(GONE);
        } else {
            playTimeAnim(leftPkAnim, null, 0, isAnim);
            playFailAnim(leftFailAnim);
            rightStatusIcon.setBackgroundResource(R.drawable.pk_win_status);
            updateLiveIcon(false);
            leftStatusIcon.setVisibility(GONE);
            rightStatusIcon.setVisibility(VISIBLE);
        }
    }

    private void updateLiveIcon(boolean isWin) {
        // Only on the live side does the state icon appear; it doubles as the button that closes
        // the overlay.
        if (AppHolder.getInstance().isLive()) {
            pkStateIcon.setBackgroundResource(isWin ? R.drawable.pk_live_state_win : R.drawable.pk_live_state_lose);
            pkStateIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Places the gain burst and "+x%" text at the leading edge of the chosen bar, starts a
     * one-shot crit or normal webp, and pulses the gain text, the score and the center effect in
     * one AnimatorSet. The set is built only while the field is null; its targets are chosen from
     * isLeft at that moment.
     */
    private void showScoreGain(boolean isLeft, float basicValue, float extraValue) {
        if (isLeft) {
            LayoutParams leftPhotoParams = (LayoutParams) leftPhoto.getLayoutParams();
            // The burst starts 60 dp back from the left bar's end and 12 dp above the bar row; the
            // gain text starts 35 dp back.
            leftPhotoParams.setMargins(leftBarParams.width - DensityUtil.dp(60), pkTopMargin - DensityUtil.dp(12), 0, 0);
            leftPhoto.setLayoutParams(leftPhotoParams);
            LayoutParams leftGainLp = (LayoutParams) leftGainText.getLayoutParams();
            leftGainLp.leftMargin = leftBarParams.width - DensityUtil.dp(35);
            leftGainText.setLayoutParams(leftGainLp);
            if (leftAnimCallback == null) {
                leftAnimCallback = new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        leftPhoto.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        super.onAnimationStart(drawable);
                        leftPhoto.setVisibility(VISIBLE);
                    }
                };
            }
            if (leftCritActive) {
                leftPhoto.setWebpAnim(R.drawable.pk_photo_crit_anim, 1, leftAnimCallback);
            } else {
                leftPhoto.setWebpAnim(R.drawable.pk_photo_left_anim, 1, leftAnimCallback);
            }

            // Keeps the center effect at the seam, which is defined by the left bar's current
            // width.
            centerParams.leftMargin = leftBarParams.width - DensityUtil.dp(10);
            leftGainText.setText(TextUtils.concat("+", FormatUtil.toPercent(basicValue, extraValue), "%"));
        } else {
            LayoutParams rightPhotoParams = (LayoutParams) rightPhoto.getLayoutParams();
            rightPhotoParams.setMargins(0, pkTopMargin - DensityUtil.dp(12), rightBarParams.width - DensityUtil.dp(60), 0);
            rightPhoto.setLayoutParams(rightPhotoParams);
            LayoutParams rightGainLp = (LayoutParams) rightGainText.getLayoutParams();
            rightGainLp.rightMargin = rightBarParams.width - DensityUtil.dp(35);
            rightGainText.setLayoutParams(rightGainLp);
            if (rightAnimCallback == null) {
                rightAnimCallback = new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        rightPhoto.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        super.onAnimationStart(drawable);
                        rightPhoto.setVisibility(VISIBLE);
                    }
                };
            }
            if (rightCritActive) {
                rightPhoto.setWebpAnim(R.drawable.pk_photo_crit_anim, 1, rightAnimCallback);
            } else {
                rightPhoto.setWebpAnim(R.drawable.pk_photo_right_anim, 1, rightAnimCallback);
            }
            centerParams.leftMargin = leftBarParams.width - DensityUtil.dp(10);
            rightGainText.setText(TextUtils.concat("+", FormatUtil.toPercent(basicValue, extraValue), "%"));
        }
        if (scoreAnimSet == null) {
            // A 1 ms fade to 0 hides the center effect at once; winEffect then fades it back in
            // from 500 ms to 1300 ms while it scales to 1.5 and back.
            ObjectAnimator loseEffect = ObjectAnimator.ofFloat(centerEffect, "alpha", 1, 0).setDuration(1);
            //显示加分
            ObjectAnimator scoreGainScaleX = ObjectAnimator.ofFloat(isLeft ? leftGainText : rightGainText, "scaleX", 1, 1.5f, 1, 0).setDuration(1000);
            ObjectAnimator scoreGainScaleY = ObjectAnimator.ofFloat(isLeft ? leftGainText : rightGainText, "scaleY", 1, 1.5f, 1, 0).setDuration(1000);
            //放大
            ObjectAnimator scoreScaleX = ObjectAnimator.ofFloat(isLeft ? leftScoreText : rightScoreText, "scaleX", 1, 1.5f, 1).setDuration(800);
            ObjectAnimator scoreScaleY = ObjectAnimator.ofFloat(isLeft ? leftScoreText : rightScoreText, "scaleY", 1, 1.5f, 1).setDuration(800);
            // 中间显示
            ObjectAnimator winEffect = ObjectAnimator.ofFloat(centerEffect, "alpha", 0, 1).setDuration(800);
            winEffect.setStartDelay(500);
            //放大
            ObjectAnimator centerScaleX = ObjectAnimator.ofFloat(centerEffect, "scaleX", 1, 1.5f, 1).setDuration(800);
            centerScaleX.setStartDelay(500);
            ObjectAnimator centerScaleY = ObjectAnimator.ofFloat(centerEffect, "scaleY", 1, 1.5f, 1).setDuration(800);
            centerScaleY.setStartDelay(500);
            scoreAnimSet = new AnimatorSet();
            scoreAnimSet.playTogether(loseEffect, scoreGainScaleX, scoreGainScaleY, scoreScaleX, scoreScaleY, winEffect, centerScaleX, centerScaleY);
            scoreAnimSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Posted to the view's queue rather than run inside the callback; clearing the
                    // field lets the next gain build a fresh set.
                    post(() -> finishScoreAnim());
                }

                private void finishScoreAnim() {
                    leftGainText.setVisibility(GONE);
                    rightGainText.setVisibility(GONE);
                    scoreAnimSet = null;
                }
            });
        }
        if (isLeft) {
            leftGainText.setVisibility(VISIBLE);
        } else {
            rightGainText.setVisibility(VISIBLE);
        }
        // A second gain arriving mid-animation cancels and restarts the same set from its
        // beginning.
        if (scoreAnimSet.isRunning()) {
            scoreAnimSet.cancel();
        }
        scoreAnimSet.start();

    }


    private void playStartAnim() {
        // Decodes the start animation asynchronously and plays it once when decoding completes; a
        // decode error does nothing.
        startAnim.setLoops(1);
        svgaLoader.decodeFromAssets("svga/pk_start.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                startAnim.setVisibility(VISIBLE);
                startAnim.setVideoItem(videoItem);
                startAnim.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, null);
    }

    private void playFailAnim(final SVGAImageView svgaImageView) {
        svgaImageView.setLoops(1);
        // Forward fill keeps the last frame on screen, so the fail word stays visible after its
        // single loop.
        svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
        svgaLoader.decodeFromAssets("svga/fail_word.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                svgaImageView.setVisibility(VISIBLE);
                svgaImageView.setVideoItem(videoItem);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, null);
    }

    private void startCritAnim(final SVGAImageView winAnim, @Nullable final PKSVGAImageView dotAnim, final int second) {
        // Crits always play from the first frame, never jump to the end.
        playTimeAnim(winAnim, dotAnim, second, false);
    }

    /**
     * Has two modes. With a dot countdown it plays the crit loop "svga/time.svga" (loops 0,
     * cleared on stop) until the countdown's end listener stops it. Without one it plays
     * "svga/pk_fail.svga" once. The crit asset is decoded once and then reused from
     * cachedVideoItem.
     */
    private void playTimeAnim(final SVGAImageView winAnim, @Nullable final PKSVGAImageView dotAnim, final int second, boolean isAnim) {
        String assetName;
        // A running animation is stopped first, so a new crit restarts cleanly instead of
        // overlapping.
        if (winAnim.isAnimating()) {
            winAnim.stopAnimation();
        }
        if (dotAnim != null) {
            winAnim.setLoops(0);
            winAnim.setFillMode(SVGAImageView.FillMode.Clear);
            assetName = "svga/time.svga";
            if (cachedVideoItem != null) {
                winAnim.setVisibility(VISIBLE);
                winAnim.setVideoItem(cachedVideoItem);
                winAnim.startAnimation();
                dotAnim.startAni(second, true);
                return;
            }
        } else {
            winAnim.setLoops(1);
            assetName = "svga/pk_fail.svga";
        }
        svgaLoader.decodeFromAssets(assetName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                winAnim.setVisibility(VISIBLE);
                winAnim.setVideoItem(videoItem);
                // isAnim true shows the final frame only, so a restored result appears without
                // replaying.
                if (isAnim) {
                    winAnim.stepToPercentage(100, false);
                } else {
                    winAnim.startAnimation();
                }
                // Only the crit asset is cached; the fail asset is decoded again on each call.
                if (dotAnim != null) {
                    cachedVideoItem = videoItem;
                    dotAnim.startAni(second, true);
                }
            }

            @Override
            public void onError() {
            }
        }, null);
    }


    /**
     * Views that already hold a webp drawable just resume; on the first call each view loads the
     * resource at the same index in effectResIds.
     */
    private void startWebpAnims() {
        if (CommonUtil.isListEmpty(webpViews) || CommonUtil.isListEmpty(effectResIds)) {
            return;
        }
        for (int i = 0; i < webpViews.size(); i++) {
            PhotoView webpView = webpViews.get(i);
            if (webpView.isWebpDrawable()) {
                webpView.startWebAnim();
            } else {
                webpView.setWebpAnim(effectResIds.get(i));
            }
        }
    }

    private void startCountdown() {
        if (null != countdownDisposable) {
            countdownDisposable.dispose();
        }
        // intervalRange(0, remainTime + 1, 0, 1 s) emits 0 through remainTime, the first at once
        // and then every second. For example, remainTime 3 emits 0, 1, 2, 3, which show as 3, 2,
        // 1, 0. Ticks are moved to the main thread because they write to views.
        countdownDisposable = Observable.intervalRange(0, remainTime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(elapsed -> updateCountdown(elapsed));
    }

    private void cancelAnimators(AnimatorSet... sets) {
        // Null sets and null elements are skipped, so it can be called before any animation was
        // built.
        if (sets == null || sets.length == 0) {
            return;
        }
        for (AnimatorSet set : sets) {
            if (null != set) {
                set.cancel();
            }
        }
    }

    private void stopWebpAnims(PhotoView... webpViews) {
        // A null array is skipped, but each element is dereferenced, so every view passed in must
        // exist.
        if (webpViews == null) {
            return;
        }
        for (PhotoView imageView : webpViews) {
            imageView.stopWebAnim();
        }
    }

    /**
     * The first two characters are 15 sp white and the rest 18 sp yellow. text must have at least 2
     * characters, or setSpan throws.
     */
    private Spannable buildScoreSpan(String text) {
        Spannable span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan(15, true), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(18, true), 2, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#F8DF08")), 2, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return span;
    }

    /**
     * Applies a result from either a PkEnd (major/minor fields) or a PkInvite (from/to fields,
     * read as major/minor), summing base and extra coins per side. A tie shows the draw text and
     * middle icon; otherwise the winner is judged from this user's side and the countdown
     * restarts. If both totals are zero, bars and scores are left untouched.
     */
    private void applyPkResult(Object data, boolean fromInvite) {
        // Any crit loops and dot countdowns are stopped first, so they do not overlap the win and
        // fail animations.
        endPkCrit();
        long majorCoin = 0;
        long minorCoin = 0;
        long majorExCoin = 0;
        long minorExCoin = 0;
        long majorTotal = 0;
        long minorTotal = 0;
        if (data instanceof PkEnd) {
            PkEnd end = (PkEnd) data;
            majorCoin = end.getnMajorCoin();
            majorExCoin = end.getnMajorExCoin();
            minorCoin = end.getnMinorCoin();
            minorExCoin = end.getnMinorExCoin();
            majorTotal = majorCoin + majorExCoin;
            minorTotal = minorCoin + minorExCoin;
        }
        if (data instanceof PkInvite) {
            PkInvite invite = (PkInvite) data;
            majorCoin = invite.getnFromCoin();
            majorExCoin = invite.getnFromExCoin();
            minorCoin = invite.getnToCoin();
            minorExCoin = invite.getnToExCoin();
            majorTotal = majorCoin + majorExCoin;
            minorTotal = minorCoin + minorExCoin;
        }
        if (majorTotal == minorTotal) {
            resultText.setText(context.getString(R.string.pk_result_draw));
            leftStatusIcon.setVisibility(GONE);
            tieStatusIcon.setVisibility(VISIBLE);
            rightStatusIcon.setVisibility(GONE);
        } else {
            // For the major anchor, major 500 vs minor 300 is a win; for the other anchor the same
            // numbers are a loss.
            boolean isWin = majorAnchor ? majorTotal > minorTotal : majorTotal < minorTotal;
            showResultState(isWin, fromInvite);
            // A decisive result restarts the countdown with the current remainTime; with
            // showingResult set it shows the penalty label.
            startCountdown();
        }
        if (majorTotal + minorTotal == 0) {
            return;
        }
        // The major anchor keeps major scores on the left; any other viewer sees minor scores on
        // the left, matching the side mapping from initAnim.
        if (AppHolder.getInstance().isMajorAnchor()) {
            updateBarWidths(majorTotal, minorTotal);
            leftScoreText.setText(FormatUtil.formatTenThousand(majorCoin + majorExCoin));
            rightScoreText.setText(FormatUtil.formatTenThousand(minorCoin + minorExCoin));
        } else {
            updateBarWidths(minorTotal, majorTotal);
            leftScoreText.setText(FormatUtil.formatTenThousand(minorCoin + minorExCoin));
            rightScoreText.setText(FormatUtil.formatTenThousand(majorCoin + majorExCoin));
        }
        centerParams.leftMargin = leftBarParams.width - DensityUtil.dp(10);
    }

    public void endPkCrit() {
        // Stops both sides' crit SVGAs and dot countdowns.
        leftPkAnim.stopAnimation();
        leftTimeAnim.stopAni();
        rightPkAnim.stopAnimation();
        rightTimeAnim.stopAni();
    }

    public void hideAgainPkView(boolean isHide) {
        pkStateIcon.setVisibility(isHide ? GONE : VISIBLE);
    }

    public boolean ispKing() {
        // True from initAnim until hide.
        return pkActive;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_pk:
                ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance("你确定提前结束当前PK吗？", context.getString(R.string.unfollow_confirm_cancel), context.getString(R.string.unfollow_confirm_ok));
                dialog.setListener(new ConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick() {
                        boolean isMajorAnchor = AppHolder.getInstance().isMajorAnchor();
                        PkInvite pkInvite = PkLayout.this.currentInvite;
                        // The opponent is the invite's "to" side for the major anchor and its
                        // "from" side otherwise.
                        int anchorIdx = isMajorAnchor ? pkInvite.getnToUserIdx() : pkInvite.getnFromUserIdx();
                        int anchorRoomId = isMajorAnchor ? currentInvite.getnToRoomId() : currentInvite.getnFromRoomId();
                        BaseSocket.getInstance().sendMsg(20640,
                                Integer.valueOf(User.get().getIdx()),
                                anchorIdx,
                                anchorRoomId,
                                currentInvite.getOrderId()
                        );
                        dialog.dismiss();
                    }
                });
                dialog.showDialog(((FragmentActivity) AppHolder.getInstance().getCurrentActivity()).getSupportFragmentManager());
                break;
            case R.id.btn_mute:
                //静音
                if (null != pkListener) {
                    pkListener.onPkMuteChanged(opponentUserIdx, soundOff);
                    soundOff = !soundOff;
                    BaseSocket.getInstance().sendMsg(20644, Integer.valueOf(myUserIdx), !soundOff ? 1 : 0);
                    soundButton.setSelected(soundOff);
                }
                break;
            case R.id.ll_meet_layout:
            // Both layouts send the same request, carrying this side, the opponent and the round's
            // order id.
            case R.id.ll_opponent_layout:
                if (null != pkListener) {
                    pkListener.onPkRequest(myUserIdx, opponentUserIdx, orderId);
                }
                break;
            case R.id.iv_oppo_avatar:
                if (null != pkListener) {
                    pkListener.onOpponentAvatarClick(opponentUserIdx);
                }
                break;

            case R.id.iv_pk:
                // The state icon hides itself before the listener is told to close, but only when
                // a listener is set.
                if (null != pkListener) {
                    pkStateIcon.setVisibility(GONE);
                    pkListener.onPkClose();
                }
                break;
        }
    }

    public void setPkListener(PkListener pkListener) {
        // Without a listener the mute, request, avatar and close clicks do nothing; cancel PK
        // still works.
        this.pkListener = pkListener;
    }

    /**
     * Shows current coins and pop-ups for increases. An invite first sets the baselines to its own
     * values, so its refresh produces no pop-up; a PkCoin carries live totals. A pop-up happens
     * only when a side's extra coins rose. If all four values are zero it returns before touching
     * bars, scores or baselines.
     */
    public void refreshPkCoin(Object data) {
        long majorCoin = 0;
        long minorCoin = 0;
        long majorExCoin = 0;
        long minorExCoin = 0;
        if (data instanceof PkInvite) {
            PkInvite invite = (PkInvite) data;
            majorCoin = invite.getnFromCoin();
            minorCoin = invite.getnToCoin();
            majorExCoin = invite.getnFromExCoin();
            minorExCoin = invite.getnToExCoin();
            lastFromCoin = majorCoin;
            lastFromExCoin = majorExCoin;
            lastToCoin = minorCoin;
            lastToExCoin = minorExCoin;
            currentInvite = invite;
        }
        if (data instanceof PkCoin) {
            PkCoin pkCoin = (PkCoin) data;
            majorCoin = pkCoin.getnMajorCoin();
            minorCoin = pkCoin.getnMinorCoin();
            majorExCoin = pkCoin.getnMajorExCoin();
            minorExCoin = pkCoin.getnMinorExCoin();
        }
        long leftCoin = majorCoin + majorExCoin;
        long rightCoin = minorCoin + minorExCoin;
        // The zero check sums all four raw values, so a message reporting no coins on either side
        // changes nothing.
        if (majorCoin + minorCoin + majorExCoin + minorExCoin == 0) {
            return;
        }
        // Major anchor: major on the left. Example: baselines 1000 and 200, new 1300 and 260,
        // total 1560. The pop-up gets a total increase of 1560 - 1000 - 200 = 360 and an extra
        // increase of 60.
        if (majorAnchor) {
            updateBarWidths(leftCoin, rightCoin);
            leftScoreText.setText(FormatUtil.formatTenThousand(leftCoin));
            rightScoreText.setText(FormatUtil.formatTenThousand(minorCoin + minorExCoin));
            if (majorExCoin - lastFromExCoin > 0) {
                showScoreGain(true, leftCoin - lastFromCoin - lastFromExCoin, majorExCoin - lastFromExCoin);
            }
            if (minorExCoin - lastToExCoin > 0) {
                showScoreGain(false, minorCoin + minorExCoin - lastToCoin - lastToExCoin, minorExCoin - lastToExCoin);
            }
            // When neither side's extra grew, no pop-up runs, so the center effect is realigned
            // here instead of in showScoreGain.
            if (majorExCoin - lastFromExCoin == 0 && (int) (minorExCoin - lastToExCoin) == 0) {
                centerParams.leftMargin = leftBarParams.width - DensityUtil.dp(10);
            }
        } else {
            // Any viewer but the major anchor sees the minor side on the left, so the side passed
            // to each pop-up is swapped as well.
            updateBarWidths(rightCoin, leftCoin);
            leftScoreText.setText(FormatUtil.formatTenThousand(minorCoin + minorExCoin));
            rightScoreText.setText(FormatUtil.formatTenThousand(leftCoin));
            if (minorExCoin - lastToExCoin > 0) {
                showScoreGain(true, minorCoin + minorExCoin - lastToCoin - lastToExCoin, minorExCoin - lastToExCoin);
            }
            if (majorExCoin - lastFromExCoin > 0) {
                showScoreGain(false, leftCoin - lastFromCoin - lastFromExCoin, majorExCoin - lastFromExCoin);
            }
            if (majorExCoin - lastFromExCoin == 0 && minorExCoin - lastToExCoin == 0) {
                centerParams.leftMargin = leftBarParams.width - DensityUtil.dp(10);
            }
        }

        // Baselines are updated only after both sides are processed, so each delta is measured
        // against the previous message.
        lastFromCoin = majorCoin;
        lastFromExCoin = majorExCoin;
        lastToCoin = minorCoin;
        lastToExCoin = minorExCoin;

        // updateBarWidths only mutated the params; setting them here applies the new widths.
        leftBar.setLayoutParams(leftBarParams);
        rightBar.setLayoutParams(rightBarParams);
    }

    /**
     * Sets three avatars per side. The first list fills the major avatars when majorAnchor is true
     * and the minor ones otherwise; the second list fills the other row. Each list must hold at
     * least three entries, or List.get throws.
     */
    public void refreshPkContributionUser(PkContribution pkContribution) {
        if (pkContribution == null) {
            return;
        }
        List<PkContribution.PkContributionUser> userList = pkContribution.getPkContributionUserList1();
        List<PkContribution.PkContributionUser> anchorList = pkContribution.getPkContributionUserList2();
        PhotoView ownSideAvatar1 = majorAnchor ? majorAvatar1 : minorAvatar1;
        ownSideAvatar1.setImage(userList.get(0).getcPortrait(), avatarSize, avatarSize);
        PhotoView ownSideAvatar2 = majorAnchor ? majorAvatar2 : minorAvatar2;
        ownSideAvatar2.setImage(userList.get(1).getcPortrait(), avatarSize, avatarSize);
        PhotoView ownSideAvatar3 = majorAnchor ? majorAvatar3 : minorAvatar3;
        ownSideAvatar3.setImage(userList.get(2).getcPortrait(), avatarSize, avatarSize);
        PhotoView otherSideAvatar1 = majorAnchor ? minorAvatar1 : majorAvatar1;
        otherSideAvatar1.setImage(anchorList.get(0).getcPortrait(), avatarSize, avatarSize);
        PhotoView otherSideAvatar2 = majorAnchor ? minorAvatar2 : majorAvatar2;
        otherSideAvatar2.setImage(anchorList.get(1).getcPortrait(), avatarSize, avatarSize);
        PhotoView otherSideAvatar3 = majorAnchor ? minorAvatar3 : majorAvatar3;
        otherSideAvatar3.setImage(anchorList.get(2).getcPortrait(), avatarSize, avatarSize);
    }

    /**
     * Enters the result phase: it marks the round ended in AppHolder, takes the remaining time
     * from the end message, stops the running countdown and plays the result with full animations.
     * A new countdown starts inside applyPkResult only when the result is not a draw.
     */
    public void showPkResult(PkEnd pkEnd) {
        if (pkEnd == null) {
            return;
        }
        showingResult = true;
        AppHolder.getInstance().setEndPK(true);
        remainTime = pkEnd.getnRemainTime();
        if (null != countdownDisposable) {
            countdownDisposable.dispose();
        }
        applyPkResult(pkEnd, false);
    }

    /**
     * A crit for this user's anchor plays on the left, one for the opponent plays on the right,
     * and any other index is ignored; the flag is set so later gain pop-ups use the crit webp.
     */
    public void startPkCrit(PkCrit pkCrit) {
        int anchorIdx = pkCrit.getAnchorIdx();
        int sec = pkCrit.getSecond();
        if (anchorIdx == myUserIdx) {
            startCritAnim(leftPkAnim, leftTimeAnim, sec);
            leftCritActive = true;
        } else if (anchorIdx == opponentUserIdx) {
            startCritAnim(rightPkAnim, rightTimeAnim, sec);
            rightCritActive = true;
        }
    }

    /**
     * Callbacks for user actions on the overlay; onPkMuteChanged receives the mute state held
     * before the tap toggled it.
     */
    public interface PkListener {

        void onPkRequest(int myUserIdx, int opponentUserIdx, long orderId);

        void onPkMuteChanged(int opponentUserIdx, boolean isOpen);

        void onPkClose();

        void onOpponentAvatarClick(int userIdx);

    }
}
