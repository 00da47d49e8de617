/*
 * Renders one barrage message in one of several layouts chosen from Barrage.getType() and its
 * grand level, and reports clicks through BarrageListener. setBarrage shows at most one of the
 * award, up-grade, transfer or normal layouts and fills it; a type 5 barrage that is not a level
 * milestone ends with all of them hidden. getContentWidth then measures the shown text, using the
 * same type tests, to give the pixel width the message needs, since the view itself always
 * measures 3000 px wide. setBarrage must run before getContentWidth or any click, because both
 * read the barrage field and the text views looked up there.
 */
package com.zalveren.miaolive.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Html;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.event.EventAgent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.UserManager;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.util.DensityUtil;

public class BarrageView extends LinearLayout {
    private Context context;
    private View rootView;
    private Barrage barrage;
    private RelativeLayout normalLayout;
    private LinearLayout awardLayout;
    private LinearLayout upGradeLayout;

    private SimpleDraweeView headView;
    private GradeLevelView userGradeView;
    private LinearLayout contentLayout;
    private TextView nameView;
    private TextView contentView;
    private ImageView earImage;
    private ImageView bodyImage;
    private ImageView handImage;
    private String text;
    private TextView awardText;
    private TextView upGradeText;
    private View spaceView;

    private RelativeLayout transferLayout;
    private GradeLevelView transferGradeView;
    private TextView csNameView;
    private TextView csContentView;
    private ImageView rotateImage;


    private BarrageListener listener;

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_barrage, this);
        normalLayout = rootView.findViewById(R.id.rl_normal_barrage);
        awardLayout = rootView.findViewById(R.id.rl_award);
        upGradeLayout = rootView.findViewById(R.id.rl_up_grade);
        // The click is counted for every award barrage, but the listener is only told for type 4;
        // type 2 uses the same layout without a callback.
        awardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventAgent.onEvent(context, "room_getPrizeInGameDanmaku_click");
                if (barrage.getType() == 4 && listener != null)
                    listener.onAwardClick(barrage);
            }
        });
        spaceView = awardLayout.findViewById(R.id.view_space);

        transferLayout = rootView.findViewById(R.id.transfer_view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced to exactly 3000 px whatever the parent allows, so children lay out with
        // that room instead of the parent's width; the height spec passes through unchanged.
        int newWidthSpec = View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY);
        super.onMeasure(newWidthSpec, heightMeasureSpec);
    }

    /**
     * 根据弹幕类型设置显示样式
     *
     * @param barrage
     */
    @TargetApi(16)
    public void setBarrage(Barrage barrage) {
        // Stored first because the click handlers and getContentWidth read this field later; text
        // starts as the raw content and some branches replace it before it is shown.
        this.barrage = barrage;
        text = this.barrage.getContent();
        // Types 2 and 4 share the award layout; only the background and the spacer's visibility
        // tell them apart.
        if (barrage.getType() == 2 || barrage.getType() == 4) {
            //设置中奖样式
            if (barrage.getType() == 2) {//设置单人中奖的样式
                awardLayout.setBackground(getResources().getDrawable(R.drawable.award_barrage));
                spaceView.setVisibility(View.GONE);
            } else {
                awardLayout.setBackground(getResources().getDrawable(R.drawable.game_award_barrage));
                spaceView.setVisibility(View.VISIBLE);
            }

            awardLayout.setVisibility(View.VISIBLE);
            upGradeLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.GONE);
            transferLayout.setVisibility(View.GONE);
            awardText = rootView.findViewById(R.id.tv_award);
            awardText.setText(text);

        } else {
            // Types 5 and 6 start with the head-and-name layout hidden; a type 5 milestone below
            // 100 shows it again further down.
            if (barrage.getType() == 5 || barrage.getType() == 6) {//等级类型的,不显示头像等部分
                normalLayout.setVisibility(View.GONE);
            } else {
                normalLayout.setVisibility(View.VISIBLE);
            }
            transferLayout.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
            awardLayout.setVisibility(View.GONE);
            upGradeLayout.setVisibility(View.GONE);
            // A type 6 barrage gets the up-grade banner only when its grand level is a multiple of
            // 10 and at least 100, so 110 qualifies but 105 and 90 do not; getContentWidth repeats
            // this test and the two must stay in step.
            if (barrage.getType() == 6 && barrage.getFromGrandLevel() % 10 == 0 && barrage.getFromGrandLevel() > 99) {//设置房管升级的相关样式
                upGradeLayout.setVisibility(View.VISIBLE);
                upGradeText = findViewById(R.id.tv_up_grade);
                text = context.getString(R.string.barrage_up_content) + "&nbsp;&nbsp;<font color = '#d21010'>" + barrage.getFromName() + "</font>&nbsp;&nbsp;" + context.getString(R.string.barrage_up_content2) + "&nbsp;&nbsp;<font color = '#d21010'><big>" + barrage.getFromGrandLevel() + "</big></font>&nbsp;&nbsp;" + context.getString(R.string.barrage_up_content3);
                // The string is HTML, so the &nbsp; entities give fixed spacing and the font tags
                // colour the name and enlarge the level.
                upGradeText.setText(Html.fromHtml(text));
            } else {
                //初始化其他的弹幕样式。
                contentView = rootView.findViewById(R.id.tv_content);
                handImage = this.rootView.findViewById(R.id.iv_hand);
                earImage = rootView.findViewById(R.id.iv_ear);
                contentLayout = rootView.findViewById(R.id.ll_content);
                bodyImage = rootView.findViewById(R.id.iv_body);
                userGradeView = rootView.findViewById(R.id.user_grade_level);
                nameView = rootView.findViewById(R.id.tv_name);
                headView = rootView.findViewById(R.id.iv_head);

                //初始化转帖的View
                transferGradeView = rootView.findViewById(R.id.transfer_grade_level);
                csNameView = rootView.findViewById(R.id.csNickname);
                csContentView = rootView.findViewById(R.id.cs_contant);
                rotateImage = rootView.findViewById(R.id.cs_rotate);

                // Type 3 goes to the transfer layout and skips the head, name and content setup
                // below.
                if (barrage.getType() == 3) {
                    showTransferView();
                } else {
                    /**转帖歌曲就没有头像**/
                    transferLayout.setVisibility(View.INVISIBLE);
                    if (this.barrage.getFromHead() != null && this.barrage.getFromHead().length() > 0) {
                        Uri uri = Uri.parse(this.barrage.getFromHead());
                        headView.setImageURI(uri);
                    } else {
                        headView.setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.default_head));
                    }
                    headView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null)
                                listener.onHeadClick(BarrageView.this.barrage);
                        }
                    });
                    userGradeView.setLevels(this.barrage.getFromLevel(), this.barrage.getFromGrandLevel());
                    nameView.setText(this.barrage.getFromName());

                    // A type 5 barrage whose grand level is a multiple of 10 below 100, such as
                    // 20, gets the up-grade bubble; 25 or 120 falls through to the checks below.
                    if (barrage.getType() == 5 && barrage.getFromGrandLevel() % 10 == 0 && barrage.getFromGrandLevel() < 100) {//设置用户升级的相关样式
                        normalLayout.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.gravity = Gravity.CENTER_VERTICAL;
                        contentLayout.setLayoutParams(params);
                        contentLayout.setBackgroundResource(R.drawable.bg_up_grade);
                        text = context.getString(R.string.barrage_up_grade, barrage.getFromGrandLevel() + "");
                        contentView.setTextColor(getResources().getColor(R.color.white));
                        awardLayout.setVisibility(View.GONE);
                        awardLayout.setVisibility(View.GONE);
                        bodyImage.setVisibility(View.GONE);
                        handImage.setVisibility(View.INVISIBLE);
                        earImage.setVisibility(View.VISIBLE);
                        earImage.setImageResource(R.drawable.barrage_user_ear);
                    } else if (this.barrage.getToIdx() == UserManager.getInstance().getUser().getIdx()) {//设置@自己的弹幕样式
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.gravity = Gravity.CENTER_VERTICAL;
                        contentLayout.setLayoutParams(params);
                        text = text.replace("@" + UserManager.getInstance().getUser().getNickname(), "@你");
                        contentLayout.setBackgroundResource(R.drawable.bg_purple);
                        contentView.setTextColor(getResources().getColor(R.color.barrage_text_myself));
                        earImage.setVisibility(View.VISIBLE);
                        earImage.setImageResource(R.drawable.barrage_me_ear);
                        bodyImage.setVisibility(View.GONE);
                        handImage.setVisibility(View.INVISIBLE);
                    } else if (this.barrage.isFullServer()) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        contentLayout.setLayoutParams(params);
                        contentLayout.setBackgroundResource(R.drawable.bg_all_barrage);
                        bodyImage.setVisibility(View.VISIBLE);
                        bodyImage.setImageResource(R.drawable.barrage_body);
                        handImage.setVisibility(View.VISIBLE);
                        handImage.setImageResource(R.drawable.hand);
                        earImage.setVisibility(View.GONE);
                        contentView.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        bodyImage.setVisibility(View.GONE);
                        handImage.setVisibility(View.INVISIBLE);
                        earImage.setVisibility(View.VISIBLE);
                        contentLayout.setBackgroundResource(R.drawable.bg_translucent);
                        contentView.setTextColor(getResources().getColor(R.color.white));
                        earImage.setImageResource(R.drawable.barrage_user_ear);
                    }
                    // Set after the branches so the rewritten text from the up-grade and @-self
                    // cases is what gets shown.
                    contentView.setText(text);
                }
            }

        }
    }

    /**
     * Reads csContentView, transferGradeView, csNameView and rotateImage, which setBarrage looks
     * up just before calling this, and shows the current text and sender in the transfer layout.
     */
    private void showTransferView() {
        normalLayout.setVisibility(View.GONE);
        awardLayout.setVisibility(View.GONE);
        upGradeLayout.setVisibility(View.GONE);
        transferLayout.setVisibility(View.VISIBLE);
        csContentView.setText(text);
        transferGradeView.setLevels(this.barrage.getFromLevel(), this.barrage.getFromGrandLevel());
        csNameView.setText(this.barrage.getFromName());

        transferLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventAgent.onEvent(context, "room_transportDanmaku_click");
                if (listener != null)
                    listener.onTransferClick(barrage);
            }
        });

        // 3600 degrees over 20000 ms is ten full turns, one every 2 seconds, pivoting on the
        // image's centre; the animation runs once and does not repeat.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 3600f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(20000);//20秒转完
        rotateImage.startAnimation(rotateAnimation);
    }

    /**
     * Adds fixed extras to measured text widths: d is 55 dp, imageSize 21 dp, and contentW a raw
     * 261 px added only for up-grade and transfer barrages. For a normal barrage at density 2 with
     * a 100 px name and 300 px content, content plus icon is 300 + 42 = 342, which beats the name,
     * giving 110 + 342 = 452.
     */
    public int getContentWidth() {
        int   d         = DensityUtil.dp2px(55);
        int   contentAndIconWidth = 0;
        int   nameWidth = 0;
        int   textSum   = 0;
        int   contentW  = 261;
        int   imageSize = DensityUtil.dp2px(21);
        Rect nameRect = null;
        Rect contentRect = null;
        // Each branch reads a view that setBarrage assigns only in its matching branch, so these
        // type tests must stay in step with setBarrage.
        if (barrage.getType() == 6 && barrage.getFromGrandLevel() % 10 == 0 && barrage.getFromGrandLevel() > 99) {
            Rect   workRect   = new Rect();
            TextPaint paint = upGradeText.getPaint();
            // toString() drops the HTML styling, so the text is measured in the view's base paint
            // and the enlarged level counts at normal size.
            paint.getTextBounds(upGradeText.getText().toString(), 0, upGradeText.getText().toString().length(), workRect);
            textSum = workRect.width();
            return d + textSum + imageSize + contentW;
        } else if (barrage.getType() == 2 || barrage.getType() == 4) {
            Rect   workRect   = new Rect();
            TextPaint paint = awardText.getPaint();
            paint.getTextBounds(awardText.getText().toString(), 0, awardText.getText().toString().length(), workRect);
            textSum = workRect.width();
            return d + textSum + imageSize;
        } else {
            if (barrage.getType() == 3) {
                Rect   workRect   = new Rect();
                TextPaint paint = csContentView.getPaint();
                paint.getTextBounds(csContentView.getText().toString(), 0, csContentView.getText().toString().length(), workRect);
                textSum = workRect.width();
                return d + textSum + imageSize + contentW;
            } else {
                // These locals shadow the fields of the same name and find the same views by id.
                TextView nameView = rootView.findViewById(R.id.tv_name);
                nameRect = new Rect();
                TextPaint namePaint = nameView.getPaint();
                namePaint.getTextBounds(nameView.getText().toString(), 0, nameView.getText().toString().length(), nameRect);
                nameWidth = nameRect.width();

                TextView contentView = rootView.findViewById(R.id.tv_content);
                contentRect = new Rect();
                TextPaint paint = contentView.getPaint();
                paint.getTextBounds(contentView.getText().toString(), 0, contentView.getText().toString().length(), contentRect);
                textSum = contentRect.width();
                imageSize = DensityUtil.dp2px(21);
                contentAndIconWidth = textSum + imageSize;
                return d + (contentAndIconWidth > nameWidth ? contentAndIconWidth : nameWidth);
            }
        }
    }

    public void setClickListener(BarrageListener l) {
        this.listener = l;
    }

    /**
     * Each callback gets the barrage bound when the click happens; onAwardClick fires only for
     * type 4 and onTransferClick only from the transfer layout.
     */
    public interface BarrageListener {
        void onHeadClick(Barrage barrage);

        void onTransferClick(Barrage barrage);

        void onAwardClick(Barrage barrage);
    }
}
