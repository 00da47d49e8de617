package com.zalveren.miaolive.util;

/**
 * The name the live screen uses for LocationHelper: the same location request and cached fix.
 */
public class LocationUtil extends LocationHelper {

    /** The last fix, or null before the first one. */
    public static LocationInfo getLastLocation() {
        return getReadyLocation();
    }
}
