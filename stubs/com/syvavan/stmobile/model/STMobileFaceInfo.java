// Stand-in for the SenseTime STMobile effects SDK (native; not served by Maven Central): no effects are applied; only the members the program calls.
package com.syvavan.stmobile.model;

public class STMobileFaceInfo {
    public Face106 face106;

    public static class Face106 {
        private int id;

        public int getID() {
            return id;
        }
    }
}
