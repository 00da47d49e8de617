package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.SpUtil;

/**
 * Text input of the anchor's sticker (edit_bg_text); the text is kept per user and shown by
 * StickerConstrainLayout.
 */
public class StickerEditConstrainLayout extends ConstraintLayout {
    private static final int MAX_LENGTH = 20;

    private final EditText editText;

    public StickerEditConstrainLayout(Context context) {
        this(context, null);
    }

    public StickerEditConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setId(R.id.edit_bg_text);
        editText.setTextColor(Color.BLACK);
        editText.setBackgroundColor(Color.WHITE);
        editText.setSingleLine(true);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        editText.setHint(R.string.sticker_default_text);
        int pad = DensityUtil.dp2px(10f);
        editText.setPadding(pad, pad, pad, pad);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT);
        params.startToStart = LayoutParams.PARENT_ID;
        params.endToEnd = LayoutParams.PARENT_ID;
        params.bottomToBottom = LayoutParams.PARENT_ID;
        addView(editText, params);
        setEditText();
    }

    /** Puts the saved text into the input. */
    public void setEditText() {
        String text = SpUtil.getString(StickerConstrainLayout.textKey(), "");
        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }

    /** Saves the input as the sticker text; with keepEmpty false an empty input keeps the old text. */
    public void saveText(boolean keepEmpty) {
        String text = editText.getText().toString().trim();
        if (text.isEmpty() && !keepEmpty) {
            return;
        }
        SpUtil.putString(StickerConstrainLayout.textKey(), text);
    }
}
