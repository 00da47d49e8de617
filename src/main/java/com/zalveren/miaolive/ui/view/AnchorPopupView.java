/*
 * Builds a full-width horizontal popup menu of four text items in code. Taps are reported through
 * AnchorPopupListener with the item's ITEM_ constant. The sticker item sits in its own FrameLayout
 * together with a small red dot, so setStarVisibility hides the whole item while
 * setRemindVisibility hides just the dot. show places the popup by gravity with no offset, and
 * close dismisses it only when it is showing.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.DensityUtil;

/**
 * The room tools ("more") menu of the older room overlay: font size, guard sticker (only in rooms
 * of star anchors, with a red dot until first used), room tasks and the private chat list.
 */
public class AnchorPopupView extends PopupWindow {

    /**
     * These values are what onAnchorPopupClick receives, and they follow the left-to-right order
     * in which the items are added.
     */
    public static final int ITEM_FONT = 0;
    public static final int ITEM_STICKER = 1;
    public static final int ITEM_TASK = 2;
    public static final int ITEM_CHAT_LIST = 3;

    /** The room acts on the picked item. */
    public interface AnchorPopupListener {
        void onAnchorPopupClick(int item);
    }

    private final View stickerItem;
    private final View remindDot;
    private AnchorPopupListener listener;

    public AnchorPopupView(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        addItem(context, root, R.string.oldtop_font_size, ITEM_FONT);
        FrameLayout sticker = new FrameLayout(context);
        addItem(context, sticker, R.string.oldtop_sticker, ITEM_STICKER);
        remindDot = new View(context);
        remindDot.setBackgroundColor(Color.RED);
        int dot = DensityUtil.dp2px(6);
        // The dot is 6dp square, pinned to the top end corner over the sticker text.
        sticker.addView(remindDot, new FrameLayout.LayoutParams(dot, dot, android.view.Gravity.END | android.view.Gravity.TOP));
        root.addView(sticker);
        stickerItem = sticker;
        addItem(context, root, R.string.oldtop_task, ITEM_TASK);
        addItem(context, root, R.string.oldtop_chat_list, ITEM_CHAT_LIST);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the window on platform
        // versions that require one.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void addItem(Context context, ViewGroup parent, int textRes, int item) {
        TextView view = new TextView(context);
        int padding = DensityUtil.dp2px(14);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(Color.DKGRAY);
        view.setText(textRes);
        // The lambda reads listener at tap time. A listener set after construction still works,
        // and while it is null, taps are ignored.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAnchorPopupClick(item);
            }
        });
        parent.addView(view);
    }

    public void setListener(AnchorPopupListener listener) {
        this.listener = listener;
    }

    public void setStarVisibility(int visibility) {
        stickerItem.setVisibility(visibility);
    }

    public void setRemindVisibility(int visibility) {
        remindDot.setVisibility(visibility);
    }

    public void show(View parent, int gravity) {
        showAtLocation(parent, gravity, 0, 0);
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
