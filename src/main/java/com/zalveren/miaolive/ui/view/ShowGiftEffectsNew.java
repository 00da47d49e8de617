/*
 * Shows one gift banner at a time over a live room: showGift fills in sender, recipient and gift
 * image, slides the banner in, slides the gift image across, then runs the count in NumView. When
 * the count finishes, a gift queued by addGift takes over the same banner; otherwise a timer waits
 * and then fades the banner out. After the fade the listener gets onGiftFinished, and any gift
 * still queued is re-posted on EventBus. Lucky wins attached to the current gift play one after
 * another as small or big multiplier animations, each restarting the hide timer. currentGift,
 * pendingGift, animating and countDownTimer are shared by every step and decide which path a new
 * gift or win takes.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.GiftImageCache;
import com.zalveren.miaolive.manager.UserManager;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.LuckyWin;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.ui.view.wheelview.NumView;

import org.greenrobot.eventbus.EventBus;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShowGiftEffectsNew extends LinearLayout {
    private FrameLayout giftContainer;//礼物容器
    private RelativeLayout giftInfoLayout;//礼物信息布局
    private SimpleDraweeView fromUserAvatar;//送礼人头像
    private TextView fromUserGiftText;//送礼人名称
    private TextView toUserGiftText;//被送礼人名称
    private SimpleDraweeView giftImage;//送礼图片
    private ImageView addIcon;//+图标
    private NumView giftCountView;//礼物数量控件
    /**
     * Non-null only while the banner waits to hide; addGift treats that as the idle moment in
     * which a queued gift can be switched in at once.
     */
    private CountDownTimer countDownTimer = null;//效果展示计时器
    private TextView smallWinText;//小奖乘数
    private TextView bigWinNumText;//大奖乘数
    private RelativeLayout bigWinLayout;//大奖布局
    private ImageView rotateIcon;//大奖旋转背景图
    /**
     * Set to 1 by showGift and back to 0 when the hide animation ends, so callers can tell a busy
     * banner from a free one.
     */
    public int giftEffectsType;//礼物效果显示类型
    private Gift currentGift = null;//当前礼物
    /**
     * Gift arriving while one is shown; later arrivals are folded into it with mergeGift instead
     * of replacing it.
     */
    private Gift pendingGift = null;
    /**
     * True only while the fade-out runs, from hideGiftEffect until its end callback; in that
     * window addGift only queues and addWin drops the win.
     */
    private boolean animating = false;//是否正在显示动画
    private GiftEffectListener giftListener;

    /**
     * Callbacks for the hosting screen; onBigWinShown fires only for big wins sent by the
     * logged-in user.
     */
    public interface GiftEffectListener {
        void onGiftFinished(Gift gift);

        void onBigWinShown(ShowGiftEffectsNew gifts);

        void onHeadClick(Gift gift);
    }

    private Context context;

    public ShowGiftEffectsNew(Context context) {
        this(context, null);
    }

    public ShowGiftEffectsNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowGiftEffectsNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_gift_effects_new, null);
        giftContainer = view.findViewById(R.id.fr_gift_container);
        giftInfoLayout = view.findViewById(R.id.rlGiftInfo);
        fromUserAvatar = view.findViewById(R.id.fromUserHead);
        fromUserAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Head clicks report the gift on screen and do nothing between banners.
                if (giftListener != null && currentGift != null)
                    giftListener.onHeadClick(currentGift);
            }
        });
        fromUserGiftText = view.findViewById(R.id.fromUser_gift);
        // Selected state lets a marquee ellipsis, if the layout sets one, scroll long names
        // without focus.
        fromUserGiftText.setSelected(true);
        toUserGiftText = view.findViewById(R.id.toUser_gift);
        toUserGiftText.setSelected(true);
        giftImage = view.findViewById(R.id.iv_Gift);
        addIcon = view.findViewById(R.id.iv_add);
        giftCountView = view.findViewById(R.id.giftCountView);
        smallWinText = view.findViewById(R.id.tvSmallWin);
        bigWinLayout = view.findViewById(R.id.rlBigWin);
        bigWinNumText = view.findViewById(R.id.tvBigWinNum);
        rotateIcon = view.findViewById(R.id.iv_rotate);
        // Hidden until the slide-in animation starts, so nothing flashes at its final place first.
        giftContainer.setVisibility(GONE);
        addView(view);
    }

    /**
     * 展示礼物
     *
     * @param gift 礼物
     */
    public void showGift(Gift gift) {
        currentGift = gift;
        setGiftEffectsType(1);
        // decodeBitmap returns null when the cached file can't be read, leaving the image view
        // empty.
        Bitmap bitmap = decodeBitmap(GiftImageCache.getInstance(context).getGiftImagePath(gift.getGiftId()));
        giftImage.setImageBitmap(bitmap);
        Uri uri = Uri.parse(gift.getHeadUrl());
        fromUserAvatar.setImageURI(uri);
        fromUserGiftText.setText(gift.getFromName());
        // When the logged-in user is the recipient, the banner gets the purple background and
        // shows the localized word for you instead of the recipient's name.
        if (gift.getToUserIdx() == UserManager.getInstance().getUser().getIdx()) {
            giftInfoLayout.setBackgroundResource(R.drawable.bg_purple);
            toUserGiftText.setText(getResources().getString(R.string.you));
        } else {
            giftInfoLayout.setBackgroundResource(R.drawable.shape_send_gift);
            toUserGiftText.setText(gift.getToName());
        }
        // Slides the banner from 200 dp off the left edge to 10 dp in over 200 ms; only when it
        // lands does the gift image animation, and through it the count, begin.
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(giftContainer, "X", -DensityUtil.dip2px(context, 200), DensityUtil.dip2px(context, 10));
        outAnimator.setDuration(200).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                giftContainer.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startGiftImageAnimation();
            }
        });
        outAnimator.start();
        // Wins already attached to the gift start playing right away, alongside the slide-in.
        getWinCount();
    }

    /**
     * 隐藏动画
     */
    private void hideGiftEffect() {
        // Marked before the fade starts so addGift and addWin stop touching currentGift while it
        // is being torn down.
        animating = true;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        // Fades out while moving 100 px to the right over 500 ms; the view is made GONE only in
        // the end callback.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 100, 0, 0);
        AnimationSet hideAnimationSet = new AnimationSet(true);
        hideAnimationSet.addAnimation(alphaAnimation);
        hideAnimationSet.addAnimation(translateAnimation);
        hideAnimationSet.setDuration(500);
        giftContainer.startAnimation(hideAnimationSet);
        hideAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftContainer.setVisibility(GONE);
                giftImage.setVisibility(INVISIBLE);
                addIcon.setVisibility(INVISIBLE);//+
                giftCountView.setVisibility(GONE);//礼物数量
                smallWinText.setVisibility(INVISIBLE);//小奖数
                bigWinLayout.setVisibility(INVISIBLE);//大奖数
                setGiftEffectsType(0);
                Gift gift = currentGift;
                // Cleared before the callback, so isShowingGift already returns false for listener
                // code.
                currentGift = null;
                animating = false;
                if (giftListener != null) {
                    if (pendingGift != null) {
                        // When a gift is still queued its count is taken off the finished gift's
                        // end number before reporting, e.g. endNum 30 with 5 queued reports 25.
                        gift.setEndNum(gift.getEndNum() - pendingGift.getCount());
                    }
                    giftListener.onGiftFinished(gift);

                }
                if (pendingGift != null) {
                    // 通过EventBus发出待显示的礼物
                    EventRoomMessage msg = new EventRoomMessage(20009, pendingGift);
                    EventBus.getDefault().post(msg);
                    pendingGift = null;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 礼物图片动画
     */
    private void startGiftImageAnimation() {
        giftImage.setVisibility(VISIBLE);
        addIcon.setVisibility(VISIBLE);
        // Before Lollipop the image does not slide and the count starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (currentGift != null)
                showNumber(currentGift.getEndNum());
        } else {
            // Slides the gift image from 0 to 120 dp with acceleration over 200 ms, then starts
            // the count unless currentGift has been cleared by then.
            ObjectAnimator insideAnimator = ObjectAnimator.ofFloat(giftImage, "X", 0, DensityUtil.dip2px(context, 120));
            insideAnimator.setInterpolator(new AccelerateInterpolator());
            insideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (currentGift != null)
                        showNumber(currentGift.getEndNum());
                }
            });
            insideAnimator.setDuration(200).start();
        }
    }

    /**
     * 数字增长动画
     *
     * @param number 礼物数量
     */
    private void showNumber(int number) {
        // The finish listener is replaced on each call, so the latest count decides what comes
        // next: a queued gift is switched in, otherwise the hide timer starts.
        giftCountView.setOnAnimatorListener(new NumView.OnAnimationFinishListener() {
            @Override
            public void onAnimationFinish() {
                if (pendingGift != null) {
                    switchToPendingGift();
                } else {
                    startHideTimer();
                }
            }
        });
        giftCountView.setNum(number);
    }

    /**
     * 隐藏计时器
     */
    private void startHideTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A one-shot wait: total time and tick interval both come from Room.getGiftShowTime for
        // the current gift, so onTick does no work and onFinish starts the fade; an earlier timer
        // is cancelled first, so a restart only extends the wait.
        countDownTimer = new CountDownTimer(Room.getGiftShowTime(currentGift), Room.getGiftShowTime(currentGift)) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                countDownTimer = null;
                hideGiftEffect();
            }
        }.start();
    }

    /**
     * 从缓存中取出礼物展示
     */
    private void switchToPendingGift() {
        if (pendingGift != null) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // 切换时合并中奖列表
            if (currentGift.getLuckyWinList() != null && currentGift.getLuckyWinList().size() > 0) {
                currentGift.addWins(pendingGift.getLuckyWinList());
                pendingGift.setLuckyWinList(currentGift.getLuckyWinList());
            }
            currentGift = pendingGift;
            // The banner is reused: sender, image and names stay, and only the count runs again up
            // to the new end number.
            showNumber(currentGift.getEndNum());
            pendingGift = null;
        }
    }

    /**
     * 礼物效果信息是否在展示
     */
    public boolean isShowingGift(Gift gift) {
        if (currentGift != null) {
            return currentGift.isSameGift(gift);
        }
        return false;
    }

    /**
     * 添加礼物
     */
    public void addGift(Gift gift) {
        // The first arrival is stored as is and later ones are merged into it, so at most one gift
        // object is queued.
        if (pendingGift == null) {
            pendingGift = gift;
        } else {
            pendingGift.mergeGift(gift);
        }
        // Switches at once only when the count has finished and the hide timer is waiting; while
        // the count runs, showNumber's listener picks the queue up, and during the fade
        // hideGiftEffect re-posts it.
        if (!animating && countDownTimer != null) {
            switchToPendingGift();
        }
    }

    public void addWin(Gift gift, LuckyWin luckyWin) {
        // Ignored for a different gift or during the fade; otherwise the win joins the list and
        // starts playing if no win animation is on screen.
        if (isShowingGift(gift) && !animating) {
            List<LuckyWin> wins = new ArrayList<>();
            wins.add(luckyWin);
            currentGift.addWins(wins);
            getWinCount();
        }
    }

    /**
     * 根据中奖次数进行显示
     */
    private void showWinCount(int num) {
        startHideTimer();
        //小奖与大奖
        if (num < 500) {
            smallWinText.setText(context.getString(R.string.gift_award,num));
            playSmallWinAnimation();
        } else {
            char[] numbers = String.valueOf(num).toCharArray();
            String html = "";
            for (char number : numbers) {
                html += numToImageTag(Integer.valueOf("" + number));
            }
            // A fixed resource id closes the image number and, like the digit tags, is resolved by
            // imageGetter.
            String img = "<img src = '2130837888'/>";
            html += img;
            Spanned spanned = Html.fromHtml(html, imageGetter, null);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(spanned);
            bigWinNumText.setText(spannableString);
            playBigWinAnimation();
            //震动效果
            if (currentGift.getFromUserIdx() == UserManager.getInstance().getUser().getIdx()) {
                Vibrator vibrator = (Vibrator) AppHolder.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrator patterns alternate off and on: wait 100 ms, buzz 10 ms, wait 100 ms,
                // buzz 1000 ms; -1 plays it once.
                long[] pattern = new long[]{100, 10, 100, 1000};
                vibrator.vibrate(pattern, -1);
                giftListener.onBigWinShown(ShowGiftEffectsNew.this);
            }
        }
    }

    /**
     * 获取中奖次数
     */
    private void getWinCount() {
        // Only one win shows at a time: while either win view is visible, the next win waits until
        // that animation's end callback calls here again.
        if (smallWinText.getVisibility() == VISIBLE || bigWinLayout.getVisibility() == VISIBLE) {
            return;
        }
        // Wins play in arrival order; the shown win is removed so each plays once.
        if (currentGift != null && currentGift.getLuckyWinList().size() > 0) {
            LuckyWin win = currentGift.getLuckyWinList().get(0);
            showWinCount(win.getWinCount());
            currentGift.getLuckyWinList().remove(win);
        }
    }

    /**
     * 播放大奖动画
     */
    private void playBigWinAnimation() {
        bigWinLayout.setVisibility(VISIBLE);
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(rotateIcon, "rotation", 0f, 360f)
                .setDuration(2000);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(bigWinLayout, "scaleX", 2.5f, 1.0f)
                .setDuration(200);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(bigWinLayout, "scaleY", 2.5f, 1.0f)
                .setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        // Both axes shrink from 2.5x to 1x in 200 ms, then the background turns once over 2000 ms,
        // about 2.2 s before the next win.
        animatorSet.play(scaleXAnim).with(scaleYAnim).before(rotationAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding first clears the visibility check in getWinCount so the next queued win
                // can start.
                bigWinLayout.setVisibility(INVISIBLE);
                getWinCount();
            }
        });
        animatorSet.start();
    }

    /**
     * 播放小奖动画
     */
    private void playSmallWinAnimation() {
        smallWinText.setVisibility(VISIBLE);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(smallWinText, "scaleX", 1.5f, 1.0f).setDuration(300);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(smallWinText, "scaleY", 1.5f, 1.0f).setDuration(300);
        ObjectAnimator explodeAnim = ObjectAnimator.ofFloat(smallWinText, "alpha", 0.4f, 1.0f).setDuration(300);
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(smallWinText, "alpha", 1.0f, 0.4f).setDuration(500);
        fadeAnim.setStartDelay(1000);
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        // Fade-in and the 1.5x to 1x shrink run together for 300 ms; the fade to 0.4 starts 1000
        // ms after they end and lasts 500 ms, so a small win stays about 1.8 s.
        animatorSet.play(explodeAnim).with(scaleXAnim).with(scaleYAnim).before(fadeAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                smallWinText.setVisibility(INVISIBLE);
                getWinCount();
            }
        });
        animatorSet.start();
    }

    /**
     * 得到礼物类型
     */
    public int getGiftEffectsType() {
        return giftEffectsType;
    }

    public void setGiftEffectsType(int type) {
        this.giftEffectsType = type;
    }

    /**
     * 将数字转换为对应数字图片的img标签
     */
    private String numToImageTag(int num) {
        // The src is the drawable id found by the name lucky_num plus the digit; getIdentifier
        // gives 0 when no such drawable exists.
        return "<img src = '" + getResources().getIdentifier("lucky_num" + num, "drawable", context.getPackageName()) + "'/>";
    }


    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            // Each src here is a resource id from numToImageTag or showWinCount; id 0 yields no
            // drawable, so a missing digit image is left out.
            int rId = Integer.parseInt(source);
            if (rId != 0) {
                try {
                    drawable = context.getResources().getDrawable(rId);
                    if (drawable == null) {
                        return null;
                    } else {
                        // Html image spans draw at the drawable's bounds, so intrinsic size keeps
                        // each digit at its native dimensions.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                } catch (OutOfMemoryError ex) {
                    System.gc();
                }
            }
            return drawable;
        }
    };

    /**
     * Reads the file at imgPath with BitmapFactory; try-with-resources closes the stream, and a
     * missing or unreadable file gives null.
     */
    public static Bitmap decodeBitmap(String imgPath) {
        Bitmap bitmap = null;
        try (FileInputStream fis = new FileInputStream(imgPath)) {
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void setOnGiftListener(GiftEffectListener giftListener) {
        this.giftListener = giftListener;
    }
}
