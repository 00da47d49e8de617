package com.zalveren.miaolive.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.tg.base.model.HomeTab;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.BlindBox;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftList;
import com.zalveren.miaolive.model.TimeNum;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.banner.GiftComboAnimator;
import com.zalveren.miaolive.ui.banner.GiftFileDownloader;
import com.zalveren.miaolive.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;

/**
 * The gift catalogue: the gifts and gift tabs of the gift center (loaded with
 * {@link LiveApi#getGiftCenter()} and kept), grouped by tab for the gift panels, plus the partner
 * platform's gifts (platform 3), the blind boxes, the password-room gift times and the room's
 * intercept gifts (the anchor seats whose gifts are being intercepted).
 */
public class GiftManager {

    public static final int PLATFORM_PARTNER = 3;

    /**
     * The password-room gift time choices.
     */
    public static class PwdRoomGiftTime {
        private final List<TimeNum> timeNumList;

        public PwdRoomGiftTime(List<TimeNum> timeNumList) {
            this.timeNumList = timeNumList;
        }

        public List<TimeNum> getTimeNumList() {
            return timeNumList;
        }
    }

    private static final GiftManager INSTANCE = new GiftManager();

    private final List<Gift> gifts = new ArrayList<>();
    private final List<Gift> partnerGifts = new ArrayList<>();
    private final List<Object> tabs = new ArrayList<>();
    /** The same tabs as the base HomeTab, which the gift pages group by (made once per load). */
    private final List<HomeTab> baseTabs = new ArrayList<>();
    private final Set<Integer> interceptGifts = new HashSet<>();
    private final Set<Integer> pkGiftIds = new HashSet<>();
    private final Set<Integer> multiSelectForbidden = new HashSet<>();
    private final List<TimeNum> pwdRoomTimes = new ArrayList<>();
    private boolean needUpdate = true;
    private boolean loading;
    private boolean comboDisabled;
    private BlindBox firstBox;
    private BlindBox secondBox;

    public static GiftManager getInstance() {
        return INSTANCE;
    }

    private GiftManager() {
    }

    // ---- loading

    /**
     * Loads the gift center when asked to ({@code force}) or when the catalogue is empty or
     * marked stale; failures keep the current catalogue.
     */
    public void loadGifts(boolean force) {
        synchronized (this) {
            if (loading || (!force && !needUpdate && !gifts.isEmpty())) {
                return;
            }
            loading = true;
        }
        LiveApi.getGiftCenter().subscribe(this::setGiftList, throwable -> {
            synchronized (this) {
                loading = false;
            }
        });
    }

    public synchronized void setGiftList(GiftList giftList) {
        loading = false;
        if (giftList == null) {
            return;
        }
        gifts.clear();
        List<?> list = giftList.getGiftList();
        if (list != null) {
            for (Object item : list) {
                if (item instanceof Gift) {
                    gifts.add((Gift) item);
                }
            }
        }
        fetchComboFiles();
        tabs.clear();
        baseTabs.clear();
        if (giftList.getTabList() != null) {
            tabs.addAll(giftList.getTabList());
            // The gift list carries the tabs as model.HomeTab, which has the same JSON fields.
            List<HomeTab> converted = new com.google.gson.Gson().fromJson(
                    new com.google.gson.Gson().toJson(giftList.getTabList()),
                    new com.google.gson.reflect.TypeToken<List<HomeTab>>() { }.getType());
            baseTabs.addAll(converted);
        }
        needUpdate = false;
    }

    /**
     * The combo gift's animation files (continuousGift1..10.webp under its resource), fetched once
     * into the folder GiftComboAnimator plays them from.
     */
    private void fetchComboFiles() {
        for (Gift gift : gifts) {
            if (!GiftComboAnimator.isContinuityGift(gift.getGiftId()) || TextUtils.isEmpty(gift.getResource())) {
                continue;
            }
            File dir = FileUtil.getDir(AppHolder.getInstance(), "gift_continuous");
            for (int i = 1; i <= 10; i++) {
                File file = new File(dir, "continuousGift" + i + ".webp");
                if (!file.exists()) {
                    GiftFileDownloader.Companion.getInstance().download(gift.getResource() + "/" + file.getName(), file.getPath());
                }
            }
        }
    }

    public synchronized void setPartnerGiftList(List<Gift> list) {
        partnerGifts.clear();
        if (list != null) {
            partnerGifts.addAll(list);
        }
    }

    /**
     * Marks the catalogue stale: the next loadGifts reloads it.
     */
    public synchronized void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    // ---- lists

    public synchronized List<Gift> getGiftList() {
        return new ArrayList<>(gifts);
    }

    public synchronized List<Gift> getPartnerGiftList() {
        return new ArrayList<>(partnerGifts);
    }

    /**
     * The tabs of the gift center; the tab items as the tab list carries them.
     */
    public synchronized List<Object> getTabObjects() {
        return new ArrayList<>(tabs);
    }

    public synchronized List<HomeTab> getTabList() {
        List<HomeTab> result = new ArrayList<>(baseTabs);
        for (Object tab : tabs) {
            if (tab instanceof HomeTab) {
                result.add((HomeTab) tab);
            }
        }
        return result;
    }

    public LinkedHashMap<HomeTab, List<Gift>> getGiftMap() {
        return groupGifts(getTabList(), getGiftList());
    }

    public LinkedHashMap<HomeTab, List<Gift>> getCityGiftMap() {
        return groupCityGifts(getTabList(), getGiftList());
    }

    /**
     * The gifts of each tab, in tab order; every tab gets its (maybe empty) list.
     */
    public static <T> LinkedHashMap<T, List<Gift>> groupGifts(List<T> tabs, List<Gift> gifts) {
        LinkedHashMap<T, List<Gift>> result = new LinkedHashMap<>();
        if (tabs == null) {
            return result;
        }
        for (T tab : tabs) {
            List<Gift> ofTab = new ArrayList<>();
            if (gifts != null) {
                for (Gift gift : gifts) {
                    if (gift.getTabid() == tabId(tab)) {
                        ofTab.add(gift);
                    }
                }
            }
            result.put(tab, ofTab);
        }
        return result;
    }

    /**
     * As {@link #groupGifts}, for the city room: package gifts are left out and so are tabs
     * that end up empty.
     */
    public static <T> LinkedHashMap<T, List<Gift>> groupCityGifts(List<T> tabs, List<Gift> gifts) {
        LinkedHashMap<T, List<Gift>> result = new LinkedHashMap<>();
        List<Gift> sendable = new ArrayList<>();
        if (gifts != null) {
            for (Gift gift : gifts) {
                if (!gift.isPackageGift()) {
                    sendable.add(gift);
                }
            }
        }
        for (java.util.Map.Entry<T, List<Gift>> entry : groupGifts(tabs, sendable).entrySet()) {
            if (!entry.getValue().isEmpty()) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * The tab id of a tab item of either tab model.
     */
    static int tabId(Object tab) {
        if (tab instanceof HomeTab) {
            return ((HomeTab) tab).getTabid();
        }
        if (tab instanceof com.zalveren.miaolive.model.HomeTab) {
            return ((com.zalveren.miaolive.model.HomeTab) tab).getTabid();
        }
        return Integer.MIN_VALUE;
    }

    // ---- look-ups

    /**
     * The gift of the catalogue with this id, or null.
     */
    public synchronized Gift getGift(int giftId) {
        for (Gift gift : gifts) {
            if (gift.getGiftId() == giftId) {
                return gift;
            }
        }
        return null;
    }

    /**
     * The gift with this id in the catalogue of a platform (3: partner), or null.
     */
    public synchronized Gift getGift(int giftId, int platform) {
        if (platform == PLATFORM_PARTNER) {
            for (Gift gift : partnerGifts) {
                if (gift.getGiftId() == giftId) {
                    return gift;
                }
            }
            return null;
        }
        return getGift(giftId);
    }

    public Gift getGiftById(int giftId) {
        return getGift(giftId);
    }

    public Gift findGift(int giftId) {
        return getGift(giftId);
    }

    public Gift findGift(int giftId, int platform) {
        return getGift(giftId, platform);
    }

    /**
     * A gift not in the catalogue: the package gift or the partner gift with this id, or null.
     */
    public Gift findFallbackGift(int giftId) {
        Gift gift = GiftPropManager.getInstance(null).getGift(giftId);
        return gift != null ? gift : getGift(giftId, PLATFORM_PARTNER);
    }

    public String getGiftIconUrl(int giftId) {
        Gift gift = getGift(giftId);
        return gift == null ? "" : gift.getIcon();
    }

    public String getGiftIconPath(int giftId) {
        return getGiftIconUrl(giftId);
    }

    public Uri getGiftIconUri(int giftId) {
        String url = getGiftIconUrl(giftId);
        return TextUtils.isEmpty(url) ? Uri.EMPTY : Uri.parse(url);
    }

    public Uri getGiftUri(int giftId) {
        return getGiftIconUri(giftId);
    }

    // ---- rules

    /**
     * Whether the catalogue has a gift that the panel picks by itself.
     */
    public synchronized boolean isAutoSelectEnabled() {
        for (Gift gift : gifts) {
            if (gift.isAutoSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether a limited gift (limit above 0) is concerned; it cannot be picked from the panel.
     */
    public boolean isLimitedGift(int limit) {
        return limit > 0;
    }

    public boolean isLimited(int limit) {
        return isLimitedGift(limit);
    }

    public synchronized void setMultiSelectForbidden(Set<Integer> giftIds) {
        multiSelectForbidden.clear();
        if (giftIds != null) {
            multiSelectForbidden.addAll(giftIds);
        }
    }

    public synchronized boolean isMultiSelectForbidden(int giftId) {
        return multiSelectForbidden.contains(giftId);
    }

    public synchronized void setPkGiftIds(Set<Integer> giftIds) {
        pkGiftIds.clear();
        if (giftIds != null) {
            pkGiftIds.addAll(giftIds);
        }
    }

    public synchronized boolean isPkGift(int giftId) {
        return pkGiftIds.contains(giftId);
    }

    public synchronized boolean isComboDisabled() {
        return comboDisabled;
    }

    public synchronized void setComboDisabled(boolean comboDisabled) {
        this.comboDisabled = comboDisabled;
    }

    // ---- intercept gifts (by anchor seat)

    public synchronized void addInterceptGift(int index) {
        interceptGifts.add(index);
    }

    public synchronized void removeInterceptGift(int index) {
        interceptGifts.remove(index);
    }

    public synchronized boolean hasInterceptGift() {
        return !interceptGifts.isEmpty();
    }

    public synchronized boolean isInterceptEnabled() {
        return hasInterceptGift();
    }

    public synchronized void clearInterceptGift() {
        interceptGifts.clear();
    }

    public void clearInterceptGifts() {
        clearInterceptGift();
    }

    // ---- blind boxes and password rooms

    public synchronized BlindBox getFirstBox() {
        return firstBox;
    }

    public synchronized void setFirstBox(BlindBox firstBox) {
        this.firstBox = firstBox;
    }

    public synchronized BlindBox getSecondBox() {
        return secondBox;
    }

    public synchronized void setSecondBox(BlindBox secondBox) {
        this.secondBox = secondBox;
    }

    public synchronized void setPwdRoomTimes(List<TimeNum> times) {
        pwdRoomTimes.clear();
        if (times != null) {
            pwdRoomTimes.addAll(times);
        }
    }

    /**
     * The password-room gift time choices (one emission).
     */
    public Observable<PwdRoomGiftTime> getPwdRoomGiftTime() {
        List<TimeNum> times;
        synchronized (this) {
            times = new ArrayList<>(pwdRoomTimes);
        }
        return Observable.just(new PwdRoomGiftTime(times));
    }
}
