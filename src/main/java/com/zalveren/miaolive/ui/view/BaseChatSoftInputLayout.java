/*
 * Tracks the soft keyboard by comparing the root view's hit rectangle with the window's visible
 * frame on every global layout, and resizes the chat frame and the panel container to match.
 * showWhat records whether the keyboard (1), the quick-message panel (2) or neither (0) is
 * showing, and mIsKeyboardShow, mHiddenHeight and mLastCoverHeight carry the previous measurement
 * between layout passes. Open and close changes are posted once each on EventBus as
 * EventRoomMessage codes 33 and 34, carrying the keyboard height. Quick-message chips built from
 * the configured speak list are forwarded to a FasterMsgListener, and a subclass supplies the
 * layout through getLayoutView, which runs from this class's constructor.
 */
package com.zalveren.miaolive.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.internal.FlowLayout;
import com.tg.base.util.MessageFilter;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyboardUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zalveren.com.zm.R;

/**
 * 直播间聊天输入, 表情处理
 */
public abstract class BaseChatSoftInputLayout extends ConstraintLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final int SHOW_KEYBOARD = 1;
    public static final int SHOW_OTHER = 2;
    protected View rootView;
    protected View container;
    protected LinearLayout mInput;

    protected FasterLayout mTopFlowMore;
    protected FlowLayout mFlowMoreChat;

    protected View frame;
    protected EditText editText;

    /**
     * Height covered below the visible frame while the keyboard is hidden, such as a navigation
     * bar; it is subtracted from later cover heights to get the keyboard height.
     */
    protected int mHiddenHeight;
    /**
     * Keyboard height (cover height minus mHiddenHeight), sent with the open and close events.
     */
    protected int mShownHeight;

    /**
     * Last panel height applied to container, kept so container is resized only when this value
     * changes.
     */
    protected int keyboardHeight;

    /**
     * Last state sent by notifyKeyboardState, used to avoid posting the same state twice.
     */
    protected boolean isOpened;
    protected boolean mIsKeyboardShow;

    protected int showWhat;
    /**
     * Smallest height, in pixels, the panel container takes while the keyboard is shown.
     */
    protected int minOtherBoardHeight = 300;
    protected int mLastCoverHeight, mLastHitBottom;
    /**
     * -1 means not yet measured; onMeasure fills it in on the first measure pass.
     */
    protected int mNavigationBarHeight = -1;

    private FasterMsgListener fasterMsgListener;
    private int roomType = 0;

    public BaseChatSoftInputLayout(Context context) {
        this(context, null);
    }

    public BaseChatSoftInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseChatSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from the constructor through init, so an override runs before the subclass's own
     * fields are initialized and must not rely on them.
     */
    protected abstract View getLayoutView();

    public void setFasterMsgInterface(FasterMsgListener listener) {
        fasterMsgListener = listener;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    //切换快捷消息面板的显示
    private void switchKeyboardOrOther() {
        // Cycles the panel: shown panel to nothing; keyboard to panel, hiding the keyboard first;
        // nothing to panel.
        if (showWhat == SHOW_OTHER) {
            showWhat = 0;
            hideView(mFlowMoreChat);
            hideView(container);
            notifyKeyboardState(false);
        } else if (showWhat == SHOW_KEYBOARD) {
            showWhat = SHOW_OTHER;
            hideKeyboard();
            showView(mFlowMoreChat);
            showView(container);
            notifyKeyboardState(true);
        } else {
            showWhat = SHOW_OTHER;
            showView(mFlowMoreChat);
            showView(container);
            notifyKeyboardState(true);
        }
    }

    private TextView createMoreChatView(boolean isTop, String content) {
        TextView textView = new TextView(getContext());
        // Only the displayed text is filtered; clicks pass the unfiltered content on.
        textView.setText(MessageFilter.filter(content));
        textView.setPadding(DensityUtil.dp2px(15), DensityUtil.dp2px(3), DensityUtil.dp2px(15), DensityUtil.dp2px(3));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textView.setBackgroundResource(R.drawable.shape_more_chat);

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        // Only chips in the top row get left and bottom margins; chips in the panel get none.
        if (isTop) {
            params.leftMargin = DensityUtil.dp2px(10);
            params.bottomMargin = DensityUtil.dp2px(10);
        }
        textView.setLayoutParams(params);
        textView.setOnClickListener(v -> onMoreChatItemClick(isTop, content, v));
        return textView;
    }

    //检查键盘的显示或隐藏
    private void checkKeyboardChange() {
        // 获取可视区域大小
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);

        // 根视图的Rect
        Rect activityRect = new Rect();
        rootView.getHitRect(activityRect);
        // Height of the root view hidden below the visible window area, which covers the keyboard
        // plus any navigation bar.
        int coverHeight = activityRect.bottom - rect.bottom;

        // Skips the work when neither the cover height nor the root bottom changed since the last
        // layout pass.
        if (mLastCoverHeight == coverHeight && mLastHitBottom == activityRect.bottom) {
            return;
        }

        // 记录上次Bottom
        mLastHitBottom = activityRect.bottom;

        // 计算上一次界面遮住距离
        int preCoverHeight = mLastCoverHeight;

        // 记录上次的遮挡高度
        mLastCoverHeight = coverHeight;
        // A cover taller than the navigation bar means the keyboard is up.
        if (coverHeight > mNavigationBarHeight) {
            // 处理导航栏的显示或隐藏
            if ((coverHeight - preCoverHeight == mNavigationBarHeight
                    || coverHeight - preCoverHeight == -mNavigationBarHeight)
                    && mIsKeyboardShow) {
                // A change of exactly one navigation-bar height while the keyboard stays up means
                // the navigation bar toggled, so it is added to the hidden part and not counted as
                // keyboard.
                mHiddenHeight += coverHeight - preCoverHeight;
            }

            // 计算键盘高度
            mShownHeight = coverHeight - mHiddenHeight;

            // 面板高度不小于最小高度
            int boardHeight = mShownHeight;
            int extraHeight = 0;
            // A keyboard of 250 with a minimum of 300 gives an extra of 50 and a board of 300, and
            // the extra also lowers the frame below.
            if (boardHeight < minOtherBoardHeight) {
                extraHeight = minOtherBoardHeight - boardHeight;
                boardHeight = minOtherBoardHeight;
            }

            if (keyboardHeight != boardHeight) {
                keyboardHeight = boardHeight;
                // Room type 2 makes the container 46 dp taller than the board; every other room
                // type makes it 4 dp shorter.
                if (roomType == 2) {
                    container.getLayoutParams().height = boardHeight + DensityUtil.dp2px(46);
                } else {
                    container.getLayoutParams().height = boardHeight - DensityUtil.dp2px(4);
                }
                container.requestLayout();
            }

            // 标记键盘显示状态
            mIsKeyboardShow = true;
            showWhat = SHOW_KEYBOARD;

            // The frame ends at the bottom of the visible area plus the keyboard height and extra,
            // and adjustFrameHeight converts that window position into a frame height.
            adjustFrameHeight(rect.bottom + mShownHeight + extraHeight);
            notifyKeyboardState(true);
        } else {
            // 处理导航栏的显示或隐藏
            if ((coverHeight - preCoverHeight == mNavigationBarHeight
                    || coverHeight - preCoverHeight == -mNavigationBarHeight)
                    && !mIsKeyboardShow) {
                mHiddenHeight += coverHeight - preCoverHeight;
            }

            // While the keyboard is down, the whole cover height counts as the hidden part, so the
            // next keyboard height is measured from it.
            if (coverHeight != mHiddenHeight) {
                mHiddenHeight = coverHeight; // 记录键盘隐藏时的遮挡高度
            }

            adjustFrameHeight(rect.bottom);// 键盘隐藏恢复跟随
            mIsKeyboardShow = false;
            // The closed event is sent only when the keyboard was the active panel, so closing the
            // keyboard while the quick-message panel is active keeps that panel's state.
            if (showWhat == SHOW_KEYBOARD) {
                showWhat = 0;
                notifyKeyboardState(false);
            }
        }
    }

    // 隐藏键盘
    private void hideKeyboard() {
        KeyboardUtils.hideSoftInput(editText);
    }

    private void hideView(View view) {
        view.setVisibility(GONE);
    }

    private void findViews() {
        View layout = getLayoutView();
        container = layout.findViewById(R.id.board_container);
        frame = layout.findViewById(R.id.f_roomChat);
        editText = layout.findViewById(R.id.f_editText);
        mTopFlowMore = layout.findViewById(R.id.fl_more_chat_top);
        mFlowMoreChat = layout.findViewById(R.id.fl_more_chat);
        mInput = layout.findViewById(R.id.roomChatInput);

        // The top chip row is shown only with more than two configured phrases, and a
        // recommend_room chip is appended to the list as its last item.
        List<String> list = AppConfigManager.getInstance().getSpeakList();
        if (CommonUtil.isListNotEmpty(list) && list.size() > 2) {
            mTopFlowMore.setVisibility(VISIBLE);
            list.add(getContext().getString(R.string.recommend_room));
            addMoreChatViews(true, list);
        } else {
            mTopFlowMore.setVisibility(GONE);
        }
    }

    private void onMoreChatItemClick(boolean isTop, String content, View view) {
        if (isTop) {
            String refresh = getContext().getString(R.string.recommend_room);
            // In the top row, the recommend_room chip toggles the quick-message panel; every other
            // chip is sent to the listener.
            if (refresh.equals(content)) {
                switchKeyboardOrOther();
            } else {
                if (fasterMsgListener != null) {
                    fasterMsgListener.onFasterMsgSelected(content);
                }
            }
        } else {
            if (fasterMsgListener != null) {
                fasterMsgListener.onFasterMsgSelected(content);
            }
        }
    }

    /**
     * 通知聊天输入键盘是否显示
     *
     * @param isOpen 是否打开
     */
    private void notifyKeyboardState(boolean isOpen) {

        if (isOpened == isOpen) {
            return;
        }

        isOpened = isOpen;
        // Sends code 33 when opening and 34 when closing, both with the current keyboard height.
        EventBus.getDefault().post(new EventRoomMessage(isOpen ? 33 : 34, mShownHeight));
    }

    // 调整frame的高度
    private void adjustFrameHeight(int height) {
        Rect rect = new Rect();
        frame.getHitRect(rect);
        int[] local = new int[2];
        frame.getLocationInWindow(local);
        // Turns a target bottom position in the window into a height by subtracting the frame's
        // top offset and its window y position; the layout is requested only when the height
        // changes.
        height -= rect.top + local[1];
        if (height != frame.getLayoutParams().height) {
            frame.getLayoutParams().height = height;
            frame.requestLayout();
        }
    }

    private void addMoreChatViews(boolean isTop, List<String> more) {

        ViewGroup flowLayout;

        if (isTop) {
            flowLayout = mTopFlowMore;
        } else {
            flowLayout = mFlowMoreChat;
        }

        if (flowLayout == null) return;

        for (String content : more) {
            TextView textView = createMoreChatView(isTop, content);
            flowLayout.addView(textView);
        }
    }

    private void showView(View view) {
        view.setVisibility(VISIBLE);
    }

    // 隐藏键盘面板
    public void hideKeyBoardView() {
        showWhat = 0;
        hideKeyboard();
        hideView(container);
        notifyKeyboardState(false);
    }

    protected void init() {
        findViews();
        Context context = getContext();
        if (context instanceof Activity) {
            // Inside an Activity the whole window's decor view is measured, so the cover height
            // reflects the whole window and not only this view.
            rootView = ((Activity) context).getWindow().getDecorView();
        } else {
            rootView = this;
        }
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Fills the lower quick-message panel with the configured phrases, using the unfiltered
        // text for the click callbacks.
        addMoreChatViews(false, AppConfigManager.getInstance().getSpeakList());
    }

    @Override
    public void onGlobalLayout() {

        // Layout changes during a room slide fling are ignored, so the keyboard state is not
        // recomputed mid-swipe.
        if (RoomSlideLayout.IS_FLING == 1) return;

        checkKeyboardChange();

        // The container visibility is adjusted only while the input row is visible; with the
        // keyboard up the quick-message panel is hidden unless it was opened explicitly.
        if (mInput.getVisibility() == VISIBLE) {
            if (mIsKeyboardShow) {
                if (showWhat == SHOW_KEYBOARD) {
                    hideView(mFlowMoreChat);
                }
                showView(container);
            } else {
                if (showWhat == 0) {
                    hideView(container);
                } else {
                    showView(container);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs once: the first measured height becomes the frame's starting height, and the
        // navigation bar height is read before the cover checks use it.
        if (mNavigationBarHeight == -1) {
            frame.getLayoutParams().height = getMeasuredHeight();
            mNavigationBarHeight = DensityUtil.getNavigationBarHeight(getContext());
        }
    }

    /**
     * Must be called when this view goes away, because the listener is registered on the root view
     * and otherwise keeps this layout referenced.
     */
    public void removeGlobalLayoutListener() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public interface FasterMsgListener {
        void onFasterMsgSelected(String msg);
    }
}
