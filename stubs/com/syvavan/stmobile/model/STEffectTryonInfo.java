// Stand-in for the SenseTime STMobile effects SDK (native; not served by Maven Central): no effects are applied; only the members the program calls.
package com.syvavan.stmobile.model;

public class STEffectTryonInfo {
    private STColor color;
    private int lipFinishType;
    private float strength;
    private float highlight;
    private float midtone;
    private float lineWidthRatio;
    private STEffectsTryOnRegionInfo[] regionInfo = new STEffectsTryOnRegionInfo[0];

    public void setColor(STColor color) {
        this.color = color;
    }

    public void setLipFinishType(int lipFinishType) {
        this.lipFinishType = lipFinishType;
    }

    public STEffectsTryOnRegionInfo[] getRegionInfo() {
        return regionInfo;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public void setHighlight(float highlight) {
        this.highlight = highlight;
    }

    public void setMidtone(float midtone) {
        this.midtone = midtone;
    }

    public void setLineWidthRatio(float lineWidthRatio) {
        this.lineWidthRatio = lineWidthRatio;
    }
}
