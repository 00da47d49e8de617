// Stand-in for the SenseTime STMobile effects SDK (native; not served by Maven Central): no effects are applied; only the members the program calls.
package com.syvavan.stmobile.model;

public class STEffectsTryOnRegionInfo {
    private int regionId;
    private STColor color;
    private float strength;

    public int getRegionId() {
        return regionId;
    }

    public void setColor(STColor color) {
        this.color = color;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }
}
