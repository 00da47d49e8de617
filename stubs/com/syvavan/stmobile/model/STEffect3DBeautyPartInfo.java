// Stand-in for the SenseTime STMobile effects SDK (native; not served by Maven Central): no effects are applied; only the members the program calls.
package com.syvavan.stmobile.model;

public class STEffect3DBeautyPartInfo {
    private String nameStr = "";
    private float strength;

    public String getNameStr() {
        return nameStr;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }
}
