package com.zalveren.miaolive.manager;

import android.content.Context;
import android.util.SparseArray;

import com.zalveren.miaolive.model.PropsInfo;

/**
 * Catalogue of the props with an animation, by kind and id: mounts (type 1), avatar frames
 * (type 2) and enter effects (type 3). The room and the user cards look the animation of a
 * user's prop up here.
 */
public class EnterEffectManager {

    public static final int TYPE_MOUNT = 1;
    public static final int TYPE_FRAME = 2;
    public static final int TYPE_ENTER_EFFECT = 3;

    private static final EnterEffectManager INSTANCE = new EnterEffectManager();

    private final SparseArray<SparseArray<PropsInfo>> props = new SparseArray<>();
    private Context context;

    public static EnterEffectManager getInstance() {
        return INSTANCE;
    }

    private EnterEffectManager() {
    }

    /**
     * Keeps the application context for later loads; the catalogue is filled through
     * {@link #putProps}.
     */
    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void putProps(int type, int id, PropsInfo info) {
        SparseArray<PropsInfo> ofType = props.get(type);
        if (ofType == null) {
            ofType = new SparseArray<>();
            props.put(type, ofType);
        }
        if (info == null) {
            ofType.remove(id);
        } else {
            ofType.put(id, info);
        }
    }

    /**
     * The prop of this kind and id, or null (also for id 0, no prop).
     */
    public synchronized PropsInfo getPropsInfo(int id, int type) {
        if (id <= 0) {
            return null;
        }
        SparseArray<PropsInfo> ofType = props.get(type);
        return ofType == null ? null : ofType.get(id);
    }

    public PropsInfo findEffect(int id, int type) {
        return getPropsInfo(id, type);
    }

    public synchronized void clear() {
        props.clear();
    }
}
