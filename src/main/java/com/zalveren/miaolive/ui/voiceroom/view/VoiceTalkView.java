/*
 * Builds one seat entirely in code: a vertical stack of a square frame, a name line and a
 * gift-count line. The frame holds the talking ring, avatar, add/lock button, mute badge and emoji
 * overlay. setSeatParam resizes the frame, setLockSeat swaps between the avatar and the button,
 * and the other setters toggle single overlays. addEmoji and onDetachedFromWindow share the
 * hideEmoji runnable, and seatIndex holds whichever position setSeatParam or setLockSeat last
 * stored.
 */
package com.zalveren.miaolive.ui.voiceroom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tg.base.view.CircleImageView;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.util.DensityUtil;

/**
 * One seat of the voice room grid: the avatar of the seated user (R.id.voice_seat_choose, its head
 * image R.id.seat_img_head) or, on an empty seat, a "+" / lock button (R.id.voice_seat_add); a
 * ring while the user speaks, a mute badge, an emoji sent from this seat, the nickname (or seat
 * number) and the gift counter.
 */
public class VoiceTalkView extends LinearLayout {

    /**
     * Children are stacked in the order added, so later ones draw on top: ring, avatar frame, add
     * button, mute badge, then the emoji over all of them.
     */
    private final FrameLayout seatFrame;
    private final View talkingRing;
    private final FrameLayout chooseView;
    private final CircleImageView avatarView;
    private final ImageView addView;
    private final ImageView muteView;
    private PhotoView emojiView;
    private final TextView nameView;
    private final TextView giftCounterView;
    /**
     * Zero-based: setLockSeat shows it as realPosition + 1 in the name line.
     */
    private int seatIndex;

    public VoiceTalkView(Context context) {
        this(context, null);
    }

    public VoiceTalkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceTalkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        seatFrame = new FrameLayout(context);
        // A 43dp square until setSeatParam sets another size.
        int size = DensityUtil.dp2px(43f);
        addView(seatFrame, new LayoutParams(size, size));

        talkingRing = new View(context);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(DensityUtil.dp2px(2f), Color.parseColor("#FF7BD5"));
        talkingRing.setBackground(ring);
        // Hidden until setTalking(true).
        talkingRing.setVisibility(INVISIBLE);
        seatFrame.addView(talkingRing, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // the seated user's head (R.id.seat_img_head: VoiceTalkFragment reads its place on screen)
        chooseView = new FrameLayout(context);
        chooseView.setId(R.id.voice_seat_choose);
        // Hidden until setLockSeat sees an occupied seat; the add button shows instead.
        chooseView.setVisibility(GONE);
        seatFrame.addView(chooseView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        avatarView = new CircleImageView(context);
        avatarView.setId(R.id.seat_img_head);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        chooseView.addView(avatarView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The field addView and the LinearLayout method addView(...) share a name: addView.x
        // refers to this ImageView, while addView(child, params) calls the method.
        addView = new ImageView(context);
        addView.setId(R.id.voice_seat_add);
        addView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // ARGB: white at alpha 0x33, about 20% opaque, behind the + or lock icon.
        circle.setColor(0x33FFFFFF);
        addView.setBackground(circle);
        seatFrame.addView(addView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        muteView = new ImageView(context);
        muteView.setImageResource(android.R.drawable.ic_lock_silent_mode);
        muteView.setVisibility(GONE);
        int badge = DensityUtil.dp2px(14f);
        // A 14dp badge pinned to the frame's bottom-end corner, over the avatar.
        seatFrame.addView(muteView, new FrameLayout.LayoutParams(badge, badge, Gravity.END | Gravity.BOTTOM));

        emojiView = new PhotoView(context);
        emojiView.setVisibility(GONE);
        // Added last, so a shown emoji covers the avatar and the mute badge.
        seatFrame.addView(emojiView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        nameView.setTextSize(10);
        nameView.setSingleLine(true);
        nameView.setGravity(Gravity.CENTER);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        giftCounterView = new TextView(context);
        giftCounterView.setTextColor(Color.WHITE);
        giftCounterView.setTextSize(9);
        giftCounterView.setGravity(Gravity.CENTER);
        addView(giftCounterView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the avatar size and the seat number this view shows. */
    public void setSeatParam(int width, int height, int index) {
        seatIndex = index;
        // The cast holds because seatFrame was added with LinearLayout.LayoutParams. index is
        // stored, but the name line keeps its text until setLockSeat runs.
        LayoutParams params = (LayoutParams) seatFrame.getLayoutParams();
        params.width = width;
        params.height = height;
        seatFrame.setLayoutParams(params);
    }

    /**
     * Shows the seat's state: its user (avatar, name, mute badge), or an empty seat with a "+"
     * button, or a lock when the seat is locked.
     */
    public void setLockSeat(VideoChatSeatInfo seat, int realPosition) {
        // Overwrites any index setSeatParam stored.
        seatIndex = realPosition;
        RoomUser user = seat == null ? null : seat.getUser();
        // A seat counts as occupied only if its user has idx above 0. A user object with idx 0
        // still counts as empty, and its isLock decides the icon: idx 0 with isLock true shows the
        // lock.
        boolean occupied = user != null && user.getIdx() > 0;
        if (occupied) {
            chooseView.setVisibility(VISIBLE);
            addView.setVisibility(GONE);
            avatarView.setImage(user.getPhoto());
            nameView.setText(user.getNickname());
            // The occupied branch leaves the gift counter, talking ring and emoji as they were.
            setOtherMute(user.isAudioOn());
        } else {
            chooseView.setVisibility(GONE);
            addView.setVisibility(VISIBLE);
            boolean locked = user != null && user.isLock();
            addView.setImageResource(locked ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_input_add);
            // realPosition 2 shows "3".
            nameView.setText(String.valueOf(realPosition + 1));
            muteView.setVisibility(GONE);
            giftCounterView.setText("");
        }
    }

    public void setTalking(boolean talking) {
        talkingRing.setVisibility(talking ? VISIBLE : INVISIBLE);
    }

    /** Shows the mute badge while the seated user's microphone is off. */
    public void setOtherMute(boolean audioOn) {
        muteView.setVisibility(audioOn ? GONE : VISIBLE);
    }

    /** Shows the gift value received on this seat. */
    public void setGiftCounter(long cashCount, int index) {
        // index is not used; the raw value is shown with no short format, e.g. 15000 as "15000".
        giftCounterView.setText(String.valueOf(cashCount));
    }

    /** Shows the emoji over the avatar for EMOJI_SHOW_MILLIS; a newer emoji replaces it. */
    public void addEmoji(Emoji emoji) {
        if (emoji == null) {
            return;
        }
        // Cancelling the pending hide first gives each emoji a full 3 seconds: an emoji at 0s and
        // another at 2s both hide at 5s, not at 3s.
        removeCallbacks(hideEmoji);
        emojiView.setImage(emoji.getEmojiUrl());
        emojiView.setVisibility(VISIBLE);
        postDelayed(hideEmoji, EMOJI_SHOW_MILLIS);
    }

    private static final long EMOJI_SHOW_MILLIS = 3000;

    /**
     * A single instance, so removeCallbacks in addEmoji and onDetachedFromWindow can find and
     * cancel the same posted run.
     */
    private final Runnable hideEmoji = () -> emojiView.setVisibility(GONE);

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending hide; emojiView keeps the visibility it had at detach.
        removeCallbacks(hideEmoji);
        super.onDetachedFromWindow();
    }

    public int getSeatIndex() {
        return seatIndex;
    }
}
