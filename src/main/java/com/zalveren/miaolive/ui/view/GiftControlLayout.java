/*
 * Coordinates a stack of bottom-aligned gift display rows (GiftChannelLayout), each offset upward
 * by a fixed spacing, and routes incoming gifts to them. addGift first tries to extend a combo
 * already on screen, in a dismissing row or shown within the last 5 seconds; otherwise it takes a
 * free row or joins the pending queue. When a row finishes, onDismiss records that gift in the
 * recent list and reuses the row for the next queued gift, or detaches the row if the queue is
 * empty. Gift rain, lucky win and win package events are matched to a gift by sender, receiver and
 * gift id. They go to the row showing that gift, or ride on the queued gift until it is shown.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftRain;
import com.zalveren.miaolive.model.LuckWinPackage;
import com.zalveren.miaolive.model.LuckyWin;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GiftControlLayout extends FrameLayout implements GiftChannelLayout.OnDismissListener {
    /**
     * Vertical step between rows: row i sits i * 90dp above the bottom. It is also the divisor
     * that onSizeChanged uses to work out how many rows fit.
     */
    private int channelSpacing = DensityUtil.dp2px(90.0F);
    /**
     * Upper limit on rows shown at once. It starts at 4 and is recomputed from the view height in
     * onSizeChanged.
     */
    private int channelCount;
    /**
     * Every row ever created, in slot order. A row stays in this list after removeView, so addGift
     * and onSizeChanged can reattach it at the same index.
     */
    private List<GiftChannelLayout> channelLayouts = new ArrayList<>();
    public GiftChannelLayout mGiftChannelLayout;    //最近创建的channel
    private GiftChannelLayout.OnGiftListener currentListener;
    /**
     * The head is the next gift to show. addGift keeps the current user's gifts, and gifts to the
     * current user, ahead of other people's gifts.
     */
    private List<Gift> pendingGifts = new LinkedList<>();  //待处理的礼物队列
    /**
     * Gifts that finished showing, each stamped with its last show time and appended in finishing
     * order. addGift uses them to continue a combo count for up to 5000 ms.
     */
    private List<Gift> recentGifts = new LinkedList<>();  //近期显示的礼物队列
    private boolean animEnabled = true;
    private int channelHeight = DensityUtil.dp2px(100.0F);

    public GiftControlLayout(Context context) {
        this(context, null);
    }

    public GiftControlLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftControlLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        channelCount = 4;//默认可以展示的槽位数
    }

    /**
     * 创建礼物展示控制层
     *
     * @param bottom 底部边距
     */
    private GiftChannelLayout createChannelLayout(int bottom) {
        GiftChannelLayout layout = new GiftChannelLayout(getContext());
        layout.setAnim(animEnabled);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, channelHeight);
        params.bottomMargin = bottom;
        params.gravity = Gravity.BOTTOM;
        layout.setLayoutParams(params);
        // Registering this layout lets onDismiss reuse the row for the next queued gift.
        layout.setOnDismissListener(this);
        // The listener is copied at creation time, so a later setOnCurrentListener call reaches
        // only rows created after it.
        layout.setOnGiftListener(currentListener);
        mGiftChannelLayout = layout;
        return layout;
    }

    /**
     * The gift must be non-null; addGiftRain checks the current gift before calling this.
     */
    private boolean isSameRain(GiftRain giftRain, Gift gift) {
        return giftRain.getFromIdx() == gift.getFromUserIdx() && giftRain.getToIdx() == gift.getToUserIdx() && giftRain.getGiftId() == gift.getGiftId();
    }

    private void showNextOnChannel(GiftChannelLayout channel, Gift gift) {
        //如果当前Channel已经被隐藏，则直接移除
        if (channel.getVisibility() != View.VISIBLE) {
            removeView(channel);
            return;
        }

        //记录刚结束展示的礼物
        if (null != gift) {
            List<Gift> recentGifts = this.recentGifts;
            // Removing and re-adding moves the gift to the end with a fresh timestamp, so the 5 s
            // window counts from the end of this display.
            if (recentGifts.contains(gift)) {
                recentGifts.remove(gift);
            }
            gift.setLastShowTime(System.currentTimeMillis());
            recentGifts.add(gift);
        }

        //没有下一个则移除当前channel，有则在当前channel上展示
        Gift next = getNextGift();
        if (null == next) {
            removeView(channel);
            return;
        }
        channel.showGiftEffects(next);

        // A rain attached while the gift waited in the queue is posted once, when the gift reaches
        // a row. Clearing it prevents a second post.
        if (next.getGiftRain() != null) {
            Map map = new HashMap<>();
            map.put(Room.ShowGiftRain, next.getGiftRain());
            EventBus.getDefault().post(map);
            next.setGiftRain(null);
        }
    }

    private Gift getNextGift() {
        List<Gift> pendingGifts = this.pendingGifts;
        return hasNextGift() ? pendingGifts.remove(0) : null;
    }

    private boolean isSameWinPackage(LuckWinPackage luckWinPackage, Gift gift) {
        // Null-safe on the gift, because a row's current gift can be null.
        return gift != null && luckWinPackage.nFromidx == gift.getFromUserIdx() && luckWinPackage.nToidx == gift.getToUserIdx() && luckWinPackage.giftId == gift.getGiftId();
    }

    private boolean isSameLuckyWin(LuckyWin luckyWin, Gift gift) {
        return gift != null && luckyWin.getFromUserIdx() == gift.getFromUserIdx() && luckyWin.getToUserIdx() == gift.getToUserIdx() && luckyWin.getGiftId() == gift.getGiftId();
    }

    /**
     * Placement order: add to a live row showing the same gift, else continue the count from a
     * dismissing row or a recent gift, else use a free slot, else queue the gift.
     */
    public void addGift(Gift gift) {
        List<GiftChannelLayout> giftChannelList = this.channelLayouts;

        //匹配正在显示的Channel
        boolean matched = false;
        for (GiftChannelLayout giftChannelLayout : giftChannelList) {
            if (giftChannelLayout.isSameGift(gift) && !giftChannelLayout.isDismissing() && giftChannelLayout.isShowing()) {
                giftChannelLayout.receiveSameGift(gift);
                matched = true;
                break;
            }
        }
        if (matched) return;

        //匹配正在dismiss的Channel
        for (GiftChannelLayout giftChannelLayout : channelLayouts) {
            if (giftChannelLayout.isSameGift(gift) && giftChannelLayout.isDismissing()) {
                matched = true;
                // The combo continues from the dismissing row but is shown again as a new display.
                // For example, if the row ended at 10 and 3 arrive, endNum becomes 13 and the gift
                // goes on to the slot search below.
                gift.setEndNum(giftChannelLayout.getCurrentGift().getEndNum() + gift.getCount());
                break;
            }

        }

        if (!matched) {//近期有没有发同样的礼物
            List<Gift> recentGifts = this.recentGifts;
            // The index advances only when nothing was removed, because remove(i) shifts the next
            // entry into position i.
            for (int i = 0; recentGifts.size() > i; ) {
                Gift g = recentGifts.get(i);
                // Entries more than 5000 ms old are purged as they are met, so stale entries never
                // continue a count.
                if ((System.currentTimeMillis() - g.getLastShowTime()) > 5000) {
                    recentGifts.remove(i);
                    continue;
                }
                if (gift.equals(g)) {
                    matched = true;
                    gift.setEndNum(g.getEndNum() + gift.getCount());
                    recentGifts.remove(i);
                    break;
                }
                i++;
            }
        }

        // Slots below channelCount are tried in order. A slot beyond the list gets a new row; an
        // existing row that is not showing is reused.
        for (int i = 0; i < channelCount; i++) {  //查看当前能显示的槽位有没有空的
            if (giftChannelList.size() <= i) { // 新建槽位
                // Slot i gets a bottom margin of i * spacing; for example, slot 2 sits 180dp up.
                GiftChannelLayout giftChannelLayout = createChannelLayout(i * channelSpacing);
                addView(giftChannelLayout);
                giftChannelList.add(giftChannelLayout);
                giftChannelLayout.showGiftEffects(gift);
                return;
            }
            GiftChannelLayout channel = giftChannelList.get(i);
            if (channel.getParent() == null) {
                addView(channel, i);
            }
            if (!channel.isShowing()) {
                channel.showGiftEffects(gift);
                return;
            }
        }

        //所有channel都显示了，加入待处理队列
        //与自己相关的礼物插到他人礼物之前
        boolean isContainGift = false;//是否已合并或插入队列
        int uid = User.get().getIdx();
        int giftNum = pendingGifts.size();
        for (int p = 0; p < giftNum; p++) {
            Gift gi = pendingGifts.get(p);
            // A matching queued gift absorbs the new count, so repeats while all rows are busy do
            // not grow the queue.
            if (gi.equals(gift)) {  //如果队列中已经有相同礼物，则在原始基础上增加数量
                gi.setCount(gi.getCount() + gift.getCount());
                gi.setEndNum(gi.getEndNum() + gift.getCount());
                gift = gi;
                isContainGift = true;
                break;
            }
            // Only positions held by another user's gift are insertion points, so the current
            // user's own gifts stay in arrival order. For example, with a queue of [own, other], a
            // new own gift is inserted at index 1.
            if (gi.getFromUserIdx() != uid) {
                if (gift.getFromUserIdx() == uid) {
                    pendingGifts.add(p, gift);
                    isContainGift = true;
                    break;
                }
                // A gift to the current user goes ahead of the first gift that is neither from nor
                // to that user.
                if (gi.getToUserIdx() != uid && gift.getToUserIdx() == uid) { //如果是收礼者
                    pendingGifts.add(p, gift);
                    isContainGift = true;
                    break;
                }
            }
        }
        if (!isContainGift) {   //没有找到插入位置，则末尾添加
            // A win-package gift to the current user jumps to the front of the queue.
            if (gift.isWinPackageGift() && gift.getToUserIdx() == User.get().getIdx()) {
                pendingGifts.add(0, gift);
            } else {
                pendingGifts.add(gift);
            }
        }
    }

    /**
     * If a live row is showing the matching gift, the rain is posted at once. Otherwise it is
     * attached to the first matching queued gift, and it is dropped if nothing matches.
     */
    public void addGiftRain(GiftRain giftRain) {
        for (GiftChannelLayout channelLayout : channelLayouts) {
            Gift current = channelLayout.getCurrentGift();
            if (current != null && channelLayout.getParent() != null && channelLayout.isShowing() && isSameRain(giftRain, current)) {
                Map map = new HashMap<>();
                map.put(Room.ShowGiftRain, giftRain);
                EventBus.getDefault().post(map);
                return;
            }
        }
        for (Gift gift : pendingGifts) {
            if (isSameRain(giftRain, gift)) {
                gift.setGiftRain(giftRain);
                break;
            }
        }
    }

    public void addLuckyWin(LuckyWin luckyWin) {

        for (GiftChannelLayout giftChannelLayout : channelLayouts) {
            // No break here: every matching live row shows the win, and the first matching queued
            // gift also stores it.
            if (!giftChannelLayout.isDismissing() && isSameLuckyWin(luckyWin, giftChannelLayout.getCurrentGift()) && giftChannelLayout.isShowing()) {
                giftChannelLayout.showLuckyWin(luckyWin);
            }
        }
        for (Gift gift : pendingGifts) {
            if (isSameLuckyWin(luckyWin, gift)) {
                gift.addWins(luckyWin);
                break;
            }
        }
    }

    public void addLuckyWinPackage(LuckWinPackage luckWinPackage) {
        for (GiftChannelLayout giftChannelLayout : channelLayouts) {
            // Same matching as addLuckyWin: all matching live rows plus the first matching queued
            // gift.
            if (!giftChannelLayout.isDismissing() && isSameWinPackage(luckWinPackage, giftChannelLayout.getCurrentGift()) && giftChannelLayout.isShowing()) {
                giftChannelLayout.showLuckyWinPack(luckWinPackage);
            }
        }
        for (Gift gift : pendingGifts) {
            if (isSameWinPackage(luckWinPackage, gift)) {
                gift.addWinPacks(luckWinPackage);
                break;
            }
        }
    }

    public boolean hasNextGift() {
        List<Gift> pendingGifts = this.pendingGifts;
        return pendingGifts != null && pendingGifts.size() > 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window drops both queues and stops every row's animation.
        switchRoom();
    }

    @Override
    public void onDismiss(GiftChannelLayout channel, Gift gift) {
        showNextOnChannel(channel, gift);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int avaSpace = DensityUtil.dp2px(20.0F);
        // Example: with h at 420dp, (420 - 20) / 90 = 4 rows; any remainder is truncated by
        // integer division.
        int newChannelCount = (h - avaSpace) / channelSpacing;
        channelCount = newChannelCount;

        List<GiftChannelLayout> channelLayouts = this.channelLayouts;
        int channelLayoutsSize = channelLayouts.size();
        for (int i = 0; i < channelLayoutsSize; i++) {
            GiftChannelLayout channel = channelLayouts.get(i);
            // Rows at index newChannelCount or above become INVISIBLE. The next dismiss then
            // detaches them instead of reusing them.
            int visibility = i < newChannelCount ? VISIBLE : INVISIBLE;
            if (channel.getVisibility() != visibility) {
                channel.setVisibility(visibility);
                if (visibility == VISIBLE && !channel.isShowing() && hasNextGift()) {
                    // Only a detached row restarts here, taking the queue head. An attached idle
                    // row waits for the next addGift.
                    if (channel.getParent() == null) {
                        addView(channel, i);
                        showNextOnChannel(channel, null);
                    }

                }
            }
        }
    }

    public void setAnim(boolean animEnabled) {
        this.animEnabled = animEnabled;
        // Existing rows are updated as well, and rows created later get the flag in
        // createChannelLayout.
        for (GiftChannelLayout channel : channelLayouts) {
            channel.setAnim(animEnabled);
        }
    }

    public void setOnCurrentListener(GiftChannelLayout.OnGiftListener listener) {
        currentListener = listener;
    }

    public void switchRoom() {
        pendingGifts.clear();
        recentGifts.clear();
        for (GiftChannelLayout channel : channelLayouts) {
            channel.cancelAnim();
        }
    }

}
