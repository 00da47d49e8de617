package com.zalveren.miaolive.model.prop;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the user's prop (package) items for the gift panel. update is true once the prop list has
 * been (re)loaded and the panel should show its prop tab; initGiftData asks for a reload.
 */
public final class PropManager {

    public static volatile boolean update;

    private static PropManager instance;

    private final Context context;

    /** The user's prop items by id, as the room messages last reported them. */
    private final Map<Integer, PropGift.PropModel> props = new LinkedHashMap<>();

    private PropManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PropManager getPropManager(Context context) {
        if (instance == null) {
            instance = new PropManager(context);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /** Marks the prop list for reloading: the panel shows the prop tab on its next refresh. */
    public void initGiftData() {
        update = true;
    }

    /** Stores or replaces one prop item (room message 3119). */
    public synchronized void updatePropItem(PropGift.PropModel model) {
        if (model != null) {
            props.put(model.getId(), model);
        }
    }

    /** Stores every prop item of an update (room message 20701). */
    public synchronized void updateProp(UpdateProp updateProp) {
        List<PropGift.PropModel> models = updateProp == null ? null : updateProp.getPropItemModels();
        if (models == null) {
            return;
        }
        for (PropGift.PropModel model : models) {
            updatePropItem(model);
        }
    }
}
