/*
 * Shows a countdown in minutes and seconds, ticking once a second on a Handler, and reports
 * completion to an optional OnFinishListener. start stores the format and second count and reposts
 * the shared runnable. Each run decrements mSeconds and sets the text, passed through the format
 * pattern if one is set, until it reaches zero; then the tiproom_red string is shown and the
 * listener fires. cancel and detaching from the window stop the ticks without a callback.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.os.Handler;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zalveren.miaolive.R;

public class CountdownTextView extends AppCompatTextView {

    /**
     * 计时器
     */
    private Handler handler = new Handler();
    /**
     * 倒计时剩余秒数
     */
    long mSeconds;
    /**
     * 倒计时显示的格式
     */
    String mStrFormat;

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 启动计时器
     */
    public void start(String strFormat, long seconds) {
        // An empty format keeps whatever format an earlier start left, or null for plain text.
        if (!TextUtils.isEmpty(strFormat)) {
            mStrFormat = strFormat;
        }
        mSeconds = seconds;
        // Removing first ensures a restarted countdown never runs two tick chains at once.
        handler.removeCallbacks(runnable);
        // The first tick runs immediately and already decrements, so start with 3 shows 00:02,
        // then 00:01, then the finish text, one second apart.
        handler.post(runnable);
    }

    /**
     * 关闭计时器
     */
    public void cancel() {
        mSeconds = 0;
        handler.removeCallbacks(runnable);
    }

    @Override
    public void removeOnLayoutChangeListener(OnLayoutChangeListener listener) {
        super.removeOnLayoutChangeListener(listener);
    }

    @Override
    public void removeOnAttachStateChangeListener(OnAttachStateChangeListener listener) {
        super.removeOnAttachStateChangeListener(listener);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Scheduling before the work lets cancel() later in this same run remove the tick just
            // posted; posting after it would keep the timer alive.
            handler.postDelayed(this, 1000);
            if (mSeconds > 0) {
                mSeconds--;
                if (mSeconds == 0) {
                    String finishText = getResources().getString(R.string.tiproom_red);
                    setText(mStrFormat == null ? finishText : String.format(mStrFormat, finishText));
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                    cancel();
                } else {
                    String strTime = mStrFormat == null ? formatTime(mSeconds) : String.format(mStrFormat, formatTime(mSeconds));
                    setText(strTime);
                }
            } else if (mSeconds == 0) {
                if (finishListener != null) {
                    finishListener.onFinish();
                }
                cancel();
            } else {
                //如果计时器正常关闭，则不需要回调
                cancel();
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
    }

    /**
     * 倒计时完成监听
     */
    private OnFinishListener finishListener;

    /**
     * 设置倒计时完成事件
     */
    public void setOnTaskTimeFinishListener(OnFinishListener listener) {
        finishListener = listener;
    }

    /**
     * 倒计时完成监听
     */
    public interface OnFinishListener {
        void onFinish();
    }

    private String formatTime(long seconds) {
        String strTime = "";
        // Hours are dropped, so 3725 seconds shows 02:05.
        long minute = seconds % 3600 / 60;
        seconds = seconds % 60;

        if (minute < 10) {
            if (minute == 0) {
                strTime = strTime + "0" + "0";
            } else {
                strTime = strTime + "0" + String.valueOf(minute);
            }
        } else {
            strTime = strTime + String.valueOf(minute);
        }
        if (seconds < 10) {
            if (seconds == 0) {
                strTime = strTime + ":" + "0" + "0";
            } else {
                strTime = strTime + ":" + "0" + String.valueOf(seconds);
            }
        } else {
            strTime = strTime + ":" + String.valueOf(seconds);
        }
        return strTime;
    }

}
