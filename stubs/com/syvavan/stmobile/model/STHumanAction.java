// Stand-in for the SenseTime STMobile effects SDK (native; not served by Maven Central): no effects are applied; only the members the program calls.
package com.syvavan.stmobile.model;

public class STHumanAction {
    public int faceCount;
}
