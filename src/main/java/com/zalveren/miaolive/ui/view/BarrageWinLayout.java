/*
 * Renders one live-room barrage entry and reports its content width so a scrolling container can
 * size and place it. updateInfo stores the Barrage and, by its type, sets the background, icon,
 * close-button and action-button visibility, text colour and text; the stored Barrage is later
 * read by getContentWidth and onClick. Clicks on the text, the action button and the close icon
 * all go through the same onClick, which passes only type 2 (room jump) and type 4 (activity)
 * barrages to the BarrageClickListener, and only when the user is not currently live.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import zalveren.com.zm.R;

/**
 * 直播间弹幕控件
 */
public class BarrageWinLayout extends RelativeLayout implements ContentWidthProvider, View.OnClickListener {

    /**
     * Set only by updateInfo with a non-null value, so it stays null until the first updateInfo
     * call.
     */
    private Barrage barrage;
    private TextView tvContent;
    private ImageView ivIcon, ivClose;
    private TextView tvAction;
    private LinearLayout layoutBackground;
    private BarrageLayout.BarrageClickListener clickListener;

    public BarrageWinLayout(Context context) {
        this(context, null);
    }

    public BarrageWinLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageWinLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the text width in pixels plus a fixed allowance for the other children, which
     * depends on whether the close icon is shown.
     */
    @Override
    public float getContentWidth() {
        int extraWidth = DensityUtil.dp2px(ivClose.getVisibility() == GONE ? 55 : 140);
        Paint pt = tvContent.getPaint();
        CharSequence content = tvContent.getText();
        // Empty text yields 0 with no allowance added, so an empty barrage takes no width.
        if (TextUtils.isEmpty(content)) {
            return 0;
        } else {
            int width = (int) pt.measureText(content.toString()) + extraWidth;
            // Type 2 widths below 762 are raised to 762; for example, text measured at 400 px plus
            // a 150 px allowance gives 550, which becomes 762, while other types keep 550.
            return barrage.getType() == 2 && width < 762 ? 762 : width;
        }
    }

    /**
     * The text, action button and close icon all use this handler, so clicking the close icon runs
     * the same type checks as clicking the text.
     */
    @Override
    public void onClick(View view) {

        if (ClickThrottle.isFastClick()) {
            return;
        }

        // Copied to a local so the null check and type read below use one reference.
        final Barrage barrage = this.barrage;
        if (barrage == null) return;

        int type = barrage.getType();

        // Types 8 and 9 are display-only results, so taps on them do nothing.
        if (type == 8 || type == 9) {
            return;
        }

        if (AppHolder.getInstance().isLive()) {
            //直播间不跳房
            ToastUtils.showStringRes(R.string.barrage_live_cannot_click);
            return;
        }

        // A type 2 barrage jumps rooms only when its transRoom flag is 1, the same flag that shows
        // the action button in updateInfo.
        if (this.barrage.getType() == 2 && this.barrage.getTransRoom() == 1) {
            //跳房
            if (clickListener != null) {
                clickListener.onJumpRoom(this.barrage);
            }
        }
        if (this.barrage.getType() == 4) {
            MobclickAgent.onEvent(getContext(), "room_getPrizeInGameDanmaku_click");
            if (clickListener != null) {
                clickListener.onActivityBarrageClick(this.barrage);
            }
        }
    }

    /**
     * Child lookups and click wiring happen here, so onClick, getContentWidth and updateInfo must
     * not run before inflation finishes.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivIcon = findViewById(R.id.iv_icon);
        ivClose = findViewById(R.id.iv_close);
        tvContent = findViewById(R.id.tv_content);
        layoutBackground = findViewById(R.id.layout_background);
        tvAction = findViewById(R.id.tv_action);
        tvAction.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvContent.setOnClickListener(this);
    }

    public void setOnBarrageListener(BarrageLayout.BarrageClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Only the types in the switch restyle the views; any other type keeps whatever icon, colours
     * and visibility the previous call set, and only its text changes.
     */
    public void updateInfo(Barrage barrage) {

        if (barrage == null) return;
        this.barrage = barrage;

        int type = barrage.getType();

        // Clears this view's own background so only layoutBackground draws the type-specific
        // drawable.
        setBackground(null);

        switch (type) {
            case 2:

                // Type 2 shows no icon, and its text colour follows the pack: packs 3001 and 3002
                // get their own backgrounds with white text, and any other pack gets the normal
                // background with the brown text.
                ivIcon.setImageDrawable(null);
                ivClose.setVisibility(GONE);
                tvAction.setVisibility(barrage.getTransRoom() == 1 ? VISIBLE : GONE);

                if (barrage.getPackId() == 3001) {
                    layoutBackground.setBackgroundResource(R.drawable.bg_full_barrage);
                    tvContent.setTextColor(Color.WHITE);
                } else if (barrage.getPackId() == 3002) {
                    layoutBackground.setBackgroundResource(R.drawable.bg_nine_barrage);
                    tvContent.setTextColor(Color.WHITE);
                } else {
                    tvContent.setTextColor(Color.parseColor("#9c5636"));
                    layoutBackground.setBackgroundResource(R.drawable.bg_normal_barrage);
                }
                break;
            case 4:

                tvContent.setTextColor(Color.parseColor("#9c5636"));
                layoutBackground.setBackgroundResource(R.drawable.bg_normal_barrage);
                ivIcon.setImageResource(R.drawable.ic_room_active);
                ivClose.setVisibility(VISIBLE);
                tvAction.setVisibility(GONE);

                break;

            case 8:
                tvContent.setTextColor(Color.WHITE);
                layoutBackground.setBackgroundResource(R.drawable.bg_compete_result_tip);
                ivIcon.setImageResource(R.drawable.ic_compete_result);
                ivClose.setVisibility(GONE);
                tvAction.setVisibility(GONE);
                break;

            case 9:
                tvContent.setTextColor(Color.WHITE);
                layoutBackground.setBackgroundResource(R.drawable.bg_compete_result_win_tip);
                ivIcon.setImageResource(R.drawable.ic_compete_result_win);
                ivClose.setVisibility(GONE);
                tvAction.setVisibility(GONE);
                break;

            // Type 10 sets no text colour because the spans applied below colour all of its text.
            case 10:

                layoutBackground.setBackgroundResource(R.drawable.bg_combo_gift_barrage);
                ivIcon.setImageResource(R.drawable.ic_gift_barrage_icon);
                ivClose.setVisibility(GONE);
                tvAction.setVisibility(GONE);

                break;

            default:
                break;
        }

        // Splits the content four characters from the end and colours the two parts differently;
        // for example, a 10-character content gives its first 6 characters one colour and its last
        // 4 the other. Content must be at least 4 characters long, or substring throws
        // StringIndexOutOfBoundsException.
        if (type == 10) {
            //处理连击礼物数字高亮显示
            String gitCountStr = barrage.getContent().substring(0, barrage.getContent().length() - 4);
            SpannableString noticeSpannable = new SpannableString(gitCountStr);
            noticeSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#bd5f13")), 0, noticeSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            String giftComboStr = barrage.getContent().substring(barrage.getContent().length() - 4, barrage.getContent().length());
            SpannableString giftComboSpannable = new SpannableString(giftComboStr);
            giftComboSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3000")), 0, giftComboSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(noticeSpannable);
            spannableStringBuilder.append(giftComboSpannable);
            tvContent.setText(spannableStringBuilder);
        } else {
            tvContent.setText(barrage.getContent());
        }
    }
}
