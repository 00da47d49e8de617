/*
 * Concrete controller that, in startPreview, checks the license key and then builds a CameraRender
 * on the given GLSurfaceView. It turns on beautify and filter, attaches the frame callback and
 * starts the accelerometer. setLicenseKey and setFrameCallback must be called before startPreview,
 * because their values are read only there. startSensor and stopSensor also resume and pause the
 * camera and the accelerometer, and a paused flag makes sure a resume happens only after an
 * earlier stop.
 */
package app.magic;

import android.content.Context;
import android.opengl.GLSurfaceView;

import syvavan.senseme.com.effects.display.BaseCameraVideoCapture;
import syvavan.senseme.com.effects.display.CameraRender;
import syvavan.senseme.com.effects.utils.Accelerometer;
import syvavan.senseme.com.effects.utils.STLicenseUtils;

public class EffectsCameraController extends BaseEffectsController {

    private Context context;
    private GLSurfaceView surfaceView;
    private BaseCameraVideoCapture.TextureFrameCallback frameCallback;
    private Accelerometer accelerometer;
    private int width;
    private int height;
    private int rotation;
    /**
     * This is set by stopSensor and cleared by startSensor, so the first startSensor after
     * startPreview does not call onResume a second time.
     */
    private boolean paused = false;

    public EffectsCameraController(Context context, GLSurfaceView view, int width, int height, int rotation) {
        super(context);
        this.context = context;
        this.surfaceView = view;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    @Override
    public void stopSensor() {
        super.stopSensor();

        if (accelerometer != null) {
            accelerometer.stop();
        }
        if (camera != null) {
            camera.onPause();
        }

        paused = true;
    }

    @Override
    public void startSensor() {
        super.startSensor();
        // The resume runs only after a stopSensor, which pairs each onPause with one onResume.
        if (paused) {
            if (accelerometer != null) {
                accelerometer.start();
            }
            if (camera != null) {
                camera.onResume();
            }
        }
        paused = false;
    }

    public void setFrameCallback(BaseCameraVideoCapture.TextureFrameCallback callback) {
        // A callback set after startPreview does not reach a camera that already exists.
        this.frameCallback = callback;
    }

    public void startPreview() {

        // This uses whatever setLicenseKey stored, which is null if it was never called, and the
        // return value is not checked.
        STLicenseUtils.checkLicense(context, licenseKey);

        accelerometer = new Accelerometer(context);
        camera = new CameraRender(context, null, surfaceView, width, height, rotation);
        // createParams reads the camera field, so this step has to follow the assignment on the
        // line above.
        camera.setHandler(createParams());
        camera.enableBeautify(true);
        camera.enableFilter(true);
        camera.setTextureFrameCallback(frameCallback);
        camera.onResume();
        accelerometer.start();
    }
}
