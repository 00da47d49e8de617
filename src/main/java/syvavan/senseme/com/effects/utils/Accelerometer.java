/*
 * Turns accelerometer readings into a quarter-turn direction kept in a static field, so
 * getDirection works without an instance. start registers the listener with the default
 * accelerometer at normal rate, and stop removes it. Between those calls each reading may update
 * the direction, and after stop the last value stays.
 */
package syvavan.senseme.com.effects.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tracks the device orientation from the accelerometer while started, as the effects engine needs
 * it to find faces in a turned picture. getDirection gives 0..3 (quarter turns).
 */
public class Accelerometer {

    /**
     * Shared by every instance; it is 0 before any reading arrives.
     */
    private static int direction = 0;

    private final SensorManager sensorManager;
    private boolean started;

    private final SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            // A reading counts only when either axis exceeds 3 m/s². A device lying flat leaves
            // the last direction unchanged. Example: x=0.5, y=9.8 gives 1.
            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                if (Math.abs(x) > Math.abs(y)) {
                    direction = x > 0 ? 0 : 2;
                } else {
                    direction = y > 0 ? 1 : 3;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public Accelerometer(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        if (started || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // started is true only if registration succeeded, so stop unregisters only in that
            // case.
            started = sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (!started) {
            return;
        }
        sensorManager.unregisterListener(listener);
        started = false;
    }

    public static int getDirection() {
        return direction;
    }
}
