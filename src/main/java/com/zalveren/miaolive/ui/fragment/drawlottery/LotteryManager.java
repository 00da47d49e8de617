package com.zalveren.miaolive.ui.fragment.drawlottery;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;

import com.zalveren.miaolive.model.DrawLotteryResultModel;
import com.zalveren.miaolive.model.JoinLotterySuccess;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.UpdateLotteryNum;
import com.zalveren.miaolive.ui.fragment.drawlottery.banner.BannerPageListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Lotteries of the current room. The room banner shows the current lottery; a lottery announced
 * while another runs waits as the pending one and takes over when the current one is drawn.
 * While a lottery runs, the banner listener hears onLotteryUpdate every second (countdown) and
 * on every count change, and onLotteryDelete when the last one is drawn; the draw's winners show
 * as a toast.
 */
public class LotteryManager {

    private static final long TICK_MS = 1000L;

    private static LotteryManager instance;

    private final Map<Long, LotteryDrawModel> lotteries = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private LotteryDrawModel currentModel;
    private LotteryDrawModel pendingModel;
    private BannerPageListener bannerListener;
    private boolean counting;

    public static synchronized LotteryManager getInstance() {
        if (instance == null) {
            instance = new LotteryManager();
        }
        return instance;
    }

    private LotteryManager() {
    }

    // ---- models

    /**
     * A lottery announced in the room. It waits as the pending one while another is current.
     */
    public void addLottery(LotteryDrawModel model) {
        if (model == null) {
            return;
        }
        lotteries.put(model.getLotId(), model);
        if (currentModel != null && currentModel.getLotId() != model.getLotId()) {
            pendingModel = model;
        }
    }

    public LotteryDrawModel getCurrentModel() {
        return currentModel;
    }

    /**
     * Shows a lottery in the banner and starts its countdown.
     */
    public void setCurrentModel(LotteryDrawModel model) {
        currentModel = model;
        if (model != null) {
            lotteries.put(model.getLotId(), model);
            if (pendingModel != null && pendingModel.getLotId() == model.getLotId()) {
                pendingModel = null;
            }
            startCountDown();
        }
    }

    public LotteryDrawModel getPendingModel() {
        return pendingModel;
    }

    /**
     * The lotteries of the room, oldest first.
     */
    public List<LotteryDrawModel> getLotteries() {
        return new ArrayList<>(lotteries.values());
    }

    /**
     * Whether the room still holds the lottery: handleDrawResult drops a drawn one.
     */
    public boolean hasLottery(long lotId) {
        return lotteries.containsKey(lotId);
    }

    public void updateLotteryNum(UpdateLotteryNum update) {
        if (update == null) {
            return;
        }
        LotteryDrawModel model = lotteries.get(update.getLotId());
        if (model == null) {
            return;
        }
        model.setJoinNum(update.getNum());
        model.setAllnum(update.getnAllNum());
        notifyUpdate();
    }

    /**
     * The signed-in user joined a lottery once more.
     */
    public void onJoinSuccess(JoinLotterySuccess success) {
        if (success == null) {
            return;
        }
        LotteryDrawModel model = lotteries.get(success.getLotId());
        if (model != null) {
            model.setMyJoinNum(model.getMyJoinNum() + 1);
            notifyUpdate();
        }
    }

    /**
     * A lottery was drawn: a lottery of this room shows its winners. Answers whether it was the
     * current one; if so it leaves the banner and the pending lottery (if any) is offered next
     * through {@link #requestLottery}, else the current one counts down again (the room stops the
     * countdown for every draw). The banner listener hears onLotteryDelete only when no lottery
     * is left: its removal is posted and would take the entry of the one offered next.
     */
    public boolean handleDrawResult(long lotId, DrawLotteryResultModel result) {
        if (lotteries.remove(lotId) != null && result != null) {
            showResult(result);
        }
        if (pendingModel != null && pendingModel.getLotId() == lotId) {
            pendingModel = null;
        }
        if (currentModel == null || currentModel.getLotId() != lotId) {
            if (currentModel != null) {
                startCountDown();
            }
            return false;
        }
        currentModel = null;
        stopCountDown();
        if (bannerListener != null && lotteries.isEmpty()) {
            bannerListener.onLotteryDelete();
        }
        return true;
    }

    /** "Name drawn: A, B won 10" (each winner's share), or that nobody joined. */
    private static void showResult(DrawLotteryResultModel result) {
        List<String> names = new ArrayList<>();
        for (DrawLotteryResultModel.Winner winner : result.getWinners()) {
            names.add(winner.getNickName());
        }
        ToastUtils.showText(names.isEmpty()
                ? AppHolder.getInstance().getString(R.string.lottery_drawn_no_winner, result.getLotteryName())
                : AppHolder.getInstance().getString(R.string.lottery_drawn_winners, result.getLotteryName(),
                TextUtils.join(", ", names), result.getRewardAmount()));
    }

    /**
     * Hands the next waiting lottery (the pending one, else the oldest other one) to the
     * callback; nothing when none waits.
     */
    public void requestLottery(Consumer<LotteryDrawModel> callback) {
        LotteryDrawModel next = pendingModel;
        if (next == null) {
            for (LotteryDrawModel model : lotteries.values()) {
                if (currentModel == null || model.getLotId() != currentModel.getLotId()) {
                    next = model;
                    break;
                }
            }
        }
        if (next != null && callback != null) {
            callback.accept(next);
        }
    }

    // ---- banner and countdown

    public void setBannerListener(BannerPageListener listener) {
        this.bannerListener = listener;
    }

    private void notifyUpdate() {
        if (bannerListener != null) {
            bannerListener.onLotteryUpdate();
        }
    }

    private void startCountDown() {
        if (!counting) {
            counting = true;
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void stopCountDown() {
        counting = false;
        handler.removeCallbacks(tick);
    }

    private void onTick() {
        if (!counting) {
            return;
        }
        notifyUpdate();
        if (currentModel != null && currentModel.getRemainTime() > 0) {
            handler.postDelayed(tick, TICK_MS);
        } else {
            counting = false;
        }
    }

    /**
     * Forgets the room's lotteries (the banner was emptied).
     */
    public void clear() {
        stopCountDown();
        lotteries.clear();
        currentModel = null;
        pendingModel = null;
    }

    /**
     * The room closed: forgets everything, the listener too.
     */
    public void release() {
        clear();
        bannerListener = null;
    }
}
