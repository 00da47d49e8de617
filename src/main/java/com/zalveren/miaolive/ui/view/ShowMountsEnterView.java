/*
 * Plays a mount entrance animation for room users, one user at a time. show() filters each user
 * and appends it, with its entrance type, to two index-aligned queues. It starts playback only
 * when the queue was empty; the head of the queue is the user on screen and stays there until its
 * animation ends or fails. playEnterAnim() fills the avatar and tip, stretches the view and
 * decodes the SVGA file asynchronously. The player's finish callback and every failure path drop
 * the head and start the next user, and destroy() also empties both queues.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.callback.SvgaAnimatorAdapter;
import com.zalveren.miaolive.manager.PropsManager;
import com.zalveren.miaolive.model.PropsInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.util.DensityUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import zalveren.com.zm.R;

public class ShowMountsEnterView extends RelativeLayout {

    /**
     * Users waiting to play, index-aligned with preParePlayTypes; element 0 is the user being
     * shown while an animation runs.
     */
    private List<RoomUser> preParePlayUsers = new ArrayList<>();
    private List<Integer> preParePlayTypes = new ArrayList<>();

    /**
     * Set to the type of the first show() call after a stop and reset by stopAnim(); zero means
     * not yet set.
     */
    private int mountsType;
    private SVGAImageView svgaImageView;
    private SVGAParser svgaParser;
    private TextView tipText;
    private CircleImageView avatarView;
    private Context context;

    public ShowMountsEnterView(Context context) {
        this(context, null);
    }

    public ShowMountsEnterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowMountsEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private boolean enqueueUser(RoomUser u, int type) {
        // Rejects users PropsManager does not allow and users already queued, as judged by
        // List.contains, so a repeated join while queued plays only once.
        if (PropsManager.getInstance().canEnterRoom(u, type) && !preParePlayUsers.contains(u)) {
            preParePlayUsers.add(u);
            preParePlayTypes.add(type);
            return true;
        }
        return false;
    }

    /**
     * Starts the head of the queue without removing it; removal happens only when that animation
     * finishes or fails.
     */
    private void playNext() {
        if (preParePlayUsers.size() > 0) {
            clearAnimation();
            playEnterAnim(preParePlayUsers.get(0));
        }
    }

    /**
     * Removes from both lists together so they stay aligned; does nothing on an empty queue, which
     * stopAnim relies on after clearing.
     */
    private void removeFirstUser() {
        if (preParePlayUsers.size() > 0) {
            preParePlayUsers.remove(0);
            preParePlayTypes.remove(0);
        }
    }

    private void playEnterAnim(final RoomUser user) {
        avatarView.setImage(user.getPhoto());
        String nickname = user.getNickname();
        tipText.setText(nickname + context.getString(R.string.ran_mounts_tip));
        PropsInfo propsInfo = PropsManager.getInstance().getPropsInfo(user.getCarsid());
        // The type is read from the head of the types list because the user passed in is always
        // the head of the users list.
        final int enterType = preParePlayTypes.get(0);
        final ViewGroup.LayoutParams params = this.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.getScreenDimension(getContext());
        // The view is resized before decoding starts, so the new size is already applied when
        // onComplete makes it visible.
        this.setLayoutParams(params);

        URL url;
        // If building the URL throws, for example on a malformed or null address, this user is
        // skipped and the next queued one starts at once.
        try {
            url = new URL(propsInfo.getEnterCartoon());
        } catch (Exception e) {
            e.printStackTrace();
            removeFirstUser();
            playNext();
            return;
        }
        svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                // Decoding is asynchronous; if destroy() cleared the queue or the head changed
                // meanwhile, the result is dropped so a stale user is never shown.
                if (preParePlayUsers.isEmpty() || preParePlayUsers.get(0) != user) return;
                SVGADynamicEntity textDrawer = new SVGADynamicEntity();
                TextPaint paint = new TextPaint();
                paint.setColor(ContextCompat.getColor(context, R.color.white));
                paint.setAntiAlias(true);
                paint.setTextSize(DensityUtil.sp2px(12.0F));
                paint.setTextAlign(Paint.Align.CENTER);
                // Draws the user's idx, centred, white and 12sp, into the animation element keyed
                // "font".
                textDrawer.setDynamicText(String.valueOf(user.getIdx()), paint, "font");
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, textDrawer);
                setVisibility(VISIBLE);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.clearAnimation();
                // One loop makes the animation end, so the finish callback fires and advances the
                // queue.
                svgaImageView.setLoops(1);
                svgaImageView.startAnimation();
                // The entry is recorded only once the animation actually starts, not on enqueue or
                // on failure.
                PropsManager.getInstance().recordEnter(user, enterType);
            }

            @Override
            public void onError() {
                // 无效坐骑
                removeFirstUser();
                playNext();
            }
        }, null);
    }

    /**
     * Empties both queues and stops and hides the animation; a decode still in flight is then
     * ignored by the guard in onComplete.
     */
    public void destroy() {
        stopAnim(0, true);
    }

    public void initView() {
        svgaImageView = findViewById(R.id.svgaImageView);
        tipText = findViewById(R.id.tipTv);
        avatarView = findViewById(R.id.mountsEnterHeadIv);
        svgaParser = SVGAParser.Companion.shareParser();
        setVisibility(GONE);

        svgaImageView.setCallback(new SvgaAnimatorAdapter() {
            @Override
            public void onFinished() {
                // Passing false keeps the waiting users while stopAnim still drops the finished
                // head. Example: A playing and B queued; A finishes, A is removed, B plays.
                stopAnim(0, false);
                playNext();
            }
        });

    }

    public void show(RoomUser roomUser, int type) {

        if (roomUser == null) return;

        if (roomUser.getCarsid() == 0) return;

        if (mountsType != type && mountsType != 0 &&
                roomUser.getCarsid() == 0) {
            preParePlayUsers.clear();
            return;
        }

        if (mountsType == 0) mountsType = type;

        boolean enqueueUser = enqueueUser(roomUser, type);
        // Size 1 right after a successful enqueue means the queue was empty, so nothing is playing
        // yet. Example: show(A) starts A; show(B) during A only queues B.
        if (preParePlayUsers.size() == 1 && enqueueUser) {
            playNext();
        }
    }

    public void stopAnim(int type, boolean clearQueue) {
        // Both callers here pass 0, so the next show() sets mountsType again.
        mountsType = type;
        if (clearQueue) {
            preParePlayUsers.clear();
            preParePlayTypes.clear();
        }
        svgaImageView.stopAnimation();
        svgaImageView.clearAnimation();
        setVisibility(GONE);
        removeFirstUser();
    }
}
