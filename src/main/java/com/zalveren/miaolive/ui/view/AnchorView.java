package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The floating public anchor preview of the live room (R.id.sd_public_anchor in the room host);
 * the host only shows, hides and clicks it.
 */
public class AnchorView extends FrameLayout {

    public AnchorView(Context context) {
        super(context);
    }

    public AnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Told when the preview has been dragged off the screen edge. */
    public interface OnOutScreenListener {
        void onOutScreen();
    }

    private SimpleDraweeView coverView;
    private String playUrl;
    private boolean outScreen;
    private float downRawX;
    private float downTranslationX;
    private OnOutScreenListener outScreenListener;

    public void setOnOutScreenListener(OnOutScreenListener listener) {
        this.outScreenListener = listener;
    }

    /** Shows the anchor's photo for the stream at url (the older room overlay's preview). */
    public void play(String url, String photo) {
        playUrl = url;
        if (coverView == null) {
            coverView = new SimpleDraweeView(getContext());
            addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (!TextUtils.isEmpty(photo)) {
            coverView.setImageURI(photo);
        }
    }

    /** Stops the preview; the photo is cleared. */
    public void stop() {
        playUrl = null;
        if (coverView != null) {
            coverView.setImageURI((String) null);
        }
    }

    /** Puts the preview back in place after it was dragged. */
    public void resetLocation() {
        outScreen = false;
        setTranslationX(0);
    }

    public boolean isOutScreen() {
        return outScreen;
    }

    /**
     * The preview follows a horizontal drag. Released with more than half of it past the screen
     * edge, it leaves the screen and the listener is told; otherwise it springs back. A tap is
     * still a click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downTranslationX = getTranslationX();
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(downTranslationX + event.getRawX() - downRawX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = event.getRawX() - downRawX;
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                float right = getLeft() + getTranslationX() + getWidth();
                if (right - getWidth() / 2f > screenWidth) {
                    outScreen = true;
                    animate().translationX(screenWidth - getLeft()).setDuration(200).start();
                    if (outScreenListener != null) {
                        outScreenListener.onOutScreen();
                    }
                    return true;
                }
                animate().translationX(downTranslationX).setDuration(200).start();
                if (Math.abs(moved) < getResources().getDisplayMetrics().density * 8) {
                    return super.onTouchEvent(event);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
