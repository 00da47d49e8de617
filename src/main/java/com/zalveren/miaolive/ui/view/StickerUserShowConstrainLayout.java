/*
 * Builds one centred white TextView pinned to the layout's top-left corner. Each setStickerInfo
 * call fills it with a sticker's background and text, then moves the whole layout by the sticker's
 * dp offsets. A null sticker hides the layout instead.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalveren.miaolive.model.RoomStickerInfo;
import com.zalveren.miaolive.util.DensityUtil;

/**
 * The watched anchor's sticker as viewers see it: template background imageID with the anchor's
 * text, placed at the position the anchor gave (x, y in dp from the top left).
 */
public class StickerUserShowConstrainLayout extends ConstraintLayout {
    private final TextView textView;

    public StickerUserShowConstrainLayout(Context context) {
        this(context, null);
    }

    public StickerUserShowConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        int pad = DensityUtil.dp2px(12f);
        textView.setPadding(pad, pad, pad, pad);
        textView.setMinWidth(DensityUtil.dp2px(120f));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Pinned to the parent's top and start, so the translation set later counts from the
        // top-left corner.
        params.topToTop = LayoutParams.PARENT_ID;
        params.startToStart = LayoutParams.PARENT_ID;
        addView(textView, params);
    }

    public void setStickerInfo(RoomStickerInfo info) {
        if (info == null) {
            setVisibility(GONE);
            return;
        }
        textView.setBackgroundResource(StickerConstrainLayout.backgroundOf(info.getImageID()));
        textView.setText(info.getContent());
        // setTranslation replaces any earlier offset rather than adding to it, so showing another
        // sticker moves the layout to the new position. dp2px turns the sticker's dp values into
        // pixels.
        setTranslationX(DensityUtil.dp2px(info.getX()));
        setTranslationY(DensityUtil.dp2px(info.getY()));
        // Needed after an earlier null sticker set the layout to GONE.
        setVisibility(VISIBLE);
    }
}
