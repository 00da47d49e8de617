package com.zalveren.miaolive.manager;

import com.tg.base.model.AdInfo;
import com.zalveren.miaolive.model.AdListData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import io.reactivex.rxjava3.core.Observable;

/**
 * The app's ads (banners of the home lists, ad windows of home and rooms). loadAdData loads them
 * and keeps the last answer, which getHomeAdWindows/getRoomAdWindows read. The load goes through
 * the source set with {@link #setSource}; without one the kept answer (or nothing) is replayed.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private volatile AdListData adData;
    private volatile Supplier<Observable<AdListData>> source;
    private volatile List<AdInfo> roomAdWindows = new ArrayList<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private AdManager() {
    }

    /**
     * Where the ads come from (the ad list request of the API).
     */
    public void setSource(Supplier<Observable<AdListData>> source) {
        this.source = source;
    }

    public Observable<AdListData> loadAdData() {
        Supplier<Observable<AdListData>> current = source;
        if (current == null) {
            AdListData cached = adData;
            return cached == null ? Observable.empty() : Observable.just(cached);
        }
        return current.get().doOnNext(data -> adData = data);
    }

    public AdListData getAdData() {
        return adData;
    }

    /**
     * The ad windows of home; never null.
     */
    public List<AdInfo> getHomeAdWindows() {
        AdListData data = adData;
        return data == null ? new ArrayList<>() : adInfos(data.getHomeAdWindow());
    }

    /**
     * The ad windows of rooms; never null. The ad answer carries none yet, so these are the ones
     * set with {@link #setRoomAdWindows}.
     */
    public List<AdInfo> getRoomAdWindows() {
        return new ArrayList<>(roomAdWindows);
    }

    public void setRoomAdWindows(List<AdInfo> windows) {
        roomAdWindows = windows == null ? new ArrayList<>() : new ArrayList<>(windows);
    }

    private static List<AdInfo> adInfos(List<?> list) {
        List<AdInfo> result = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                if (item instanceof AdInfo) {
                    result.add((AdInfo) item);
                }
            }
        }
        return result;
    }

    /**
     * Records the day a poster of this type (1 home, 2 room) was shown.
     */
    public void savePosterTime(int type, int day) {
        PosterManager.getInstance().savePosterTime(type, day);
    }
}
