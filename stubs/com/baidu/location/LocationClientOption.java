// Stand-in for the Baidu Location SDK (not served by Maven Central; called by its obfuscated member names): no location is ever reported; only the members the program calls.
package com.baidu.location;

/** k location mode, i coordinate type, m scan span, j open GPS, l need address. */
public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    private LocationMode mode;
    private String coorType;
    private int scanSpan;
    private boolean openGps;
    private boolean needAddress;

    public void k(LocationMode mode) {
        this.mode = mode;
    }

    public void i(String coorType) {
        this.coorType = coorType;
    }

    public void m(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void j(boolean openGps) {
        this.openGps = openGps;
    }

    public void l(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
