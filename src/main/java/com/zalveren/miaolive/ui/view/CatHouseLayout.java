/*
 * Shows a draggable overlay with a looping animated webp scene and two cat buttons, and plays
 * action animations and text bubbles over that scene. Every touch goes from onTouchEvent into a
 * GestureDetector. A drag moves the whole layout. A single tap is sent to whichever child last
 * reported a touch, and the result reaches the host through CatClickListener or toggles the cats
 * in and out. setData must supply a house data event first, because both action paths return early
 * without one. The idle and playing flags, shared by the action methods and their callbacks,
 * decide whether an incoming action starts, waits in actionQueue or is dropped, and two Handlers
 * drain that queue when a bubble hides or an animation ends.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tg.base.view.PhotoView;
import com.tg.base.view.TouchImageView;
import com.tg.base.view.TouchPhotoView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.CatHouseAction;
import com.zalveren.miaolive.manager.CatHouseResources;
import com.zalveren.miaolive.manager.CatHouseDataEvent;
import com.zalveren.miaolive.model.CatHouseCustomAction;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 猫咩小屋的布局
 *
 * @see CatHouseAction
 * @see CatHouseDataEvent
 * @see CatHouseResources
 */
public class CatHouseLayout extends RelativeLayout {

    private GestureDetector gestureDetector;
    /**
     * downX/downY hold where the current finger went down; lastX/lastY hold the previous drag
     * point, in the shifted coordinates that onScroll builds.
     */
    private float downX, downY, lastX, lastY;

    private int screenWidth, screenHeight;
    private int width, height;

    /**
     * Obtained once in initTouch, fed down and drag events, and cleared on ACTION_UP when the
     * detector did not consume it.
     */
    private VelocityTracker velocityTracker;
    private int maxFlingVelocity;
    private int minFlingVelocity;

    private TouchPhotoView centerView;
    private TouchImageView leftCatView, rightCatView;

    private PhotoView boyView, girlView, sceneView;
    private RelativeLayout actionLayout, singleLayout;
    private View emptyView;
    private TextView messageView;

    private View rootView;
    private AnimatorSet animatorSet;

    /**
     * Set by the child touch callbacks and reset to 0 after every single tap, so a tap that no
     * child reported dispatches nothing.
     */
    private int clickedTargetId;
    /**
     * The last non-null event given to setData; reset() replays it, and both action paths read its
     * face id.
     */
    private CatHouseDataEvent houseData;
    private OverScroller scroller;
    /**
     * Stays -1 until setIsAnchor sets it to 1 (anchor) or 0 (otherwise); it picks the right cat's
     * background and which right-cat callback fires, and -1 fires neither.
     */
    private int role = -1;

    private CatClickListener catListener;

    public CatHouseLayout(Context context) {

        this(context, null);
    }

    public CatHouseLayout(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public CatHouseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as the root attaches the layout, so rootView is this layout itself
        // and the lookups in bindViews search its new children.
        rootView = inflate(context, R.layout.view_catlayer, this);
        clickedTargetId = 0;
        initTouch(context);
        bindViews();
    }

    private void initTouch(Context context) {
        gestureDetector = new GestureDetector(context, gestureListener);

        screenWidth = DensityUtil.getScreenWidth(context);
        screenHeight = DensityUtil.getScreenHeight(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();

        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        scroller = new OverScroller(context, interpolator);
        velocityTracker = VelocityTracker.obtain();
    }

    private void bindViews() {
        leftCatView = rootView.findViewById(R.id.cat_left);
        rightCatView = rootView.findViewById(R.id.cat_right);

        centerView = rootView.findViewById(R.id.scene_small);
        singleLayout = rootView.findViewById(R.id.view_single);
        actionLayout = rootView.findViewById(R.id.view_action);
        sceneView = rootView.findViewById(R.id.scene_big);
        girlView = rootView.findViewById(R.id.girl_frame);
        boyView = rootView.findViewById(R.id.boy_frame);

        messageView = rootView.findViewById(R.id.message);
        emptyView = rootView.findViewById(R.id.empty);

        if (houseData != null) {
            setData(houseData);
        }

        if (role == 0) {
            rightCatView.setBackgroundResource(R.drawable.catlike);
        }
        if (role == 1) {
            rightCatView.setBackgroundResource(R.drawable.catgift);
        }
        setFunStatus();

        centerView.setOnClickTouchListener(this::selectScene);
        leftCatView.setOnClickTouchListener(this::selectLeftCat);
        rightCatView.setOnClickTouchListener(this::selectRightCat);
        // The cats start disabled and are enabled only when a toggleCats(false) animation ends or
        // is cancelled.
        leftCatView.setEnabled(false);
        rightCatView.setEnabled(false);
    }

    private void selectScene() {
        clickedTargetId = R.id.scene_small;
    }

    private void selectLeftCat() {
        clickedTargetId = R.id.cat_left;
    }

    private void selectRightCat() {
        clickedTargetId = R.id.cat_right;
    }

    /**
     * open=true collapses the cats: alpha and scale go from 1 to 0, the left cat moves from its
     * current translation to (35dp, 58dp) and the right cat to (60dp, 17dp); open=false plays from
     * those fixed offsets back to 0 with alpha and scale from 0 to 1. All ten animators share one
     * 500 ms set.
     */
    private void toggleCats(boolean open) {
        float leftFromX = leftCatView.getTranslationX();
        float leftFromY = leftCatView.getTranslationY();
        float leftToX, leftToY;
        float rightFormX = rightCatView.getTranslationX();
        float rightFormY = rightCatView.getTranslationY();
        float rightToX, rightToY;

        float fromScale = open ? 1 : 0;
        float toScale = open ? 0 : 1;
        float fromAlpha = open ? 1 : 0;
        float toAlpha = open ? 0 : 1;

        if (open) {
            leftToX = DensityUtil.dp2px(35.0F);
            leftToY = DensityUtil.dp2px(58.0F);

            rightToX = DensityUtil.dp2px(60.0F);
            rightToY = DensityUtil.dp2px(17.0F);
        } else {
            leftFromX = DensityUtil.dp2px(35.0F);
            leftFromY = DensityUtil.dp2px(58.0F);
            leftToX = 0;
            leftToY = 0;

            rightFormX = DensityUtil.dp2px(60.0F);
            rightFormY = DensityUtil.dp2px(17.0F);
            rightToX = 0;
            rightToY = 0;
        }

        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(leftCatView, "alpha", fromAlpha, toAlpha);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(rightCatView, "alpha", fromAlpha, toAlpha);

        ObjectAnimator translationX1 = ObjectAnimator.ofFloat(leftCatView, "translationX", leftFromX, leftToX);
        ObjectAnimator translationY1 = ObjectAnimator.ofFloat(leftCatView, "translationY", leftFromY, leftToY);

        ObjectAnimator translationX2 = ObjectAnimator.ofFloat(rightCatView, "translationX", rightFormX, rightToX);
        ObjectAnimator translationY2 = ObjectAnimator.ofFloat(rightCatView, "translationY", rightFormY, rightToY);

        ObjectAnimator scale1 = ObjectAnimator.ofFloat(leftCatView, "scaleX", fromScale, toScale);
        ObjectAnimator scale2 = ObjectAnimator.ofFloat(leftCatView, "scaleY", fromScale, toScale);

        ObjectAnimator scale3 = ObjectAnimator.ofFloat(rightCatView, "scaleX", fromScale, toScale);
        ObjectAnimator scale4 = ObjectAnimator.ofFloat(rightCatView, "scaleY", fromScale, toScale);

        // The set is kept in a field so that destory can cancel it while it runs.
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(alpha1, alpha2, translationX1, translationY1, translationX2, translationY2, scale1, scale2, scale3, scale4);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // For the 500 ms run, the scene and both cats are disabled so taps cannot start a
                // second toggle; the cats are made visible first so a showing animation can be
                // seen.
                if (leftCatView != null) {
                    leftCatView.setEnabled(false);
                    centerView.setEnabled(false);

                    leftCatView.setVisibility(VISIBLE);
                    rightCatView.setEnabled(false);
                    rightCatView.setVisibility(VISIBLE);
                    // For role 0 with a star-level anchor, this hides the right cat again,
                    // overriding the VISIBLE set just above.
                    setFunStatus();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (leftCatView != null) {
                    // Cats become tappable only after they were shown (open false); the scene is
                    // always re-enabled so the next tap can toggle back.
                    leftCatView.setEnabled(!open);
                    rightCatView.setEnabled(!open);
                    centerView.setEnabled(true);

                    leftCatView.setVisibility(open ? INVISIBLE : VISIBLE);
                    rightCatView.setVisibility(open ? INVISIBLE : VISIBLE);
                    setFunStatus();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling (from destory) leaves the same final state as a normal end, so the
                // cats are never stuck half-visible and disabled.
                if (leftCatView != null) {
                    leftCatView.setEnabled(!open);
                    rightCatView.setEnabled(!open);
                    centerView.setEnabled(true);

                    leftCatView.setVisibility(open ? INVISIBLE : VISIBLE);
                    rightCatView.setVisibility(open ? INVISIBLE : VISIBLE);

                    setFunStatus();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.start();
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            velocityTracker.addMovement(e);

            // 记录手指放下的坐标，也作为第一次移动的起点
            downX = lastX = e.getX();
            // Any running scroller animation is stopped so a new touch takes over at once.
            downY = lastY = e.getY();
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }

            return false;
        }

        // 拖拽：求出移动的坐标
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // 平滑的解决
            e2.offsetLocation(lastX - downX, lastY - downY);// 始终让光标的位置变化
            velocityTracker.addMovement(e2);
            // 移动
            float moveX = e2.getX();// 移动时候的坐标
            float moveY = e2.getY();
            // 求偏移量（平滑的）
            float offsetX = moveX - lastX;
            float offsetY = moveY - lastY;
            // 移动
            moveLayout(offsetX, offsetY);
            // 累加给lastx,lasty
            lastX = moveX;
            lastY = moveY;

            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // performClick runs first so accessibility and click handling see the tap; the child
            // that was touched is then dispatched.
            performClick();

            // 触发回调
            dispatchClick(clickedTargetId);
            clickedTargetId = 0;

            return false;
        }

        @Override
        public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {

            // Fling velocity is not applied; the layout stays where the drag left it.
            return true;
        }
    };

    /**
     * A message here only triggers polling the next queued action; it goes through setAction, so
     * the action is dropped if the layout is not visible.
     */
    private Handler nextActionHandler = new Handler(CatHouseLayout.this::handleNextAction);

    private boolean handleNextAction(Message msg) {
        if (actionQueue.size() > 0) {
            setAction(actionQueue.poll());
        }

        // Returning false lets the Handler also run its own handleMessage, which by default does
        // nothing.
        return false;
    }

    private Handler hideMessageHandler = new Handler(CatHouseLayout.this::handleHideMessage);

    /**
     * Ends a text-only action: it hides the bubble, restores the single-scene view, marks idle and
     * starts the next queued action directly, without setAction's visibility check.
     */
    private boolean handleHideMessage(Message msg) {
        if (messageView != null) {
            messageView.setVisibility(INVISIBLE);
            messageView.setTranslationX(0);
        }
        if (actionLayout != null) {
            actionLayout.setVisibility(GONE);
            singleLayout.setVisibility(VISIBLE);
        }
        idle = true;
        if (actionQueue.size() > 0) {
            startActionOne(actionQueue.poll());
        }

        return false;
    }

    private void showMessageBubble() {
        if (messageView != null && messageView.getMeasuredWidth() > 0) {
            // Right-aligns the bubble at 150dp: a 200 px wide bubble, with 150dp at 450 px on a 3x
            // screen, gets translationX 250.
            messageView.setTranslationX(DensityUtil.dp2px(150.0F) - messageView.getMeasuredWidth());
            messageView.setVisibility(VISIBLE);
            hideMessageHandler.sendMessageDelayed(Message.obtain(), 2500);
        } else {
            // If the bubble has not been measured yet, it is hidden at once so the queue keeps
            // moving instead of waiting on a bubble that never shows.
            hideMessageHandler.sendMessage(Message.obtain());
        }
    }

    private void adjustMessageOffset() {
        if (messageView != null && messageView.getMeasuredWidth() > 0) {
            messageView.setTranslationX(DensityUtil.dp2px(150.0F) - messageView.getMeasuredWidth());
        }
    }

    /**
     * A target id of 0 matches no branch. The scene is blocked for tourists, and the right cat
     * calls back only for role 0 or 1.
     */
    private void dispatchClick(int clickedTargetId) {
        if (clickedTargetId == R.id.scene_small) {
            if (User.get().isTourist()) {
                if (catListener != null) {
                    catListener.onTouristLimit();
                }
            } else {
                onSceneTap();
            }
        }
        if (clickedTargetId == R.id.cat_left) {
            if (catListener != null) {
                catListener.onLeftCatClick();
            }
        }
        if (clickedTargetId == R.id.cat_right) {

            if (role == 1) {
                if (catListener != null) {
                    catListener.onRightAnchorClick();
                }
            }
            if (role == 0) {
                if (catListener != null) {
                    catListener.onRightUserClick();
                }
            }
        }
    }

    private void onSceneTap() {
        if (leftCatView == null) {
            return;
        }
        // Visible cats are collapsed into the scene; otherwise they are brought back out.
        if (leftCatView.getVisibility() == VISIBLE) {
            toggleCats(true);
        } else {
            toggleCats(false);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;
    }

    // 触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event asks the parent not to intercept, so a scrolling parent cannot take over a
        // drag.
        getParent().requestDisallowInterceptTouchEvent(true);

        // The tracker is cleared only on ACTION_UP when the detector did not consume the event;
        // returning true keeps the whole gesture coming to this view.
        boolean cancel = (event.getAction() == MotionEvent.ACTION_UP);
        if (!gestureDetector.onTouchEvent(event)) {
            if (cancel) {
                velocityTracker.clear();
            }
        }

        return true;
    }

    /**
     * 移动关键地方
     */
    private void moveLayout(float offsetX, float offsetY) {

        // Offsets add to the current translation, so each drag step moves the layout by exactly
        // the finger's movement since the last step.
        setTranslationX(getTranslationX() + offsetX);
        setTranslationY(getTranslationY() + offsetY);
    }

    /**
     * Cancelling the set runs onAnimationCancel, which restores the cat state. Removing all
     * messages stops pending hides and queued actions from running later, though actionQueue
     * itself keeps its items.
     */
    public void destory() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        if (nextActionHandler != null) {
            nextActionHandler.removeCallbacksAndMessages(null);
        }

        if (hideMessageHandler != null) {
            hideMessageHandler.removeCallbacksAndMessages(null);
        }
    }

    public void reset() {
        // Does nothing before the first setData, because setData returns on null.
        setData(houseData);
    }

    public void setAction(CatHouseAction ev) {
        // Actions that arrive while the layout is not VISIBLE are dropped, not queued.
        if (singleLayout != null && getVisibility() == VISIBLE) {
            startActionOne(ev);
        }
    }

    public void setFunStatus() {
        // Only a role-0 viewer whose star anchor level is above 0 loses the right cat (hidden and
        // disabled); in every other case its state is left as is.
        if (role == 0 && User.get() != null && User.get().getStarAnchor() != null && User.get().getStarAnchor().getStarLevel() > 0) {
            rightCatView.setVisibility(INVISIBLE);
            rightCatView.setEnabled(false);
        }
    }

    public void setCustomAction(CatHouseCustomAction ev) {
        if (singleLayout != null && getVisibility() == VISIBLE) {
            // Follows the same visibility rule as setAction and passes on only the action id.
            startActionCustom(ev.getActionId());
        }
    }

    public void setData(CatHouseDataEvent data) {
        if (data == null) {
            return;
        }
        // houseData is stored before the file check, so reset and the action methods can still use
        // the event while the layout is hidden.
        File file = CatHouseResources.Companion.getHouseFile(data);
        houseData = data;
        // A missing file, or one whose name does not end in webp, hides the whole layout.
        if (file == null || !file.getName().endsWith("webp") || !file.exists()) {
            setVisibility(GONE);
            return;
        }
        if (centerView != null) {
            // The previous scene animation is stopped before the new file loads into the same
            // view.
            centerView.stopWebAnim();
            centerView.setWebpAnim1(file, -1, new RequestListener<WebpDrawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<WebpDrawable> target, boolean isFirstResource) {
                    setVisibility(GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(WebpDrawable resource, Object model, Target<WebpDrawable> target, DataSource dataSource, boolean isFirstResource) {

                    //实际是否开启了猫屋
                    if (getVisibility() != View.VISIBLE && AppHolder.getInstance().catHouseVisibility.getNStatus() == 0) {
                        setVisibility(View.VISIBLE);
                    }

                    return false;
                }
            });
        }

        // Returns to the plain scene view in case an action was showing.
        if (singleLayout != null) {
            singleLayout.setVisibility(VISIBLE);
            actionLayout.setVisibility(GONE);
        }
    }

    public void setIsAnchor(boolean isAnchor) {
        if (isAnchor) {
            role = 1;
        } else {
            role = 0;
        }
        // The right cat's background follows the role: catlike for a viewer, catgift for an
        // anchor.
        if (role == 0 && rightCatView != null) {
            rightCatView.setBackgroundResource(R.drawable.catlike);
        }
        if (role == 1 && rightCatView != null) {
            rightCatView.setBackgroundResource(R.drawable.catgift);
        }
        setFunStatus();
    }

    public void setOnCatClickListener(CatClickListener listener) {
        this.catListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    //----------动画相关-----------
    private ConcurrentLinkedQueue<CatHouseAction> actionQueue = new ConcurrentLinkedQueue<>();
    /**
     * playing is true only during a custom action and makes startActionOne drop incoming actions;
     * idle is false while any action shows, and incoming actions are queued instead.
     */
    private boolean playing = false;
    private boolean idle = true;

    /**
     * Replaces any queued actions with one custom action built from its files, chosen by name: a
     * name ending in scene.webp goes to the scene view, one containing girl to the girl view and
     * one containing boy to the boy view, each played once.
     */
    public void startActionCustom(int nActionId) {
        if (houseData == null) {
            return;
        }
        idle = false;
        playing = true;

        if (actionQueue.size() > 0) {
            actionQueue.clear();
        }
        sceneView.setVisibility(INVISIBLE);
        girlView.setVisibility(INVISIBLE);
        messageView.setVisibility(INVISIBLE);

        ArrayList<File> files = CatHouseResources.Companion.getCustomActionFiles(nActionId, houseData.getNFaceId());
        // With fewer than two files there is nothing to play; the single view is restored and both
        // flags are released at once.
        if (files.size() < 2) {
            actionLayout.setVisibility(GONE);
            singleLayout.setVisibility(VISIBLE);
            girlView.setVisibility(INVISIBLE);
            sceneView.setVisibility(INVISIBLE);
            playing = false;
            idle = true;
            return;
        }
        actionLayout.setVisibility(VISIBLE);
        singleLayout.setVisibility(GONE);
        boyView.stopWebAnim();
        girlView.stopWebAnim();
        sceneView.stopWebAnim();
        boolean hasBoy = false;
        for (File file : files) {
            if (file.getName().endsWith("scene.webp")) {
                sceneView.setVisibility(VISIBLE);
                sceneView.setWebpAnim1(file, 1);
            }
            if (file.getName().contains("girl")) {
                girlView.setVisibility(VISIBLE);
                girlView.setWebpAnim1(file, 1);
            }
            if (file.getName().contains("boy")) {
                hasBoy = true;
                boyView.setVisibility(VISIBLE);
                // The boy animation's end callback clears playing and idle (without a boy file
                // they are cleared after the loop). The scene and girl files play without one.
                boyView.setWebpAnim1(file, 1, new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);

                        actionLayout.setVisibility(GONE);
                        singleLayout.setVisibility(VISIBLE);
                        girlView.setVisibility(INVISIBLE);
                        sceneView.setVisibility(INVISIBLE);
                        playing = false;
                        idle = true;
                    }
                });
            }
        }
        // With no boy file, no callback exists to release the flags, so they are released right
        // away while the scene and girl files keep playing.
        if (!hasBoy) {
            playing = false;
            idle = true;
        }
    }

    /**
     * Has three outcomes while idle: a type-4 action with text shows only a bubble; an action
     * whose file is not webp is skipped in favour of the next queued one; any other action plays
     * the boy animation once, with optional text, and its end callback chains to the next. A
     * non-idle call only queues the action.
     */
    public void startActionOne(CatHouseAction ev) {
        if (ev == null || houseData == null || playing) {
            return;
        }

        if (idle) {
            idle = false;
            if (ev.getNType() == 4 && ev.getCContent().length() > 0) {
                singleLayout.setVisibility(VISIBLE);
                // Both layouts are shown with all three action views hidden, so the bubble floats
                // over the scene.
                actionLayout.setVisibility(VISIBLE);
                messageView.setText(ev.getCContent());
                boyView.setVisibility(INVISIBLE);
                girlView.setVisibility(INVISIBLE);
                sceneView.setVisibility(INVISIBLE);

                // Posting waits for the new text to be laid out, so showMessageBubble sees a
                // measured width.
                messageView.post(this::showMessageBubble);
            } else {
                File file = CatHouseResources.Companion.getActionFile(ev, houseData.getNFaceId());
                if (!file.getName().endsWith("webp")) {
                    idle = true;
                    if (actionQueue.size() > 0) {
                        // Sending a message defers the next action to a later pass of the message
                        // loop instead of recursing here.
                        nextActionHandler.sendEmptyMessage(0);
                    } else {
                        actionLayout.setVisibility(GONE);
                        singleLayout.setVisibility(VISIBLE);
                    }

                    return;
                }
                boyView.stopWebAnim();
                if (ev.getCContent().length() > 0) {
                    messageView.setVisibility(VISIBLE);
                    messageView.setText(ev.getCContent());
                    // Posted for the same reason as showMessageBubble: the offset needs the width
                    // measured after setText.
                    messageView.post(this::adjustMessageOffset);
                }
                boyView.setVisibility(VISIBLE);
                girlView.setVisibility(INVISIBLE);
                sceneView.setVisibility(INVISIBLE);
                actionLayout.setVisibility(VISIBLE);
                singleLayout.setVisibility(GONE);
                boyView.setWebpAnim1(file, 1, new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        messageView.setVisibility(INVISIBLE);
                        messageView.setTranslationX(0);
                        idle = true;
                        if (actionQueue.size() > 0) {
                            // The next action starts through the Handler; the action views are
                            // left up so it can reuse them.
                            nextActionHandler.sendEmptyMessage(0);
                        } else {
                            actionLayout.setVisibility(GONE);
                            singleLayout.setVisibility(VISIBLE);
                        }
                    }
                });
            }
        } else {
            // Queued actions run in arrival order as each one ends.
            actionQueue.offer(ev);
        }
    }

    /**
     * onTouristLimit fires for a tourist's tap on the scene, onLeftCatClick for the left cat, and
     * onRightUserClick or onRightAnchorClick for the right cat when role is 0 or 1.
     */
    public interface CatClickListener {

        void onTouristLimit();

        void onLeftCatClick();

        void onRightUserClick();

        void onRightAnchorClick();
    }
}
