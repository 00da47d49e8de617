/*
 * Shows one animated gift notice in a live room: the sender's avatar and name, the receiver, the
 * gift icon, a counting number, and lucky-win effects layered on top. showGiftEffects fills the
 * views and plays an enter slide (or skips it). onGiftShown then drives the NumView count, and the
 * count's end callback goes to showNextGift. That either folds in a pending repeat of the same
 * gift or starts the hide timer. Wins attached to the gift are shown one at a time through
 * getWinCount, which waits until all four effect views are invisible. The timer keeps restarting
 * while an effect is visible, then hideWithDuration resets the state (showing, dismissing,
 * currentGift) and reports to the dismiss listener.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tg.base.view.CircleImageView;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.HallHotGiftManager;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.GiftQueueManager;
import com.zalveren.miaolive.manager.GiftPropManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.LuckWinPackage;
import com.zalveren.miaolive.model.LuckyWin;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.ui.view.wheelview.NumView;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ResourceIcons;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftChannelLayout extends FrameLayout {
    /**
     * Gift icon size: 40dp converted to pixels, passed as width and height when the icon is loaded
     * from a hot-icon image.
     */
    public static final int IMAGE_SIZE = DensityUtil.dp2px(40.0f);
    private boolean animEnabled = true;
    private RelativeLayout bigEffectLayout;
    private TextView bigNumText;
    private Context context;
    private TextView comboNumText;
    private TextView countText;
    private Gift currentGift;
    private boolean dismissing;
    private AnimatorSet enterAnimator;
    private AnimatorSet exitAnimator;
    private CircleImageView avatarView;
    private TextView fromNameText;
    private PhotoView giftIcon;
    private OnDismissListener dismissListener;
    private OnGiftListener giftListener;
    private RelativeLayout hotIconLayout;
    private RelativeLayout hotIconLayout2;
    private CountDownTimer hideTimer = null;
    private RelativeLayout mediumEffectLayout;
    private NumView numView;
    private RelativeLayout packEffectLayout;
    private TextView propNum500Text;
    private TextView multiNumText;
    private PhotoView packAnimView;
    private RelativeLayout rootLayout;
    private ImageView rotateImage;
    private boolean showing;
    private TextView toNameText;

    /**
     * Holds a repeat of the current gift that arrived while the count was still animating or the
     * channel was dismissing; it is merged by mergePendingGift.
     */
    private Gift pendingGift = null;
    /**
     * Resolves img tags in the HTML built by the build*Tag helpers, where each src is a drawable
     * resource id written as a decimal integer; a source that is not numeric makes
     * Integer.parseInt throw.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            int id = Integer.parseInt(source);
            // Id 0 yields no image for that tag.
            if (id == 0) {
                return null;
            }
            Drawable d = null;
            try {
                d = context.getResources().getDrawable(id);
                if (d == null) {
                    return null;
                }
                // Bounds are required for the drawable to take up space in the span; intrinsic
                // size keeps the digit images at their natural size.
                d.setBounds(0, 0, d.getIntrinsicWidth(),
                        d.getIntrinsicHeight());
            } catch (OutOfMemoryError e) {
                // On OutOfMemoryError a GC is requested and d is returned as it stands, which may
                // be null or have no bounds set.
                System.gc();
            }
            return d;
        }
    };

    /**
     * Runs when the NumView count animation ends (set in onGiftShown). After cancelAnim, showing
     * is false, so nothing further happens.
     */
    private void showNextGift() {
        if (!showing) {
            return;
        }
        if (pendingGift != null) {
            mergePendingGift();
        } else {
            startHideTimer(false);
        }
    }

    /**
     * Big-number effect for wins of 500 or more. The 200ms scale-in plus the 2000ms rotation total
     * 2200ms, matching the fixed delay used when animation is off.
     */
    private void showBigNumAnim() {
        bigEffectLayout.setVisibility(VISIBLE);
        if (!animEnabled) {
            postDelayed(this::hideBigNumLayout, 2200);
        } else {
            ObjectAnimator rotateAnim =
                    ObjectAnimator.ofFloat(rotateImage, "rotation", 0.0f, 360.0f).setDuration(2000);
            ObjectAnimator showAnim1 =
                    ObjectAnimator.ofFloat(bigEffectLayout, "scaleX", 2.5f, 1.0f).setDuration(200);
            ObjectAnimator showAnim2 =
                    ObjectAnimator.ofFloat(bigEffectLayout, "scaleY", 2.5f, 1.0f).setDuration(200);

            AnimatorSet set = new AnimatorSet();
            set.play(showAnim1).with(showAnim2).before(rotateAnim);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hiding the layout before getWinCount matters, because getWinCount does
                    // nothing while any effect view is still visible.
                    bigEffectLayout.setVisibility(INVISIBLE);
                    getWinCount();
                }
            });
            set.start();
        }
    }

    /**
     * Package-win effect; the timing and hiding follow the same pattern as the number effects.
     */
    private void showPackAnim(LuckWinPackage pack) {
        packEffectLayout.setVisibility(VISIBLE);
        if (!animEnabled) {
            postDelayed(this::hidePackLayout, 2200);
        } else {
            // A rotation from 0 to 0 turns nothing; it only occupies 2300ms before the 200ms scale
            // step that plays after it, about 2500ms in total.
            ObjectAnimator rotateAnim =
                    ObjectAnimator.ofFloat(packEffectLayout, "rotation", 0f, 0f).setDuration(2300);
            ObjectAnimator showAnim1 =
                    ObjectAnimator.ofFloat(packEffectLayout, "scaleX", 1.1f, 0.9f).setDuration(200);
            ObjectAnimator showAnim2 =
                    ObjectAnimator.ofFloat(packEffectLayout, "scaleY", 1.1f, 0.9f).setDuration(200);

            AnimatorSet set = new AnimatorSet();
            set.play(showAnim1).with(showAnim2).after(rotateAnim);
            set.play(rotateAnim);

            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    packEffectLayout.setVisibility(INVISIBLE);
                    getWinCount();
                }

                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                    super.onAnimationStart(animation, isReverse);
                    // Prop ids 3001 and 3002 each pick a webp animation; any other id leaves
                    // packAnimView as it was.
                    if (pack.nPropId == 3001) {
                        packAnimView.setWebpAnim(R.drawable.liwuxiao);
                    } else if (pack.nPropId == 3002) {
                        packAnimView.setWebpAnim(R.drawable.liwuda);
                    }
                }
            });
            set.start();
        }
    }

    /**
     * Plain text effect for smaller wins: a 200ms fade and scale in, then hideAnim starts after a
     * 1800ms delay and fades out over 200ms, ending at 2200ms.
     */
    private void showCountAnim() {
        countText.setVisibility(VISIBLE);
        if (!animEnabled) {
            postDelayed(this::hideCountText, 2200);
        } else {
            ObjectAnimator showAnim1 =
                    ObjectAnimator.ofFloat(countText, "scaleX", 1.5f, 1.0f).setDuration(200);
            ObjectAnimator showAnim2 =
                    ObjectAnimator.ofFloat(countText, "scaleY", 1.5f, 1.0f).setDuration(200);
            ObjectAnimator showAnim3 =
                    ObjectAnimator.ofFloat(countText, "alpha", 0.4f, 1.0f).setDuration(200);
            ObjectAnimator hideAnim =
                    ObjectAnimator.ofFloat(countText, "alpha", 1.0f, 0.4f).setDuration(200);
            hideAnim.setStartDelay(1800);

            AnimatorSet set = new AnimatorSet();
            set.play(showAnim3).with(showAnim1).with(showAnim2).before(hideAnim);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    countText.setVisibility(INVISIBLE);
                    getWinCount();
                }
            });
            set.start();
        }
    }

    /**
     * Combo effect for dragon-tab gifts. Same timing as showBigNumAnim, but it scales
     * mediumEffectLayout; it rotates the same rotateImage view.
     */
    private void showMediumNumAnim() {
        mediumEffectLayout.setVisibility(VISIBLE);
        if (!animEnabled) {
            postDelayed(this::hideMediumLayout, 2200);
        } else {
            ObjectAnimator rotateAnim =
                    ObjectAnimator.ofFloat(rotateImage, "rotation", 0.0f, 360.0f).setDuration(2000);
            ObjectAnimator showAnim1 =
                    ObjectAnimator.ofFloat(mediumEffectLayout, "scaleX", 2.5f, 1.0f).setDuration(200);
            ObjectAnimator showAnim2 =
                    ObjectAnimator.ofFloat(mediumEffectLayout, "scaleY", 2.5f, 1.0f).setDuration(200);

            AnimatorSet set = new AnimatorSet();
            set.play(showAnim1).with(showAnim2).before(rotateAnim);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mediumEffectLayout.setVisibility(INVISIBLE);
                    getWinCount();
                }
            });
            set.start();
        }
    }

    /**
     * Folds pendingGift into the display. Wins still queued on currentGift move to the pending
     * gift, and end counts add up (current 10 plus pending 5 gives 15). The pending gift then
     * becomes current and the count animates again. currentGift must be non-null here.
     */
    private void mergePendingGift() {
        Gift gift = pendingGift;
        if (gift != null) {
            // Cancelling the timer keeps the channel from hiding while the merged count animates;
            // showNextGift starts a new timer afterwards.
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer = null;
            }
            gift.addWins(currentGift.getLuckyWin());
            gift.addWinPacks(currentGift.getLuckWinPackage());
            gift.setEndNum(currentGift.getEndNum() + gift.getEndNum());
            currentGift = gift;
            pendingGift = null;
            // show the count
            onGiftShown();
        }
    }

    /**
     * Picks one of three win effects by the win count. Under 500: a combo image row for tab-28
     * gifts with 100 or more (unless combo is disabled), otherwise plain text. 500 or more: a big
     * image row.
     */
    private void showGiftNum(int nCount) {
        if (!User.get().isLogin()) {
            return;
        }
        // A fresh timer is started so the channel stays up for the effect; its onFinish restarts
        // it while the effect view is visible.
        startHideTimer(false);

        if (nCount < 500) {
            // 显示中奖动画
            StringBuilder builder = new StringBuilder();
            Gift gift = GiftManager.getInstance().getGift(currentGift.getGiftId());
            boolean isDragonGift = false;
            if (gift != null && gift.getTabid() == 28) {
                isDragonGift = true;
            }
            if (!GiftManager.getInstance().isComboDisabled() && isDragonGift && nCount >= 100) {
                // Each decimal digit becomes its own image tag; for example, 123 gives three tags
                // for 1, 2 and 3, followed by the combo C image.
                for (char ch : String.valueOf(nCount).toCharArray()) {
                    builder.append(buildNumTag(Integer.parseInt("" + ch)));
                }

                //C combo img
                //C combo图片
                builder.append("<img src = '" + R.drawable.combo_c + "'/>");

                Spanned tempSpan =
                        Html.fromHtml(builder.toString(), imageGetter, null);
                SpannableStringBuilder spanBuilder =
                        new SpannableStringBuilder(tempSpan);
                comboNumText.setText(spanBuilder);
                showMediumNumAnim();

                //震动提醒
                if (currentGift.getFromUserIdx() == User.get().getIdx()) {
                    Vibrator vibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        // Pattern: wait 100ms, vibrate 10ms, wait 100ms, vibrate 1000ms; -1 means
                        // no repeat.
                        vibrator.vibrate(new long[]{100, 10, 100, 1000}, -1);
                    }
                    // notifyComboEnd calls giftListener without a null check, so a listener must
                    // be set before this path runs.
                    postDelayed(this::notifyComboEnd, 100);
                }
            } else {
                String showText = context.getString(R.string.num_show, nCount);
                countText.setText(showText);
                showCountAnim();
            }
        } else {
            StringBuilder builder = new StringBuilder();
            // Same digit-to-image scheme as above, using the large digit icons; 1200 gives tags
            // for 1, 2, 0, 0.
            for (char ch : String.valueOf(nCount).toCharArray()) {
                builder.append(buildLargeNumTag(Integer.parseInt("" + ch)));
            }

            //C number img
            //C 中奖图片
            builder.append("<img src = '" + R.drawable.large_number_c + "'/>");

            Spanned spanned = Html.fromHtml(builder.toString(), imageGetter, null);

            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(spanned);
            bigNumText.setText(spanBuilder);
            showBigNumAnim();
            //震动提醒
            if (currentGift.getFromUserIdx() == User.get().getIdx()) {
                Vibrator vibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(new long[]{100, 10, 100, 1000}, -1);
                }
                postDelayed(this::notifyBigNumEnd, 100);
            }
        }
    }

    /**
     * Shows a package win. With a 500 multiplier, nProp500 is shown together with an m_ico image
     * and the multiplier digits; otherwise nPropNum is shown and the multiplier row is removed
     * from layout.
     */
    private void showWinPack(LuckWinPackage pack) {
        if (!User.get().isLogin()) {
            return;
        }
        if (pack == null) {
            return;
        }

        // Passing true selects the longer 3500ms time for gifts counted over 99.
        startHideTimer(true);

        String packPath = "显示动画特效: " + pack.nPropNum;

        StringBuilder builder = new StringBuilder();
        String propNum = String.valueOf(pack.nPropNum);
        if (pack.nMultiNum500 > 0) {
            //显示500数字
            propNum500Text.setText(pack.nProp500 + "");

            //显示暴击倍数
            char[] charNums = String.valueOf(pack.nMultiNum500).toCharArray();
            builder.append("<img src = '" + R.drawable.m_ico + "'/>");
            for (char ch : charNums) {
                builder.append(buildMultiNumTag(Integer.parseInt("" + ch)));
            }

            Spanned spanned = Html.fromHtml(builder.toString(), imageGetter, null);
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(spanned);
            multiNumText.setText(spanBuilder);
            multiNumText.setVisibility(VISIBLE);
        } else {
            propNum500Text.setText("" + propNum);
            multiNumText.setVisibility(GONE);
        }
        showPackAnim(pack);

        // 震动提醒
        if (currentGift.getFromUserIdx() == User.get().getIdx() && pack.nMultiNum500 > 0) {
            Vibrator vibrator =
                    (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
            if (vibrator != null) {
                long[] pattern = {100, 10, 100, 1000};
                vibrator.vibrate(pattern, -1);
            }
            postDelayed(this::notifyPackEnd, 100);
        }
    }

    /**
     * The three tag builders differ only in which ResourceIcons table maps the digit (0–9) to a
     * drawable id; imageGetter turns that id back into a Drawable.
     */
    private String buildNumTag(int num) {
        return "<img src = '" + ResourceIcons.getLuckySmallNumIconRes(num) + "'/>";
    }

    private String buildMultiNumTag(int num) {
        return "<img src = '" + ResourceIcons.getMIconRes(num) + "'/>";
    }

    private String buildLargeNumTag(int num) {
        return "<img src = '" + ResourceIcons.getLuckyNumIconRes(num) + "'/>";
    }

    /**
     * Runs after the enter slide, or directly when animation is off, and again after each merge.
     * It posts a public-screen chat event, updates the hot badge, then counts NumView up to the
     * gift's end number.
     */
    private void onGiftShown() {
        Gift newGift = currentGift;
        if (!User.get().isLogin()) {
            return;
        }
        int userIdx = User.get().getIdx();
        boolean isRelatedUser = newGift.getFromUserIdx() == userIdx ||
                newGift.getToUserIdx() == userIdx;

        // 公屏消息
        if (!newGift.isPackageGift() && newGift.getCount() >= 520 && isRelatedUser) {
            Chat chat = new Chat(newGift);
            EventRoomMessage msg = new EventRoomMessage(20007, chat);
            EventBus.getDefault().post(msg);
        }

        updateHotIcon(newGift);
        // The listener must be set before setNum so the end of this count reaches showNextGift.
        numView.setOnAnimatorListener(this::showNextGift);
        numView.setNum(newGift.getEndNum(), animEnabled);
    }

    /**
     * A single timer governs hiding; any earlier timer is cancelled so only one can fire.
     */
    private void startHideTimer(boolean isHide) {
        if (hideTimer != null) {
            hideTimer.cancel();
        }

        int time = getGiftShowTime(currentGift, isHide);
        // Interval equals total time, so only onFinish matters. For example, a count of 50 gives
        // 1500ms, and 200 with isHide true gives 3500ms.
        hideTimer = new CountDownTimer(time, time) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                hideTimer.cancel();
                hideTimer = null;
                // While any effect view is visible, the timer restarts with the non-hide time
                // instead of hiding, so a running effect is never cut off.
                if (countText.getVisibility() == VISIBLE || bigEffectLayout.getVisibility() == VISIBLE
                        || mediumEffectLayout.getVisibility() == VISIBLE || packEffectLayout.getVisibility() == VISIBLE) {
                    startHideTimer(false);
                    return;
                }
                hideWithDuration(200);
            }
        }.start();
    }

    /**
     * Picks which hot badge to show from the two hot lists: only zkRedList filled shows
     * hotIconLayout2, only hallRedList filled shows hotIconLayout. With both filled, a hallRedList
     * match hides hotIconLayout; otherwise a zkRedList match shows hotIconLayout2. Every case
     * without a match falls through to hide both badges.
     */
    private void updateHotIcon(Gift newGift) {

        List<Gift> zkRedList = GiftQueueManager.getInstance().getHotGiftList();
        List<Gift> hallRedList = HallHotGiftManager.getInstance().getHotGiftList();

        if (CommonUtil.isListEmpty(hallRedList) && !CommonUtil.isListEmpty(zkRedList)) {
            for (Gift zkRedGift : zkRedList) {
                if (zkRedGift.getGiftId() == newGift.getGiftId()) {
                    hotIconLayout2.setVisibility(VISIBLE);
                    PhotoView iconView = hotIconLayout2.findViewById(R.id.hot_zuixin_icon);
                    iconView.setImage(zkRedGift.getHotIcon());
                    return;
                }
            }
        } else if (!CommonUtil.isListEmpty(hallRedList) && CommonUtil.isListEmpty(zkRedList)) {
            for (Gift hallRedGift : hallRedList) {
                if (hallRedGift.getGiftId() == newGift.getGiftId()) {
                    hotIconLayout.setVisibility(VISIBLE);
                    PhotoView iconView = hotIconLayout.findViewById(R.id.hot_tuijian_icon);
                    iconView.setImage(hallRedGift.getHotIcon());
                    return;
                }
            }
        } else if (!CommonUtil.isListEmpty(hallRedList) && !CommonUtil.isListEmpty(zkRedList)) {
            //判断礼物是否来自大厅房间 不显示
            for (Gift hallRedGift : hallRedList) {
                if (hallRedGift.getGiftId() == newGift.getGiftId()) {
                    // This branch returns without touching hotIconLayout2, so that badge keeps
                    // whatever state it had.
                    hotIconLayout.setVisibility(INVISIBLE);
                    return;
                }
            }

            //判断礼物是否来自直向房间  显示
            for (Gift zkRedGift : zkRedList) {
                if (zkRedGift.getGiftId() == newGift.getGiftId()) {
                    hotIconLayout2.setVisibility(VISIBLE);
                    PhotoView iconView = hotIconLayout2.findViewById(R.id.hot_zuixin_icon);
                    iconView.setImage(zkRedGift.getHotIcon());
                    return;
                }
            }
        }

        hideHotIcons();
    }

    /**
     * Ends the display and reports the gift that was shown. With animation off, the reset is
     * immediate. Otherwise it fades out and moves right over the given duration; 0 gives an
     * instant run through the same end callback.
     */
    private void hideWithDuration(int duration) {
        if (!animEnabled) {
            // dismissing is set and cleared in the same call here, so on this path it is never
            // seen as true from outside.
            dismissing = true;
            numView.setVisibility(GONE);
            countText.setVisibility(INVISIBLE);
            bigEffectLayout.setVisibility(INVISIBLE);
            mediumEffectLayout.setVisibility(INVISIBLE);
            showing = false;
            Gift oldGift = currentGift;
            dismissing = false;
            currentGift = null;
            if (dismissListener != null) {
                dismissListener.onDismiss(this, oldGift);
            }
        } else {
            // The exit set is built once and reused; only its duration changes per call.
            if (exitAnimator == null) {
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
                ObjectAnimator moveAnim = ObjectAnimator.ofFloat(this, "X", getTranslationX(), DensityUtil.dp2px(50));
                AnimatorSet set = new AnimatorSet();
                set.playTogether(alphaAnim, moveAnim);
                set.setInterpolator(new AccelerateInterpolator());
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // While dismissing is true, receiveSameGift and the showLuckyWin methods
                        // only store into pendingGift.
                        dismissing = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Alpha and translation are restored so the next showGiftEffects starts
                        // from a normal, visible position.
                        setAlpha(1f);
                        setTranslationX(0);
                        numView.setVisibility(GONE);
                        countText.setVisibility(INVISIBLE);
                        bigEffectLayout.setVisibility(INVISIBLE);
                        mediumEffectLayout.setVisibility(INVISIBLE);
                        packEffectLayout.setVisibility(INVISIBLE);
                        showing = false;
                        Gift oldGift = currentGift;
                        dismissing = false;
                        currentGift = null;
                        // currentGift is cleared before the listener runs, so getCurrentGift
                        // returns null inside onDismiss; the old gift is passed as an argument.
                        if (dismissListener != null) {
                            dismissListener.onDismiss(GiftChannelLayout.this, oldGift);
                        }
                    }
                });
                exitAnimator = set;
            }
            exitAnimator.setDuration(duration);
            exitAnimator.start();
        }
    }

    private void hideHotIcons() {
        hotIconLayout.setVisibility(INVISIBLE);
        hotIconLayout2.setVisibility(INVISIBLE);
    }

    private void initViews() {
        // Inflates the layout with this view as its parent, so the children attach directly into
        // the FrameLayout.
        View childBase = LayoutInflater.from(context).inflate(R.layout.layout_gift_channel, this);
        rootLayout = childBase.findViewById(R.id.right);
        avatarView = childBase.findViewById(R.id.avatar_id_right);
        avatarView.setOnClickListener(this::onCardClick);
        fromNameText = childBase.findViewById(R.id.nickname_id_left);
        // Selecting the name views lets a marquee ellipsize set in the layout scroll.
        fromNameText.setSelected(true);

        toNameText = childBase.findViewById(R.id.gift_num_right);
        toNameText.setSelected(true);

        giftIcon = childBase.findViewById(R.id.gift_pho);
        numView = childBase.findViewById(R.id.giftNum);

        countText = childBase.findViewById(R.id.gift_name_right);

        bigEffectLayout = childBase.findViewById(R.id.big_num_anim);
        mediumEffectLayout = childBase.findViewById(R.id.medium_num_anim);
        packEffectLayout = childBase.findViewById(R.id.pack_effect_num_anim);
        propNum500Text = childBase.findViewById(R.id.pack_effect_num_prop_text);
        multiNumText = childBase.findViewById(R.id.pack_effect_num_pre_text);

        packAnimView = childBase.findViewById(R.id.pack_effect);

        bigNumText = childBase.findViewById(R.id.big_number_text);
        comboNumText = childBase.findViewById(R.id.medium_number_text);

        rotateImage = childBase.findViewById(R.id.big_num_bg_image);

        hotIconLayout = childBase.findViewById(R.id.hot_full_layout);
        hotIconLayout.setOnClickListener(this::onFollowClick);
        hotIconLayout2 = childBase.findViewById(R.id.hot_layout_2);
        hotIconLayout2.setOnClickListener(this::onCutClick);
    }

    /**
     * Shows the next win attached to currentGift, but only when no effect view is visible. Each
     * effect calls this again when it hides, so wins play one after another. A lucky win is
     * checked before a win package.
     */
    private void getWinCount() {
        if (countText.getVisibility() == VISIBLE || bigEffectLayout.getVisibility() == VISIBLE
                || mediumEffectLayout.getVisibility() == VISIBLE || packEffectLayout.getVisibility() == VISIBLE) {
            return;
        }

        Gift gift = currentGift;
        if (gift == null)
            return;
        LuckyWin luckyWin = gift.getLuckyWin();
        if (luckyWin != null) {
            // The lucky win is cleared on the gift before it is shown.
            currentGift.setLuckyWin(null);
            showGiftNum(luckyWin.getWinCount());
            return;
        }

        LuckWinPackage luckyWinPack = gift.getLuckWinPackage();
        if (luckyWinPack != null) {
            // The package is read with getLuckWinPackage but cleared with setShowWinPackage(null),
            // and then shown.
            currentGift.setShowWinPackage(null);
            showWinPack(luckyWinPack);
        }
    }

    /**
     * Each click handler first logs an analytics event, then forwards currentGift to the listener.
     * Only this one skips a null gift; the other two may pass null.
     */
    private void onCardClick(View view) {
        MobclickAgent.onEvent(context, "room_cardGift_click");
        if (giftListener != null && currentGift != null) {
            giftListener.onCardClick(currentGift);
        }
    }

    private void onFollowClick(View view) {
        MobclickAgent.onEvent(getContext(), "room_followButton_click");
        if (giftListener != null) {
            giftListener.onGiftSelected(currentGift);
        }
    }

    private void onCutClick(View view) {
        MobclickAgent.onEvent(getContext(), "room_cutGift_click");
        if (giftListener != null) {
            giftListener.onGiftReceived(currentGift);
        }
    }

    /**
     * Used when animation is off, these four hide methods match the end callbacks of the animated
     * effects: hide the view, then try the next win.
     */
    private void hideBigNumLayout() {
        bigEffectLayout.setVisibility(INVISIBLE);
        getWinCount();
    }

    private void hidePackLayout() {
        packEffectLayout.setVisibility(INVISIBLE);
        getWinCount();
    }


    private void hideCountText() {
        countText.setVisibility(INVISIBLE);
        getWinCount();
    }

    private void hideMediumLayout() {
        mediumEffectLayout.setVisibility(INVISIBLE);
        getWinCount();
    }

    /**
     * These three notifiers all send the same onEffectEnd callback; they are posted 100ms after
     * the vibration.
     */
    private void notifyBigNumEnd() {
        giftListener.onEffectEnd(this);
    }

    private void notifyComboEnd() {
        giftListener.onEffectEnd(this);
    }

    private void notifyPackEnd() {
        giftListener.onEffectEnd(this);
    }

    /**
     * Stops the channel at once. Clearing showing first makes the enter-animation callback and
     * showNextGift do nothing, and the zero-length hide still fires the dismiss listener.
     */
    public void cancelAnim() {
        if (!showing) {
            return;
        }

        showing = false;
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }

        hideWithDuration(0);
    }

    public Gift getCurrentGift() {
        return currentGift;
    }

    /**
     * Display time in ms: 1500 for a null gift or a count up to 99; otherwise 3500 when isHave is
     * true and 3000 when it is false.
     */
    public int getGiftShowTime(Gift gift, boolean isHave) {
        if (gift == null || gift.getCount() <= 99) {
            return 1500;
        }

        if (isHave) {
            return 3500;
        }

        return 3000;
    }

    public boolean isDismissing() {
        return dismissing;
    }

    /**
     * Compares with Gift.equals, so what counts as the same gift is decided by the Gift class.
     */
    public boolean isSameGift(Gift gift) {
        return currentGift != null && currentGift.equals(gift);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Repeats pile up in pendingGift through mergeGift. They merge at once only when not
     * dismissing and a hide timer is running, meaning the count has finished and the channel is
     * waiting to hide. Otherwise showNextGift picks them up when the count animation ends.
     */
    public void receiveSameGift(Gift gift) {
        if (pendingGift == null) {
            pendingGift = gift;
        } else {
            pendingGift.mergeGift(gift);
        }

        if (!dismissing && hideTimer != null) {
            mergePendingGift();
        }
    }

    public void setAnim(boolean anim) {
        animEnabled = anim;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setOnGiftListener(OnGiftListener listener) {
        giftListener = listener;
    }

    /**
     * Starts showing a new gift and resets any pending one. It copies the hot icon from the gift
     * catalogue (the partner list for platform 3), then from the prop list for package gifts. It
     * sets icon, avatar, names and background, then plays the enter animation.
     */
    @SuppressLint("SetTextI18n")
    public void showGiftEffects(Gift newGift) {
        if (!User.get().isLogin()) {
            return;
        }
        currentGift = newGift;
        pendingGift = null;
        showing = true;

        //礼物icon
        GiftManager giftManager = GiftManager.getInstance();
        String giftName = newGift.getName() + "  --礼物平台: " + newGift.getnFromPlat();

        List<Gift> giftList;
        if (newGift.getnFromPlat() == 3) {
            giftList = giftManager.getPartnerGiftList();
        } else {
            giftList = giftManager.getGiftList();
        }
        for (Gift gift : giftList) {
            if (gift.getGiftId() == newGift.getGiftId()) {
                newGift.setHotIcon(gift.getHotIcon());
                break;
            }
        }

        if (newGift.isPackageGift()) {
            List<Gift> list = GiftPropManager.getInstance(context).getGiftList();
            for (Gift bagGift : list) {
                if (bagGift.getGiftId() == newGift.getGiftId()) {
                    newGift.setHotIcon(bagGift.getHotIcon());
                    break;
                }
            }

            // Without a hot icon, package gifts load a local file path and other gifts use the
            // manager's icon URI.
            if (TextUtils.isEmpty(newGift.getHotIcon())) {
                Uri uri = Uri.parse("file://" + GiftPropManager.getInstance(context).getGiftIconPath(newGift.getGiftId()));
                giftIcon.setImageURI(uri);
            } else {
                giftIcon.setImage(newGift.getHotIcon(), IMAGE_SIZE, IMAGE_SIZE);
            }
        } else {
            if (TextUtils.isEmpty(newGift.getHotIcon())) {
                giftIcon.setImageURI(giftManager.getGiftIconUri(newGift.getGiftId()));
            } else {
                giftIcon.setImage(newGift.getHotIcon(), IMAGE_SIZE, IMAGE_SIZE);
            }
        }
        updateHotIcon(newGift);

        avatarView.setImage(newGift.getHeadUrl());
        String fromName = newGift.getFromName();
        // Platform 11 and platform 3 each get a fixed suffix after the sender's name.
        if (newGift.getnFromPlat() == 11) {
            fromName += "(水晶)";
        } else if (newGift.getnFromPlat() == 3) {
            fromName += "(心恋)";
        }
        fromNameText.setText(fromName);

        if (newGift.getToUserIdx() == User.get().getIdx()) {
            rootLayout.setBackgroundResource(R.drawable.live_gift_bg_center);
            toNameText.setText(getResources().getString(R.string.giving_me));
        } else {
            rootLayout.setBackgroundResource(R.drawable.live_gift_bg_right);
            toNameText.setText(newGift.getToName());
        }

        // When sender and receiver are the same user, this overrides either receiver text set just
        // above.
        if (newGift.getFromUserIdx() == newGift.getToUserIdx()) {
            toNameText.setText("出");
        }

        if (animEnabled) {
            // Built once and reused: the channel slides in from -200dp to 0 in 150ms while the
            // gift icon moves from 0 to 130dp in 300ms, so the set ends at 300ms.
            if (enterAnimator == null) {
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "X", -DensityUtil.dp2px(200), 0f);
                alphaAnim.setDuration(150);

                ObjectAnimator giftAnim = ObjectAnimator.ofFloat(giftIcon, "X", 0f, DensityUtil.dp2px(130));
                giftAnim.setDuration(300);

                AnimatorSet set = new AnimatorSet();
                set.playTogether(alphaAnim, giftAnim);
                set.setInterpolator(new AccelerateInterpolator());
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Skips the count if cancelAnim or a dismissal ran during the slide.
                        if (currentGift == null || !showing) {
                            return;
                        }
                        onGiftShown();
                    }
                });
                enterAnimator = set;
            }
            enterAnimator.start();
        } else {
            onGiftShown();
        }
        // Starts a win that was already attached to the gift, without waiting for the slide to
        // finish.
        getWinCount();
    }

    /**
     * During dismissal the win goes to pendingGift, and it is dropped if there is none. Otherwise
     * currentGift must be non-null; the win is added and shown if no effect is running.
     */
    public void showLuckyWin(LuckyWin luckyWin) {
        if (dismissing) {
            Gift gift = pendingGift;
            if (gift != null) {
                gift.addWins(luckyWin);
            }
        } else {
            currentGift.addWins(luckyWin);
            getWinCount();
        }
    }

    /**
     * Same routing as showLuckyWin, for win packages.
     */
    public void showLuckyWinPack(LuckWinPackage luckWinPackage) {
        if (dismissing) {
            Gift gift = pendingGift;
            if (gift != null) {
                gift.addWinPacks(luckWinPackage);
            }
        } else {
            currentGift.addWinPacks(luckWinPackage);
            getWinCount();
        }
    }

    public GiftChannelLayout(Context context) {
        this(context, null);
    }

    public GiftChannelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here; the context is stored before initViews, because
     * inflation uses it.
     */
    public GiftChannelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Called once the hide finishes, with the gift that was on display.
     */
    public interface OnDismissListener {
        void onDismiss(GiftChannelLayout channelLayout, Gift oldGift);
    }

    public interface OnGiftListener {
        void onGiftSelected(Gift gift);

        void onGiftReceived(Gift gift);

        void onCardClick(Gift gift);

        /**
         * Sent only for the local user's own gift, 100ms after a combo, big-number or multiplied
         * package effect starts.
         */
        void onEffectEnd(GiftChannelLayout channelLayout);
    }
}
