/*
 * Base controller that forwards beauty, filter, sticker and camera-switch requests to a capture
 * object that subclasses assign to the shared camera field. Each request is silently dropped while
 * camera is null. It also registers itself for rotation-vector sensor updates and passes every
 * reading to the camera. createParams bundles the camera and the optional status listener into an
 * EventHandler, so it gives a useful result only after a subclass has created the camera.
 */
package app.magic;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.Nullable;

import syvavan.senseme.com.effects.display.BaseCameraVideoCapture;

public abstract class BaseEffectsController implements SensorEventListener {

    protected String licenseKey;
    protected BaseCameraVideoCapture camera;
    protected Sensor rotationSensor;
    protected SensorManager sensorManager;
    protected StreamStatusListener listener;

    public BaseEffectsController(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // On Android, getDefaultSensor returns null on devices that have no sensor of this type.
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    public void addSticker(String path) {
        if (camera != null) {
            camera.addSticker(path);
        }
    }

    @Nullable
    public BaseCameraVideoCapture getCamera() {
        return camera;
    }

    public EventHandler createParams() {
        EventHandler eventHandler = new EventHandler();
        eventHandler.setCapture(camera);
        // The listener is attached only when one has been set; otherwise the handler keeps its own
        // default.
        if (listener != null) eventHandler.setListener(listener);
        return eventHandler;
    }


    public boolean isFrontCamera() {
        // With no camera yet, this reports true, so callers see the front camera by default.
        return camera == null || camera.isFontCamera();
    }

    public void stopSensor() {
        sensorManager.unregisterListener(this);
    }

    public void startSensor() {
      // Each call registers this object again at game-rate delivery, and stopSensor removes all of
      // its registrations.
      sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void setSensorEnabled(boolean enabled) {
    }

    public void setBeautyStrength(int beautyType, float strength) {
        if (camera != null) {
            camera.setBeautyStrength(beautyType, strength);
        }
    }

    public void setFilterStrength(float strength) {
        if (camera != null) {
            camera.updateFilterStrength(strength);
        }
    }

    public void addFilter(String path) {
        if (camera != null) {
            camera.addFilter(path, 0f);
        }
    }

    public void setLicenseKey(String key) {
        licenseKey = key;
    }

    public void switchCamera() {
        if (camera != null) {
            camera.switchCamera();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings that arrive before a camera exists are dropped.
        if (camera != null) camera.setSensorEvent(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
