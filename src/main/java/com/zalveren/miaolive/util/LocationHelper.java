/*
 * Wraps a single location client held in static fields. requestLocation creates and configures the
 * client on first use, then starts a request unless one is already pending. When
 * LocationCallback.c receives a BDLocation, it copies the fields into the shared LocationInfo,
 * calls the client's a0 and clears the pending flag. It then hands the location to the listener
 * set through setLocationCallback and drops that listener. getReadyLocation exposes the last
 * result only when its type code is accepted.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.c_2;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.tg.base.util.ToastUtils;

/**
 * 管理位置的帮助类
 */

public class LocationHelper {
    private static LocationClient locationClient;
    private static LocationInfo lastLocation;
    /**
     * True from a request until LocationCallback.c runs; while it is true, further requests return
     * early.
     */
    private static boolean locating;
    private static boolean initialized;
    /**
     * One-shot listener, cleared after it receives one location.
     */
    private static c_2 locationCallback;

    /**
     * Null before the first request, and whenever the stored type code is not accepted by
     * isLocationValid.
     */
    public static LocationInfo getReadyLocation() {
        return lastLocation != null && lastLocation.isLocationValid() ? lastLocation : null;
    }

    private static void initClient(Context context) {
        // Runs once per process. The client is built on the application context, so it does not
        // keep the caller's Activity.
        if (!initialized) {
            initialized = true;
            locationClient = new LocationClient(context.getApplicationContext(), buildLocationOption());
            locationClient.X(new LocationCallback());
            // Created empty here, so LocationCallback.c can write into it without a null check.
            lastLocation = new LocationInfo();
        }
    }

    private static LocationClientOption buildLocationOption() {

        LocationClientOption locationOption = new LocationClientOption();
        locationOption.k(LocationClientOption.LocationMode.Hight_Accuracy);
        locationOption.i("bd09ll");
        locationOption.m(0);
        locationOption.j(true);
        locationOption.l(true);

        return locationOption;
    }

    /**
     * Replaces any earlier listener that has not yet received a location.
     */
    public static void setLocationCallback(c_2 callback) {
        locationCallback = callback;
    }

    public static void requestLocation(Context context) {
        if (!initialized) {
            initClient(context);
        }
        if (locating) {
            return;
        }
        locating = true;
        // The GPS check and toast are skipped for the application context. With GPS off, the
        // request still goes ahead.
        if (!(context instanceof AppHolder)) {
            LocationManager lm = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
            boolean enableGPS = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!enableGPS) {
                ToastUtils.showStringRes(R.string.gps_not_open);
            }
        }
        locationClient.Z();
    }

    public static class LocationInfo {
        private double longitude;
        private double latitude;
        private String address;
        private String time;
        private int locType;
        private String city;
        private String district;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        /**
         * Accepts only the three listed type codes; any other value, including the default 0, is
         * invalid.
         */
        public boolean isLocationValid() {
            return locType == 61 || locType == 161 || locType == 66;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLocType(int locType) {
            this.locType = locType;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public String toString() {
            // City and district are stored but left out of this text.
            return "Location{"
                    + "address=" + address
                    + ", longitude=" + longitude
                    + ", latitude=" + latitude
                    + ", locType=" + locType
                    + ", time='" + time + '\''
                    + '}';
        }


    }

    private static class LocationCallback extends c_2 {
        @Override
        public void c(BDLocation location) {
            lastLocation.setLongitude(location.j());
            lastLocation.setLatitude(location.g());
            lastLocation.setAddress(location.b());
            lastLocation.setTime(location.q());
            lastLocation.setLocType(location.h());
            lastLocation.setDistrict(location.o());
            lastLocation.setCity(location.d());
            locationClient.a0();
            locating = false;
            if (locationCallback != null) {
                locationCallback.c(location);
                locationCallback = null;
            }
        }
    }

}
