// Stand-in for the Baidu Location SDK (not served by Maven Central; called by its obfuscated member names): no location is ever reported; only the members the program calls.
package com.baidu.location;

/** One location fix: j longitude, g latitude, b address, q time, h location type, o district, d city. */
public class BDLocation {
    private double longitude;
    private double latitude;
    private String address;
    private String time;
    private int locType;
    private String district;
    private String city;

    public double j() {
        return longitude;
    }

    public double g() {
        return latitude;
    }

    public String b() {
        return address;
    }

    public String q() {
        return time;
    }

    public int h() {
        return locType;
    }

    public String o() {
        return district;
    }

    public String d() {
        return city;
    }
}
