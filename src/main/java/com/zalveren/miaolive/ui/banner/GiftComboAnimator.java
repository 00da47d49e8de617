/*
 * Plays combo animations for repeated gifts between the same pair of users. onGiftReceived keeps
 * per-pair state and counts gifts that arrive within a minute of each other; any nonzero count
 * plays at once if the views are idle and is queued otherwise. playGift shows continuousGiftN.webp
 * from the gift_continuous directory once, with the names, and when it ends hides the views and
 * plays the next queued gift.
 */
package com.zalveren.miaolive.ui.banner;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.util.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

public class GiftComboAnimator {
    public static final int GIFT_CONTINUITY_ID = 2501;

    private final Map<String, Gift> lastGiftMap = new HashMap<>();
    private final Queue<Gift> pendingGifts = new LinkedList<>();

    private final PhotoView webpView;
    private final TextView nameView;

    public GiftComboAnimator(PhotoView webpView, TextView nameView) {
        this.webpView = webpView;
        this.nameView = nameView;
    }

    public static boolean isContinuityGift(int id) {
        return id == GIFT_CONTINUITY_ID;
    }

    /**
     * Only counts 1 to 10 with an existing regular file give a result; anything else returns null
     * and playGift shows nothing.
     */
    private File findContinuousGiftFile(int i) {
        if (i < 1 || i > 10) {
            return null;
        }
        String path = "continuousGift" + i + ".webp";
        File file = new File(FileUtil.getDir(AppHolder.getInstance(), "gift_continuous"), path);
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        return file;
    }

    private void playGift(Gift gift) {
        File file = findContinuousGiftFile(gift.getEndNum());
        if (file == null) {
            return;
        }
        webpView.setVisibility(View.VISIBLE);
        nameView.setVisibility(View.VISIBLE);
        String format = AppHolder.getInstance().getString(R.string.continuity_text,
            gift.getFromName(), gift.getToName());
        nameView.setText(Html.fromHtml(format));
        nameView.setSelected(true);
        webpView.setWebpAnim(file, 1, new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
                webpView.setVisibility(View.GONE);
                nameView.setVisibility(View.GONE);
                // Each finished animation starts exactly one queued gift, which chains through the
                // whole queue.
                if (!pendingGifts.isEmpty()) {
                    playGift(Objects.requireNonNull(pendingGifts.poll()));
                }
            }
        });
    }

    public void onGiftReceived(Gift incomeGift) {
        // The key joins sender and receiver ids, e.g. sender 12 and receiver 34 give "12to34", so
        // each direction has its own streak.
        String key = incomeGift.getFromUserIdx() + "to" + incomeGift.getToUserIdx();
        Gift gift;
        if (lastGiftMap.containsKey(key)) {
            gift = lastGiftMap.get(key);
        } else {
            gift = new Gift();
            gift.setToUserIdx(incomeGift.getToUserIdx());
        }

        // Within 60 s of the last gift the count goes up and wraps after 9: gifts in a streak give
        // 1, 2, …, 9, the next gives 0 and plays nothing, and the one after gives 1; a longer gap
        // resets the count to 0.
        if (System.currentTimeMillis() - gift.getLastShowTime() < 60_000) {
            gift.setEndNum(gift.getEndNum() < 9 ? gift.getEndNum() + 1 : 0);
        } else {
            gift.setEndNum(0);
        }
        gift.setLastShowTime(System.currentTimeMillis());
        lastGiftMap.put(key, gift);

        // A fresh Gift carries only the count and names, so a queued entry is separate from the
        // per-pair state that later gifts keep changing.
        if (gift.getEndNum() != 0) {
            Gift currentGift = new Gift();
            currentGift.setEndNum(gift.getEndNum());
            currentGift.setFromName(incomeGift.getFromName());
            currentGift.setToName(incomeGift.getToName());
            // A GONE webp view means nothing is playing; otherwise the gift waits in the queue.
            if (webpView.getVisibility() == View.GONE) {
                playGift(currentGift);
            } else {
                pendingGifts.offer(currentGift);
            }
        }
    }
}
