// Stand-in for the FaceUnity Nama beauty SDK (native; not served by Maven Central): no effects are drawn; only the members the program calls.
package com.faceunity.wrapper;

public class faceunity {
    private faceunity() {
    }

    public static void fuDestroyAllItems() {
    }

    public static void fuOnDeviceLost() {
    }

    public static int fuItemSetParam(int item, String name, double value) {
        return 0;
    }

    public static int fuItemSetParam(int item, String name, String value) {
        return 0;
    }

    /** Returns the input texture unchanged. */
    public static int fuDualInputToTexture(byte[] img, int texId, int flags, int w, int h, int frameId, int[] items) {
        return texId;
    }
}
