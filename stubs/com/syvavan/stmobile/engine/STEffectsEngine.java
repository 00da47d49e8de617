// Stand-in for the SenseTime STMobile effects SDK (native; not served by Maven Central): no effects are applied; only the members the program calls.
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

/** Every call succeeds (0) and changes nothing; processTexture leaves the output texture as given. */
public class STEffectsEngine {
    private static final int OK = 0;
    private int customEvent;
    private int nextPackageId = 1;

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
        return OK;
    }

    public int getBeautyMode(int param) {
        return 0;
    }

    public int setBeautyMode(int param, int mode) {
        return OK;
    }

    public float getBeautyParam(int param) {
        return 0f;
    }

    public int setBeautyParam(int param, float value) {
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
    public int addPackage(String path) {
        return nextPackageId++;
    }

    public int removeEffectById(int packageId) {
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
