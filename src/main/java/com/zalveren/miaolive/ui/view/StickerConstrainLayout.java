/*
 * Builds in code a text view pinned to the top-start corner and a close icon pinned to that text
 * view's top-end corner; taps on them call onEdit and onClose. The text comes from stored
 * preferences under a per-user key that StickerEditConstrainLayout also writes, with a string
 * resource as default. pkToHide and endPkToShow share the hiddenForPk flag so that only a sticker
 * hidden for the PK comes back.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.SpUtil;

/**
 * The anchor's own sticker board over the video: a template background (1-5, chosen in the sticker
 * template panel) with the anchor's text. A tap edits the text, the corner icon closes it; it is
 * hidden while a PK runs.
 */
public class StickerConstrainLayout extends ConstraintLayout {

    public interface StickerClickListener {
        void onEdit();

        void onClose();
    }

    /** Background drawables by stored template id (1-based). */
    static final int[] BACKGROUNDS = {R.drawable.bg_sticker_1, R.drawable.bg_sticker_2, R.drawable.bg_sticker_3,
            R.drawable.bg_sticker_4, R.drawable.bg_sticker_5};

    private final TextView textView;
    private final ImageView closeView;
    private StickerClickListener listener;
    private boolean hiddenForPk;

    public StickerConstrainLayout(Context context) {
        this(context, null);
    }

    public StickerConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        // The id is needed because the close icon's constraints refer to this view.
        textView.setId(generateViewId());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        int pad = DensityUtil.dp2px(12f);
        textView.setPadding(pad, pad, pad, pad);
        textView.setMinWidth(DensityUtil.dp2px(120f));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topToTop = LayoutParams.PARENT_ID;
        textParams.startToStart = LayoutParams.PARENT_ID;
        addView(textView, textParams);

        closeView = new ImageView(context);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        int size = DensityUtil.dp2px(18f);
        LayoutParams closeParams = new LayoutParams(size, size);
        closeParams.topToTop = textView.getId();
        closeParams.endToEnd = textView.getId();
        addView(closeView, closeParams);

        textView.setOnClickListener(v -> {
            if (listener != null) listener.onEdit();
        });
        closeView.setOnClickListener(v -> {
            if (listener != null) listener.onClose();
        });
    }

    /**
     * The current user's idx followed by "sticker_text", so each user keeps their own text.
     */
    static String textKey() {
        return User.get().getIdx() + "sticker_text";
    }

    static int backgroundOf(int id) {
        // Ids 1 to 5 map to index id - 1, e.g. 3 gives the third drawable; 0, negatives or 6 and
        // above give the first.
        return id >= 1 && id <= BACKGROUNDS.length ? BACKGROUNDS[id - 1] : BACKGROUNDS[0];
    }

    public void setOnStickerClickListener(StickerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Template id id with the saved text; a welcome show (entering the room) starts without the
     * close icon.
     */
    public void setBgAndText(int id, boolean isWelcome) {
        textView.setBackgroundResource(backgroundOf(id));
        // The saved text, or the default string when none is saved.
        textView.setText(SpUtil.getString(textKey(), getContext().getString(R.string.sticker_default_text)));
        closeView.setVisibility(isWelcome ? GONE : VISIBLE);
    }

    /** Reloads the saved text; show also brings the close icon back. */
    public void setStickerText(boolean show) {
        textView.setText(SpUtil.getString(textKey(), getContext().getString(R.string.sticker_default_text)));
        if (show) {
            closeView.setVisibility(VISIBLE);
        }
    }

    public void setIvStickerCloseShow(int visibility) {
        closeView.setVisibility(visibility);
    }

    public void pkToHide() {
        // A sticker that is already hidden is left alone and not marked, so endPkToShow will not
        // show it.
        if (getVisibility() == VISIBLE) {
            hiddenForPk = true;
            setVisibility(GONE);
        }
    }

    public void endPkToShow() {
        // Shows the sticker only if pkToHide hid it.
        if (hiddenForPk) {
            hiddenForPk = false;
            setVisibility(VISIBLE);
        }
    }

    TextView getTextView() {
        return textView;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any show, from here or from elsewhere, clears the PK mark, so a later endPkToShow does
        // nothing.
        if (visibility == View.VISIBLE) {
            hiddenForPk = false;
        }
    }
}
