/*
 * Compound view that inflates a gift-effects layout and announces lucky-win amounts for the
 * current gift one at a time. getWinCount takes the head of the gift's LuckyWin list and passes it
 * to showWinNumber. Amounts under 500 show as text that animates and then fades; larger amounts
 * are built as a row of digit images, pop in, spin and hide. Both paths end by calling getWinCount
 * again, so queued wins play in order until the list is empty. The visibility of smallWinText and
 * winLayout acts as the busy flag that stops two announcements from overlapping.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.UserManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.LuckyWin;
import com.zalveren.miaolive.ui.adapter.DigitAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShowGiftEffects extends LinearLayout {

    /**
     * Each of the six lists is filled in initView with the drawable ids for num0..num9, so index i
     * holds the image for digit i.
     */
    private List<Integer> oneDigits = new ArrayList<>();
    private List<Integer> tenDigits = new ArrayList<>();
    private List<Integer> hundredDigits = new ArrayList<>();
    private List<Integer> thousandDigits = new ArrayList<>();
    private List<Integer> tenThousandDigits = new ArrayList<>();
    private List<Integer> hundredThousandDigits = new ArrayList<>();

    private RelativeLayout giftLayout, giftMsgLayout, winLayout, giftTypeLayout, listCountLayout;
    private FrameLayout giftBottomLayout;
    private TextView fromUserText, toUserText, smallWinText, winningNumberText;
    private SimpleDraweeView giftImage, fromUserHead;
    private ImageView rotateImage, addImage;
    private ListView listViewOne, listViewTen, listViewHundred, listViewThousand, listViewTenThousand, listViewHundredThousand;

    private DigitAdapter oneAdapter, tenAdapter, hundredAdapter, thousandAdapter, tenThousandAdapter, hundredThousandAdapter;

    /**
     * Shared slot overwritten by playWinAnimation and playSmallWinAnimation; it holds only the
     * most recently loaded animation.
     */
    Animation animation = null;
    private Context context;
    private CountDownTimer countDownTimer = null;

    /**
     * Gift whose lucky-win list is consumed by getWinCount; showWinNumber and the avatar click
     * read it.
     */
    private Gift gift = null;
    private Gift previousGift = null;

    private boolean winShowing = false;

    public int giftEffectsType;
    private OnGiftListener giftListener;

    /**
     * Callbacks to the host: onLuckyWin fires only for wins of 500 or more sent by the logged-in
     * user, and onHeadClick fires when the sender avatar is tapped.
     */
    public interface OnGiftListener {

        void onLuckyWin(ShowGiftEffects fullEffectsLayout);

        void onHeadClick(Gift showGift);
    }

    public int getGiftEffectsType() {
        return giftEffectsType;
    }

    public void setGiftEffectsType(int giftEffectsType) {
        this.giftEffectsType = giftEffectsType;
    }

    public void setOnGiftListener(OnGiftListener listener) {
        giftListener = listener;
    }

    public ShowGiftEffects(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        initView();
    }

    public ShowGiftEffects(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        // Inflating with a null root drops the layout_ attributes of the XML root, so the child
        // gets the default params that addView assigns.
        View view = LayoutInflater.from(context).inflate(R.layout.view_gift_effects, null);

        giftLayout = view.findViewById(R.id.rl_Gift);
        giftMsgLayout = view.findViewById(R.id.rl_giftMsg);
        fromUserText = view.findViewById(R.id.fromUser_gift);
        // Selected state on these text views lets marquee ellipsizing scroll long names, if the
        // layout enables it.
        fromUserText.setSelected(true);
        toUserText = view.findViewById(R.id.toUser_gift);
        toUserText.setSelected(true);

        fromUserHead = view.findViewById(R.id.fromUserHead);
        fromUserHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both a listener and a gift are required, so taps before a gift is set do
                // nothing.
                if (giftListener != null && gift != null) {
                    giftListener.onHeadClick(gift);
                }
            }
        });
        giftBottomLayout = view.findViewById(R.id.rl_bottom_sendGift);
        giftTypeLayout = view.findViewById(R.id.rl_giftType);
        giftImage = view.findViewById(R.id.iv_Gift);

        winLayout = view.findViewById(R.id.rl_win);
        giftMsgLayout = view.findViewById(R.id.rl_giftMsg);
        smallWinText = view.findViewById(R.id.tv_smallWin);
        rotateImage = view.findViewById(R.id.iv_rotate);
        listCountLayout = view.findViewById(R.id.rl_list_count);
        winningNumberText = view.findViewById(R.id.tv_winningNumber);
        addImage = view.findViewById(R.id.iv_add);
        listViewOne = view.findViewById(R.id.listView_one);
        listViewTen = view.findViewById(R.id.listView_ten);
        listViewHundred = view.findViewById(R.id.listView_hundred);
        listViewThousand = view.findViewById(R.id.listView_thousand);
        listViewTenThousand = view.findViewById(R.id.listView_tenThousand);
        listViewHundredThousand = view.findViewById(R.id.listView_hundredThousand);

        addView(view);

        // Message area and the add icon start hidden, and the six digit columns start GONE, so
        // they take no space until shown.
        giftMsgLayout.setVisibility(View.INVISIBLE);
        addImage.setVisibility(View.INVISIBLE);
        listViewOne.setVisibility(View.GONE);
        listViewTen.setVisibility(View.GONE);
        listViewHundred.setVisibility(View.GONE);
        listViewThousand.setVisibility(View.GONE);
        listViewTenThousand.setVisibility(View.GONE);
        listViewHundredThousand.setVisibility(View.GONE);


        int digit;
        String tempDigit;
        int imageResource;

        // getIdentifier returns 0 when no drawable has that name, so a missing numN image leaves a
        // 0 at that index.
        for (int i = 0; i <= 9; i++) {
            digit = i;
            tempDigit = "num" + digit;
            imageResource = getResources().getIdentifier(tempDigit, "drawable", context.getPackageName());
            oneDigits.add(imageResource);
        }

        for (int i = 0; i <= 9; i++) {
            digit = i;
            tempDigit = "num" + digit;
            imageResource = getResources().getIdentifier(tempDigit, "drawable", context.getPackageName());
            tenDigits.add(imageResource);
        }

        for (int i = 0; i <= 9; i++) {
            digit = i;
            tempDigit = "num" + digit;
            imageResource = getResources().getIdentifier(tempDigit, "drawable", context.getPackageName());
            hundredDigits.add(imageResource);
        }
        for (int i = 0; i <= 9; i++) {
            digit = i;
            tempDigit = "num" + digit;
            imageResource = getResources().getIdentifier(tempDigit, "drawable", context.getPackageName());
            thousandDigits.add(imageResource);
        }

        for (int i = 0; i <= 9; i++) {
            digit = i;
            tempDigit = "num" + digit;
            imageResource = getResources().getIdentifier(tempDigit, "drawable", context.getPackageName());
            tenThousandDigits.add(imageResource);
        }

        for (int i = 0; i <= 9; i++) {
            digit = i;
            tempDigit = "num" + digit;
            imageResource = getResources().getIdentifier(tempDigit, "drawable", context.getPackageName());
            hundredThousandDigits.add(imageResource);
        }

        // Each column gets its own adapter and list, so the columns can be changed independently
        // even though they start with the same contents.
        oneAdapter = new DigitAdapter(context, oneDigits);
        tenAdapter = new DigitAdapter(context, tenDigits);
        hundredAdapter = new DigitAdapter(context, hundredDigits);
        thousandAdapter = new DigitAdapter(context, thousandDigits);
        tenThousandAdapter = new DigitAdapter(context, tenThousandDigits);
        hundredThousandAdapter = new DigitAdapter(context, hundredThousandDigits);
        listViewOne.setAdapter(oneAdapter);
        listViewTen.setAdapter(tenAdapter);
        listViewHundred.setAdapter(hundredAdapter);
        listViewThousand.setAdapter(thousandAdapter);
        listViewTenThousand.setAdapter(tenThousandAdapter);
        listViewHundredThousand.setAdapter(hundredThousandAdapter);
    }

    /**
     * Amounts below 500, including zero and negatives, take the text path. Only positive values of
     * 500 or more reach the digit loop, so no minus sign is ever parsed there.
     */
    private void showWinNumber(int winNumber) {
        if (winNumber < 500) {
            smallWinText.setText(context.getString(R.string.gift_award, winNumber));
            playSmallWinAnimation();
        } else {
            String winNUmberString = String.valueOf(winNumber);
            char[] winNumberArray = winNUmberString.toCharArray();
            String htmlStr = "";
            int digit;
            String tempDigit;

            // Each decimal character becomes one image tag. For example, 1250 gives
            // '1','2','5','0', which become four tags for lucky_num1, lucky_num2, lucky_num5 and
            // lucky_num0 in that order.
            for (int i = 0; i < winNumberArray.length; i++) {
                digit = Integer.valueOf(winNumberArray[i] + "");
                tempDigit = getDigitHtml(digit);
                htmlStr += tempDigit;
            }
            // trailing image given by its raw drawable resource id
            Spanned htmlSpan = Html.fromHtml(htmlStr + "<img src = '2130837888'/>", imageGetter, null);
            SpannableStringBuilder span = new SpannableStringBuilder(htmlSpan);
            winningNumberText.setText(span);

            playWinAnimation();
            // Relies on gift being non-null; getWinCount checks this before calling. Vibration and
            // the onLuckyWin callback happen only when the current user sent the gift.
            if (gift.getFromUserIdx() == UserManager.getInstance().getUser().getIdx()) {
                //振动
                Vibrator vibrator = (Vibrator) AppHolder.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
                // The pattern alternates off and on times in milliseconds: wait 100, buzz 10, wait
                // 100, buzz 1000. The repeat index -1 plays it once.
                vibrator.vibrate(new long[]{100, 10, 100, 1000}, -1);
                if (giftListener != null) {
                    giftListener.onLuckyWin(this);
                }
            }
        }
    }

    private void playWinAnimation() {
        // The animation only begins on a later draw pass, so the listener attached after
        // startAnimation still sees onAnimationStart. That callback is what makes winLayout
        // visible.
        animation = AnimationUtils.loadAnimation(context, R.anim.win_litte);
        winLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                winLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chains the pop-in into the spin; the spin's end then hides the layout and pulls
                // the next win.
                startRotation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Resolves each img src in the generated HTML by parsing it as an int resource id. Every
     * source comes from getDigitHtml or the fixed trailing tag, so all of them are numeric. Bounds
     * set to the intrinsic size make each digit image render at its natural dimensions inside the
     * text.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            int sourceId = Integer.parseInt(source);
            // A source of 0, which is what getIdentifier yields for an unknown name, returns a
            // null drawable instead of trying a lookup.
            if (sourceId == 0) {
            } else {
                try {
                    drawable = context.getResources().getDrawable(sourceId);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                } catch (OutOfMemoryError e) {
                    System.gc();
                }

            }
            return drawable;
        }
    };


    /**
     * Maps a single digit 0..9 to an img tag naming the resource id of lucky_numN. For example, 7
     * becomes a tag whose src is the id of lucky_num7.
     */
    private String getDigitHtml(int digit) {
        String drawableName = "lucky_num" + digit;
        int imageResource = getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        return "<img src = '" + imageResource + "'/>";
    }

    private void playSmallWinAnimation() {
        animation = AnimationUtils.loadAnimation(context, R.anim.win_small_little);
        smallWinText.startAnimation(animation);
        // Fill-after keeps the text in its end-of-animation state until fadeOutSmallWin starts.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                smallWinText.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fadeOutSmallWin();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Returns without action while either announcement is visible, so a call made mid-animation is
     * ignored. The end callbacks call this method again once the view is hidden.
     */
    private void getWinCount() {
        if (smallWinText.getVisibility() == VISIBLE
                || winLayout.getVisibility() == VISIBLE) {
            return;
        } else {
            if (gift == null) {
                return;
            }

            if (gift.getLuckyWinList().size() > 0) {

                LuckyWin luckyWin = gift.getLuckyWinList().get(0);
                showWinNumber(luckyWin.getWinCount());

                // The win is removed only after it is shown, so the next call takes the following
                // entry. An empty list ends the chain.
                gift.getLuckyWinList().remove(luckyWin);
            }
        }
    }

    private void fadeOutSmallWin() {
        // Fades from full opacity to 40% over 1.5 s. The view is then set GONE rather than faded
        // to zero, and GONE is also what clears the busy check in getWinCount.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.4f);
        alphaAnimation.setDuration(1500);
        smallWinText.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Must become GONE before getWinCount runs, otherwise the visibility check would
                // treat the view as still busy and stop the queue.
                smallWinText.setVisibility(GONE);
                getWinCount();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void hideWinLayout() {
        // Hiding first clears the busy check so the following getWinCount can start the next win.
        winLayout.setVisibility(GONE);
        getWinCount();
    }

    private void startRotation() {

        // One turn of 0 to 359 degrees about the image centre; stopping at 359 rather than 360
        // still reads as a full turn.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setFillAfter(true);
        // Linear and single-shot over 2 s. There is no repeat count, so onAnimationEnd fires after
        // one rotation and hands control to hideWinLayout.
        rotateAnimation.setDuration(2000);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hideWinLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rotateImage.startAnimation(rotateAnimation);
    }
}
