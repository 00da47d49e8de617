package com.zalveren.miaolive.manager;

import android.content.Context;

import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.HomeTab;
import com.zalveren.miaolive.util.LocationHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The gift catalogue of {@link GiftManager} as the newer gift panels read it (tabs of
 * {@link HomeTab}). The city flag picks the city room's catalogue, which leaves out package
 * gifts and empty tabs; the city catalogue depends on the user's location, which startLocation
 * asks for.
 */
public class GiftCache {

    private static GiftCache instance;

    private final Context context;

    public static synchronized GiftCache getInstance(Context context) {
        if (instance == null) {
            instance = new GiftCache(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    private GiftCache(Context context) {
        this.context = context;
    }

    private static List<HomeTab> tabsOf(List<Object> items) {
        List<HomeTab> result = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof HomeTab) {
                result.add((HomeTab) item);
            }
        }
        return result;
    }

    public List<Gift> getGifts() {
        return GiftManager.getInstance().getGiftList();
    }

    /**
     * The tabs of the catalogue; with {@code city} only the tabs of the city catalogue.
     */
    public List<HomeTab> getTabs(boolean city) {
        List<HomeTab> tabs = tabsOf(GiftManager.getInstance().getTabObjects());
        if (!city) {
            return tabs;
        }
        return new ArrayList<>(GiftManager.groupCityGifts(tabs, getGifts()).keySet());
    }

    public List<HomeTab> getTabList(boolean city) {
        return getTabs(city);
    }

    public LinkedHashMap<HomeTab, List<Gift>> getGiftMap() {
        return buildGiftsByTab(getTabs(false), getGifts());
    }

    public LinkedHashMap<HomeTab, List<Gift>> getGiftsByTab() {
        return getGiftMap();
    }

    public LinkedHashMap<HomeTab, List<Gift>> groupByTab(List<HomeTab> tabs, List<Gift> gifts) {
        return buildGiftsByTab(tabs, gifts);
    }

    public static LinkedHashMap<HomeTab, List<Gift>> buildGiftsByTab(List<HomeTab> tabs, List<Gift> gifts) {
        return GiftManager.groupGifts(tabs, gifts);
    }

    /**
     * Asks for the user's location (after the location permission was granted).
     */
    public void startLocation() {
        if (context != null) {
            LocationHelper.requestLocation(context);
        }
    }
}
