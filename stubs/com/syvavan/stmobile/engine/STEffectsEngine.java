// Stand-in for the SenseTime STMobile effects SDK (native; not served by Maven Central): no effects are drawn; it keeps what the program sets (beauty strengths, params, modes, packages); only the members the program calls.
package com.syvavan.stmobile.engine;

import android.content.Context;
import android.hardware.SensorEvent;

import com.syvavan.stmobile.engine.a.f_2;
import com.syvavan.stmobile.engine.a.g_2;
import com.syvavan.stmobile.model.STEffect3DBeautyPartInfo;
import com.syvavan.stmobile.model.STEffectBeautyInfo;
import com.syvavan.stmobile.model.STEffectTexture;
import com.syvavan.stmobile.model.STEffectTryonInfo;
import com.syvavan.stmobile.model.STImage;

/**
 * Every call succeeds (0); processTexture leaves the output texture as given. Beauty strengths,
 * params and modes and the loaded packages are kept as set and read back.
 */
public class STEffectsEngine {
    private static final int OK = 0;
    private int customEvent;
    private int nextPackageId = 1;
    private final java.util.Map<Integer, Float> strengths = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Map<Integer, Float> params = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Map<Integer, Integer> modes = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Map<Integer, String> packages = new java.util.concurrent.ConcurrentHashMap<>();

    public static void setEnv(String libDir) {
    }

    public int init(Context context, int renderMode) {
        return OK;
    }

    public void release() {
    }

    public int processTexture(f_2 input, g_2 output) {
        return OK;
    }

    public void resetDetect() {
    }

    public void setShowOrigin(boolean showOrigin) {
    }

    public void setSensorEvent(SensorEvent event) {
    }

    public void enableOutputHumanAction(boolean enable) {
    }

    public void enableOutputEffectImageBuffer(boolean enable) {
    }

    public void setFaceMeshList() {
    }

    /**
     * The model file is never read here, so a missing or broken path still returns 0, whereas the
     * SenseTime SDK loads the model and reports a failure code.
     */
    public int loadSubModel(String modelPath) {
        return OK;
    }

    public int loadAnimalSubModel(String modelPath) {
        return OK;
    }

    public void addHumanDetectConfig(long config) {
    }

    public void removeHumanDetectConfig(long config) {
    }

    /**
     * This always returns 0, so no detection is ever requested; in the SenseTime SDK it reports
     * the detections that the loaded effects need.
     */
    public long getHumanDetectConfig() {
        return 0;
    }

    public long getHumanTriggerActions() {
        return 0;
    }

    public int getCustomEvent() {
        return customEvent;
    }

    public void setCustomEvent(int event) {
        customEvent = event;
    }

    public void setDetectParams(int type, float value) {
    }

    public int setEffectParams(int type, float value) {
        return OK;
    }

    /**
     * The path is ignored and no beauty resource is loaded, unlike the SenseTime SDK, which loads
     * one from it.
     */
    public int setBeauty(int type, String path) {
        return OK;
    }

    public int setBeautyFromBuffer(int type, byte[] buffer) {
        return OK;
    }

    public int setBeautyFromSDPath(int type, String path) {
        return OK;
    }

    public int setBeautyStrength(int type, float strength) {
        strengths.put(type, strength);
        return OK;
    }

    /** The strength last set for the beauty type, 0 when none was. */
    public float getBeautyStrength(int type) {
        Float strength = strengths.get(type);
        return strength == null ? 0f : strength;
    }

    public int getBeautyMode(int param) {
        Integer mode = modes.get(param);
        return mode == null ? 0 : mode;
    }

    public int setBeautyMode(int param, int mode) {
        modes.put(param, mode);
        return OK;
    }

    public float getBeautyParam(int param) {
        Float value = params.get(param);
        return value == null ? 0f : value;
    }

    public int setBeautyParam(int param, float value) {
        params.put(param, value);
        return OK;
    }

    public STEffectBeautyInfo[] getOverlappedBeauty() {
        return new STEffectBeautyInfo[0];
    }

    public STEffect3DBeautyPartInfo[] get3DBeautyParts() {
        return new STEffect3DBeautyPartInfo[0];
    }

    public int set3dBeautyPartsStrength(STEffect3DBeautyPartInfo[] parts, int count) {
        return OK;
    }

    public STEffectTryonInfo getTryOnParam(int type) {
        return new STEffectTryonInfo();
    }

    public int setTryOnParam(STEffectTryonInfo info, int type) {
        return OK;
    }

    /** Returns a new package id. */
    public synchronized int addPackage(String path) {
        packages.put(nextPackageId, path);
        return nextPackageId++;
    }

    /** The paths of the packages loaded and not removed. */
    public java.util.Collection<String> getPackages() {
        return packages.values();
    }

    public int removeEffectById(int packageId) {
        packages.remove(packageId);
        return OK;
    }

    public int replayPackageById(int packageId) {
        return OK;
    }

    public int setPackageBeautyGroupStrength(int packageId, int group, float strength) {
        return OK;
    }

    public int changeBg(int packageId, STImage image) {
        return OK;
    }

    public int changeBg2(int packageId, STEffectTexture texture) {
        return OK;
    }
}
