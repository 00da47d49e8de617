/*
 * Shows three overlays for a firework event in a room: a countdown banner with a shrinking
 * progress bar, a transfer banner that offers a jump to another room, and a card describing the
 * sender. Callers drive it through startCountDown/endCountDown, openTransfer/closeTransfer and
 * showFireworkDesc/closeFireworkDesc. The child panels are looked up in onFinishInflate, so these
 * calls need the view to be inflated from XML first. Sender text is built as HTML, with level
 * icons inlined through a shared image getter. Tapping the transfer banner either shows a tip
 * while live or asks for confirmation and posts a room-change event on the EventBus.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rxjava.rxlife.RxLife;
import com.tg.base.model.Anchor;
import com.tg.base.model.Multiplay;
import com.tg.base.model.VoiceItem;
import com.tg.base.util.LevelResources;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.FireworkFirecracker;
import com.zalveren.miaolive.model.FireworkTransfer;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DensityUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

public class FireworkView extends LinearLayout implements View.OnClickListener {

    /**
     * Child panels found in onFinishInflate; they stay null until then, which is why the close
     * methods check for null before touching them.
     */
    private RelativeLayout countDownLayout;
    private RelativeLayout transferLayout;
    private RelativeLayout descLayout;
    private OnFireworkClickListener clickListener;
    private Context context;
    /**
     * Last firework passed to showFireworkDesc; a tap on the description card reads its sender
     * index.
     */
    private Firework firework;
    /**
     * Last transfer passed to openTransfer, stored even when no banner is shown because it targets
     * the current room; onClick and changeRoom read it.
     */
    private FireworkTransfer fireworkTransfer;
    /**
     * Room-change confirmation, kept so onDismiss can close it when the view goes away.
     */
    private AlertDialog confirmDialog;
    /**
     * Set while a countdown runs; endCountDown cancels it and clears the reference.
     */
    private ValueAnimator countDownAnimator;
    private TextView tipView;
    /**
     * Ten-second timer that strips the transfer banner down to avatar and light; each openTransfer
     * replaces it.
     */
    private Disposable transferTimer;

    public FireworkView(Context context) {
        this(context, null);
    }

    public FireworkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FireworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    /**
     * Resolves img sources for Html.fromHtml. A source with no dot is taken as a drawable resource
     * id and drawn at half its intrinsic size, so a 64x48 icon gets 32x24 bounds. Any other source
     * is read as a file path and drawn as a 20dp square.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            Drawable d = null;
            if (!source.contains(".")) {  // 根据id从资源文件获取
                // A dotless source has to be an integer id; the HTML built in this class passes
                // level icon ids from LevelResources.
                int id = Integer.parseInt(source);
                // Id zero names no resource, so d stays null and the tag is drawn without an
                // image.
                if (id != 0) {
                    try {
                        d = context.getResources().getDrawable(id);
                        if (d != null) {
                            d.setBounds(0, 0, (int) (d.getIntrinsicWidth() * 0.5), (int) (d.getIntrinsicHeight() * 0.5));
                        } else {
                            return null;
                        }
                    } catch (OutOfMemoryError e) {
                        // After an out-of-memory error d is still null, so the img tag renders
                        // with no drawable.
                        System.gc();
                    }
                }
            } else {//从文件获取
                // A file that cannot be decoded yields null, and the tag is drawn without an
                // image.
                d = Drawable.createFromPath(source);
                if (d == null) {
                    return null;
                }
                int w = DensityUtil.dp(20);
                d.setBounds(0, 0, w, w);
            }
            return d;
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        countDownLayout = findViewById(R.id.firework_count_down);
        transferLayout = findViewById(R.id.firework_video_transfer);
        transferLayout.setOnClickListener(this);
        descLayout = findViewById(R.id.firework_desc);
        descLayout.setOnClickListener(this);
        tipView = findViewById(R.id.tip);
    }

    /**
     * Refreshes the sender text on every call, but starts the progress animation only when the
     * banner is not yet visible, so repeated updates during one countdown change the text without
     * restarting the bar. Any open transfer banner is closed first.
     */
    public void startCountDown(FireworkFirecracker firecracker) {
        closeTransfer();
        TextView countDownDesc = countDownLayout.findViewById(R.id.send_firework_desc);

        int level = firecracker.getFromLevel();
        int resid = LevelResources.getLevelIcon(level);
        String name = TextUtils.htmlEncode(String.valueOf(firecracker.getFromName()));
        String send = "&nbsp;&nbsp;";
        String burned = context.getString(R.string.firework_sent_firework);

        // lastTime is in seconds: 10 gives text beginning with 10 and the localized suffix, and a
        // 10000 ms animation below.
        String lastTimeText = firecracker.getLastTime() + context.getString(R.string.seconds_later_all_send);
        // The sender name was HTML-escaped above so characters like < show as text; the level icon
        // id goes in the img src for imageGetter.
        String desc = "<img src = '" + resid + "'/><font color =\"#ffc600\">" + name + send + burned + lastTimeText + "</font>";
        SpannableString sp = new SpannableString(Html.fromHtml(desc, imageGetter, null));

        countDownDesc.setText(sp);
        if (countDownLayout.getVisibility() != VISIBLE) {
            View progressView = countDownLayout.findViewById(R.id.firework_progress);
            // Width falls linearly from 300dp to 0 over lastTime seconds; halfway through a 10 s
            // countdown the bar is 150dp wide.
            countDownAnimator = ValueAnimator.ofInt(DensityUtil.dp(300), 0).setDuration(firecracker.getLastTime() * 1000);
            countDownAnimator.setInterpolator(new LinearInterpolator());
            countDownAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
                layoutParams.width = value;
                progressView.setLayoutParams(layoutParams);
            });
            countDownAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The banner turns visible only when the animator starts, which is what later
                    // calls test to avoid a second animator; the gift icon's frame animation
                    // starts too.
                    countDownLayout.setVisibility(VISIBLE);
                    ImageView giftIcon = findViewById(R.id.firework_gift_icon);
                    Drawable drawable = giftIcon.getDrawable();
                    ((AnimationDrawable) drawable).start();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Restores the bar to full width and hides the banner; cancelling a
                    // ValueAnimator also calls onAnimationEnd, so endCountDown passes through here
                    // as well.
                    ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
                    layoutParams.width = DensityUtil.dp(300);
                    progressView.setLayoutParams(layoutParams);
                    countDownLayout.setVisibility(GONE);
                }
            });
            countDownAnimator.start();
        }
    }

    /**
     * Stops the icon's frame animation and the progress animator, then hides the banner; returns
     * early before inflation.
     */
    public void endCountDown() {
        if (countDownLayout == null) {
            return;
        }
        ImageView giftIcon = countDownLayout.findViewById(R.id.firework_gift_icon);
        Drawable drawable = giftIcon.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        // Only a running animator is cancelled and cleared.
        if (countDownAnimator != null && countDownAnimator.isRunning()) {
            countDownAnimator.cancel();
            countDownAnimator = null;
        }
        countDownLayout.setVisibility(GONE);
    }

    /**
     * Stores the transfer and shows the banner, with text, spinning light, pulsing avatar and a
     * ten-second timer that trims it; a null transfer is ignored.
     */
    public void openTransfer(FireworkTransfer fireworkTransfer) {
        if (fireworkTransfer == null) {
            return;
        }
        this.fireworkTransfer = fireworkTransfer;
        // Same room as the current anchor: nothing is shown, though fireworkTransfer has already
        // been replaced.
        if (fireworkTransfer.getRoomid() == AppHolder.getInstance().getCurrentAnchor().getRoomId())
            return;
        // A banner already on screen gets its background back, since hideTransferContent may have
        // removed it.
        if (transferLayout.getVisibility() == VISIBLE) {
            transferLayout.setVisibility(GONE);
            transferLayout.setBackgroundResource(R.drawable.bg_firework_transfer);
        }
        transferLayout.setVisibility(VISIBLE);
        TextView transferText = transferLayout.findViewById(R.id.transfer_text_view);
        int originIdx = fireworkTransfer.getFromIdx();
        // A fromIdx of -1 shows only the avatar and light, with no background and no text.
        if (originIdx == -1) {
            transferLayout.setBackgroundDrawable(null);
            transferText.setVisibility(GONE);
        } else {
            Animation tranLeft = AnimationUtils.loadAnimation(context, R.anim.fireworks_appear);
            transferLayout.startAnimation(tranLeft);
            transferLayout.setBackgroundResource(R.drawable.bg_firework_transfer);
            String send;
            String accept;
            int fromLevel = fireworkTransfer.getFromLevel();
            int originIconId = LevelResources.getLevelIcon(fromLevel);
            String originName = TextUtils.htmlEncode(String.valueOf(fireworkTransfer.getFromName()));
            // The send and accept fragments each close a font tag opened in comeDesc, so the
            // sender part is bold and both parts share one colour.
            send = "&nbsp;&nbsp;" + getContext().getString(R.string.send) + "&nbsp;&nbsp;</font>";

            int targetLevel = fireworkTransfer.getToLevel();
            int targetIconId = LevelResources.getLevelIcon(targetLevel);
            String targetName = TextUtils.htmlEncode(String.valueOf(fireworkTransfer.getToName()));
            accept = "&nbsp;&nbsp;" + getContext().getString(R.string.accept) + "</font>";

            String comeDesc = "<img src = " + "'" + originIconId + "'/>" + "<font color =\"#772708\"  style =\"font-weight:bold;\">" + originName + send +
                    "<img src = " + "'" + targetIconId + "'/>" +
                    "<font color =\"#772708\">" + targetName + accept;
            SpannableString gift = new SpannableString(Html.fromHtml(comeDesc, imageGetter, null));

            transferText.setText(gift);
            transferText.setVisibility(VISIBLE);
        }

        // Turns the light view once every 5 s around its centre, repeating forever.
        RotateAnimation rotateAnim = new RotateAnimation(0f, 359f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        rotateAnim.setDuration(5000);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setRepeatMode(Animation.RESTART);
        transferLayout.findViewById(R.id.light).startAnimation(rotateAnim);

        // Avatar fades between full and 20% opacity, 500 ms each way, after a 300 ms start delay.
        AlphaAnimation flashAnim = new AlphaAnimation(1f, 0.2f);
        flashAnim.setDuration(500);
        flashAnim.setStartOffset(300);
        flashAnim.setRepeatCount(Animation.INFINITE);
        flashAnim.setRepeatMode(Animation.REVERSE);
        flashAnim.setInterpolator(new LinearInterpolator());
        CircleImageView circleImageView = transferLayout.findViewById(R.id.user_head_pic);
        circleImageView.setImage(fireworkTransfer.getToPhoto());
        circleImageView.startAnimation(flashAnim);

        // Disposing the old timer first means only the latest banner schedules a trim; RxLife
        // binds the timer to this view and delivers on the main thread.
        CommonUtil.disposeAll(transferTimer);
        transferTimer = Observable.timer(10, TimeUnit.SECONDS)
                .to(RxLife.toMain(this))
                .subscribe(aLong -> {hideTransferContent(aLong);});
    }

    /**
     * After ten seconds the text and background go, but the banner itself stays visible with its
     * avatar and light.
     */
    private void hideTransferContent(Long aLong) throws Throwable {
        View fireworkName = transferLayout.findViewById(R.id.transfer_text_view);
        fireworkName.setVisibility(GONE);
        transferLayout.setBackgroundDrawable(null);
    }

    /**
     * Cancels the avatar and light animations before hiding; returns early when not inflated or
     * already hidden.
     */
    public void closeTransfer() {
        if (transferLayout == null) {
            return;
        }
        if (transferLayout.getVisibility() != VISIBLE) {
            return;
        }
        Animation arLs = transferLayout.findViewById(R.id.user_head_pic).getAnimation();
        if (arLs != null) {
            arLs.cancel();
        }
        Animation arSf = transferLayout.findViewById(R.id.light).getAnimation();
        if (arSf != null) {
            arSf.cancel();
        }
        transferLayout.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        onDismiss();
        super.onDetachedFromWindow();
    }

    public void onDismiss() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    public void setOnFireworkClickListener(OnFireworkClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A description tap passes the stored firework's sender index to the listener, if one is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.firework_desc:
                if (clickListener != null) {
                    clickListener.onFireworkClick(firework.getFromIdx());
                }
                break;
            case R.id.firework_video_transfer:
                if (fireworkTransfer == null) {
                    return;
                }
                // While live, the tap shows a 3 s tip naming the target instead of a dialog; taps
                // while the tip is up are ignored.
                if (AppHolder.getInstance().isLive() && transferLayout != null) {
                    if (tipView.getVisibility() == VISIBLE) {
                        return;
                    }
                    tipView.setText(getResources().getString(R.string.miao_live_teacher_video, fireworkTransfer.getToName()));
                    tipView.setVisibility(VISIBLE);
                    tipView.postDelayed(this::hideTip, 3000);
                } else {
                    // Otherwise a confirmation dialog opens, and only its positive button switches
                    // room.
                    confirmDialog = new AlertDialog.Builder(context).setTitle(R.string.confirm_link)
                        .setMessage(context.getString(R.string.miao_live_to_teacher_live, fireworkTransfer.getToName()))
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, (dialog, which) -> changeRoom(v, dialog, which))
                        .show();
                }
                break;
        }
    }

    private void hideTip() {
        tipView.setVisibility(GONE);
    }

    /**
     * Builds an Anchor shaped by roomType: 1 fills a Multiplay, 2 a VoiceItem, and any other value
     * sets room, server and user index directly. The event also carries the room type, and the
     * tapped banner is hidden.
     */
    private void changeRoom(View v, DialogInterface dialog, int which) {
        Anchor anchor = new Anchor();
        if (fireworkTransfer.getRoomType() == 1) {
            Multiplay multiplay = new Multiplay();
            multiplay.setRoomid(fireworkTransfer.getRoomid());
            multiplay.setServerid(fireworkTransfer.getServerid());
            multiplay.setRoomName(fireworkTransfer.getToName());
            multiplay.setRoomPic(fireworkTransfer.getToPhoto());
            anchor.setMultiplay(multiplay);
        } else if (fireworkTransfer.getRoomType() == 2) {
            VoiceItem item = new VoiceItem();
            item.setRoomId(fireworkTransfer.getRoomid());
            item.setServerId(fireworkTransfer.getServerid());
            item.setRoomName(fireworkTransfer.getToName());
            item.setRoomPic(fireworkTransfer.getToPhoto());
            anchor.setVoiceItem(item);
        } else {
            anchor.setRoomId(fireworkTransfer.getRoomid());
            anchor.setServerId(fireworkTransfer.getServerid());
            anchor.setUserIdx(fireworkTransfer.getToIdx());
        }
        EventChangeRoom eventChangeRoom = new EventChangeRoom(anchor);
        eventChangeRoom.setRoomType(fireworkTransfer.getRoomType());
        // Posted on the default EventBus; this view does not change rooms itself.
        EventBus.getDefault().post(eventChangeRoom);
        v.setVisibility(GONE);
    }

    /**
     * A null firework is ignored and the previous one stays stored; otherwise name, avatar and
     * level icon are filled and the card is shown.
     */
    public void showFireworkDesc(Firework firework) {
        if (firework == null) {
            return;
        }
        this.firework = firework;

        TextView originNameView = descLayout.findViewById(R.id.origin_name_view);
        PhotoView photoView = (CircleImageView) descLayout.findViewById(R.id.pv_headPic);
        ImageView descImg = descLayout.findViewById(R.id.desc_img_view);

        originNameView.setText(firework.getFromName());
        photoView.setImage(firework.getFromPhoto());
        descImg.setImageResource(LevelResources.getLevelIcon(firework.getFromLevel()));
        descLayout.setVisibility(VISIBLE);
    }

    public void closeFireworkDesc() {
        if (descLayout == null) {
            return;
        }
        descLayout.setVisibility(GONE);
    }

    /**
     * Receives the sender index of the firework whose description card was tapped.
     */
    public interface OnFireworkClickListener {
        void onFireworkClick(int fromIdx);
    }

}
