package com.zalveren.miaolive.manager;

import android.content.Context;

import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftList;
import com.zalveren.miaolive.model.prop.UpdateProp;
import com.zalveren.miaolive.net.LiveApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The signed-in user's package (props and package gifts), loaded with
 * {@link LiveApi#getPackageGiftList()} and kept up to date by the room's prop-update messages.
 * {@link #propReady} says the room has announced the props; {@link #needRefreshPackage} that the
 * package changed while the gift panel was closed.
 */
public class GiftPropManager {

    /**
     * The card prop, kept while it has stock even when an update leaves it out.
     */
    public static final int CARD_ID = 99;

    public static volatile boolean propReady;
    public static volatile boolean needRefreshPackage;

    private static GiftPropManager instance;

    private final List<Gift> giftList = new ArrayList<>();

    public static synchronized GiftPropManager getInstance(Context context) {
        if (instance == null) {
            instance = new GiftPropManager();
        }
        return instance;
    }

    private GiftPropManager() {
    }

    /**
     * Loads the package; on failure the current list is kept.
     */
    public void load() {
        LiveApi.getPackageGiftList().subscribe(this::setGiftList, throwable -> {
        });
    }

    /**
     * Reloads the package (the panel does so when its copy is older than half an hour).
     */
    public void loadAppConfig() {
        load();
    }

    private void setGiftList(GiftList list) {
        synchronized (giftList) {
            giftList.clear();
            if (list != null && list.getGiftList() != null) {
                for (Object item : list.getGiftList()) {
                    if (item instanceof Gift) {
                        Gift gift = (Gift) item;
                        gift.setPackageGift(true);
                        giftList.add(gift);
                    }
                }
            }
        }
        needRefreshPackage = true;
    }

    /**
     * The live package list; callers may clear it.
     */
    public List<Gift> getGiftList() {
        return giftList;
    }

    /**
     * New counts of the props: each prop takes the count of its id in the update and leaves the
     * package at 0 or when the update does not name it; the card stays while it has stock.
     */
    public void updateProp(UpdateProp updateProp) {
        if (updateProp == null || updateProp.getPropItemModels() == null) {
            return;
        }
        synchronized (giftList) {
            Iterator<Gift> iterator = giftList.iterator();
            while (iterator.hasNext()) {
                Gift gift = iterator.next();
                boolean found = false;
                for (Object item : updateProp.getPropItemModels()) {
                    if (intOf(item, "getId") == gift.getGiftId()) {
                        gift.setNum(intOf(item, "getNum"));
                        found = true;
                        break;
                    }
                }
                if (!found && gift.getGiftId() == CARD_ID && gift.getNum() > 0) {
                    continue;
                }
                if (!found || gift.getNum() == 0) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * An int property of a prop item of an update (id, num); -1 when it has none.
     */
    private static int intOf(Object item, String getter) {
        if (item == null) {
            return -1;
        }
        try {
            Object value = item.getClass().getMethod(getter).invoke(item);
            return value instanceof Number ? ((Number) value).intValue() : -1;
        } catch (ReflectiveOperationException e) {
            return -1;
        }
    }

    public void applyPropUpdate(UpdateProp updateProp) {
        updateProp(updateProp);
    }

    /**
     * The package gift with this id, or null.
     */
    public Gift getGift(int giftId) {
        synchronized (giftList) {
            for (Gift gift : giftList) {
                if (gift.getGiftId() == giftId) {
                    return gift;
                }
            }
        }
        return null;
    }

    /**
     * Where the icon of a gift is kept on the device.
     */
    public String getGiftIconPath(int giftId) {
        return GiftImageCache.getInstance(null).getGiftImagePath(giftId);
    }
}
