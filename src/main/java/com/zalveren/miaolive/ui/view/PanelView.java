/*
 * Builds a bottom popup in code: a white vertical panel with a title, an optional content line and
 * a share label. The constructor stores the texts and fills the views through refresh. show pins
 * the panel to the bottom of the activity window. Tapping the label runs share, which opens the
 * system share chooser only for TYPE_SHARE and then dismisses the panel for any type.
 */
package com.zalveren.miaolive.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.DensityUtil;

/**
 * Bottom panel of the older room overlay. Type {@link #TYPE_SHARE} (4) is the share panel a room
 * game asks for: it shows the game's title and text and hands them to the system share sheet.
 */
public class PanelView extends PopupWindow {

    public static final int TYPE_SHARE = 4;

    private final Activity activity;
    private final int type;
    private final String title;
    private final String content;
    private final TextView titleText;
    private final TextView contentText;

    public PanelView(Context context, int type, String title, String content) {
        super(context);
        // The context must be an Activity, or this cast throws; show needs its window and share
        // needs its startActivity.
        this.activity = (Activity) context;
        this.type = type;
        this.title = title;
        this.content = content;

        int padding = DensityUtil.dp2px(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        titleText = new TextView(context);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(16);
        contentText = new TextView(context);
        contentText.setTextColor(Color.DKGRAY);
        TextView shareButton = new TextView(context);
        shareButton.setText(R.string.oldtop_share);
        shareButton.setGravity(Gravity.CENTER);
        shareButton.setPadding(0, padding, 0, 0);
        shareButton.setOnClickListener(v -> share());
        root.addView(titleText);
        root.addView(contentText);
        root.addView(shareButton);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A PopupWindow needs a background drawable for an outside touch to dismiss it; it is
        // transparent so only the white root shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        refresh();
    }

    /** Shows the panel at the bottom of the activity window. */
    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** Redraws the texts (the room calls this when its share task changes). */
    public void refresh() {
        titleText.setText(title);
        contentText.setText(content);
        // Null or empty content hides the second line entirely instead of leaving a blank gap
        // under the title.
        contentText.setVisibility(TextUtils.isEmpty(content) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    private void share() {
        if (type == TYPE_SHARE) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            // With no content the title is sent as the text, so the share body falls back to the
            // title.
            intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(content) ? title : content);
            activity.startActivity(Intent.createChooser(intent, title));
        }
        // This is reached for every type, so a panel of another type just closes when the label is
        // tapped.
        dismiss();
    }
}
