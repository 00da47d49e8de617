/*
 * Shows a game broadcast banner that slides in and hides itself after five seconds.
 * showMxGameMessage() picks a formatted string by message type and renders it as HTML, while
 * showTfGameMessage() shows a notice's text as given. Both first cancel any pending hide and mark
 * the banner as fully shown. They then post the slide-in and the delayed hide to run after the
 * container is laid out. The shared runnable hides the container, clears the flag and notifies the
 * listener, which also receives throttled clicks.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.GameMxMessage;
import com.zalveren.miaolive.model.GameSimpleNotice;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;

import zalveren.com.zm.R;

public class ShowMxGameMsgView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout msgContainer;
    private TextView msgText;
    private ShowMxMsgListener msgListener;
    private int screenWidth;
    /**
     * True from a show call until the hide runnable runs or stopAnim() is called; exposed through
     * isShowFull().
     */
    private boolean showingFull;

    private Animation slideAnim;
    private Context context;

    public ShowMxGameMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowMxGameMsgView(Context context) {
        this(context, null);
    }

    public ShowMxGameMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 初始化资源
     */
    private void initViews() {
        msgContainer = findViewById(R.id.showHideLayout);
        msgText = findViewById(R.id.msgTv);
        // 初始化固定值
        screenWidth = DensityUtil.getScreenDimension(context);
        msgContainer.setOnClickListener(this);
        // TextView marquee scrolling runs only while the view is selected, so this lets a long
        // message scroll when the layout uses marquee ellipsizing.
        msgText.setSelected(true);
    }

    /**
     * 播放进入动画，延时隐藏
     */
    private void showMsgAndHideLater() {
        startSlideAnim();
        // This 5000 ms timer is what hides the banner; stopAnim() removing it keeps an older
        // message's timer from cutting a newer one short.
        postDelayed(runnable, 5000);
    }

    private void showNoticeAndHideLater() {
        startSlideAnim();
        postDelayed(runnable, 5000);
    }

    /**
     * 开始进入的滑动
     */
    private void startSlideAnim() {
        if (slideAnim == null) {
            // Loaded on first use and reused for every later slide.
            slideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
        }
        startAnimation(slideAnim);
        // 添加动画监听类
        slideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

        });
    }

    public boolean isShowFull() {
        return showingFull;
    }

    /**
     * 当view被点击的时候执行
     *
     * @param v 当前view的实例对象
     */
    @Override
    public void onClick(View v) {
        // Clicks that ClickThrottle treats as too rapid are dropped before they reach the
        // listener.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (msgListener != null) {
            msgListener.onMsgClick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending hide so it does not run after the view has left the window.
        stopAnim();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setShowMxMsgListener(ShowMxMsgListener listener) {
        msgListener = listener;
    }

    /**
     * 显示信息
     *
     * @param mxMessage mxMessage
     */
    public void showMxGameMessage(GameMxMessage mxMessage) {
        // 显示整个布局
        stopAnim();
        // The pending hide was cancelled just above, so each message gets its own full five
        // seconds; a message at 0 s followed by another at 3 s hides the banner at 8 s.
        setVisibility(VISIBLE);
        // 标记状态为完整将会显示状态
        showingFull = true;
        msgContainer.setBackgroundResource(R.drawable.bg_show_game_mx);
        String msg;
        // Type 2 is a win, 3 an escape and 4 a failure, each with its own string and arguments;
        // any other type, unknown ones included, uses the enter string.
        if (mxMessage.getType() == 2) {
            msg = AppHolder.getInstance().getString(R.string.msg_mx_win, mxMessage.getUsername(), mxMessage.getBossname(), mxMessage.getTimes(), mxMessage.getGiftValue());
        } else if (mxMessage.getType() == 3) {
            msg = AppHolder.getInstance().getString(R.string.msg_mx_escape, mxMessage.getUsername(), mxMessage.getBossname(), mxMessage.getReturnEnergy());
        } else if (mxMessage.getType() == 4) {
            msg = AppHolder.getInstance().getString(R.string.msg_mx_failure, mxMessage.getBossname());
        } else {
            msg = AppHolder.getInstance().getString(R.string.msg_mx_enter, mxMessage.getUsername(), mxMessage.getBossname());
        }
        // The resource string is parsed as HTML so any markup in it renders as styled text.
        msgText.setText(Html.fromHtml(msg));
        // 显示信息
        msgContainer.setVisibility(VISIBLE);
        // Posting to the container defers the slide-in and the timer until the visibility change
        // has been processed.
        msgContainer.post(this::showMsgAndHideLater);
    }

    public void showTfGameMessage(GameSimpleNotice simpleNotice) {
        stopAnim();
        setVisibility(VISIBLE);
        showingFull = true;
        msgContainer.setBackgroundResource(R.drawable.bg_show_game_tf);
        String text = simpleNotice.getText();
        msgText.setText(text);
        msgContainer.setVisibility(VISIBLE);
        msgContainer.post(this::showNoticeAndHideLater);
    }

    /**
     * 取消延时隐藏
     */
    public void stopAnim() {
        // Only cancels the pending hide and clears the flag; the banner stays on screen and no
        // listener callback fires.
        removeCallbacks(runnable);
        showingFull = false;
    }

    /**
     * 显示消息的消失
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Only the inner container is hidden; the view itself stays VISIBLE for the next
            // message.
            msgContainer.setVisibility(GONE);
            showingFull = false;
            if (msgListener != null) {
                msgListener.onMsgHidden();
            }
            if (slideAnim != null) {
                clearAnimation();
            }
        }
    };

    /**
     * Implemented by the host to react to banner clicks and to the banner hiding itself.
     */
    public interface ShowMxMsgListener {
        void onMsgClick();

        void onMsgHidden();
    }

}
