/*
 * Drives a camera preview with beauty and filter effects and streams it. start builds a
 * GLSurfaceView inside a new FrameLayout and, in a runnable posted to that layout, opens the
 * CameraRender and the accelerometer; startPushWithUrls enables pushing, starts the RtmpStreamer
 * session and creates the StreamMuxer with its VideoEncoder. Encoded video frames arrive in
 * streamListener and audio buffers in engineListener, and each callback copies its bytes and
 * pushes them to the current session. The volatile state field is shared by these callbacks and
 * the lifecycle methods, and both callbacks drop data while it is IDLE.
 */
package app.magic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import media.audio.capture.core.AudioRecorder;
import media.stream.codec.core.callback.EncodedFrameCallback;
import media.stream.codec.core.encoder.MediaEncoder;
import media.stream.codec.core.encoder.StreamMuxer;
import media.stream.codec.core.encoder.VideoEncoder;
import media.stream.codec.core.util.EncoderSetup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import syvavan.senseme.com.effects.display.CameraRender;
import syvavan.senseme.com.effects.utils.Accelerometer;
import syvavan.senseme.com.effects.utils.LogUtils;
import syvavan.senseme.com.effects.utils.STLicenseUtils;

public class MagicModule extends BaseEffectsController {
  /**
   * These values are only stored by setStreamConfig; dataType starts as DataType_10Min.
   */
  public static final int DataType_Normal = 1;
  public static final int DataType_Warning = 2;
  public static final int DataType_10Min = 3;

  /**
   * Here only AVSTATUS_ENCODER_OPEN_FAIL is raised, by startPush; any other code reaches
   * StatusListener.onStatus as forwarded unchanged from AudioRecorder.
   */
  public static final int AVSTATUS_ENCODER_OPEN_FAIL = 0;
  public static final int AVSTATUS_CAMERA_OPEN_FAIL = 1;
  public static final int AVSTATUS_AUDIO_OPEN_FAIL = 2;
  public static final int RTMP_CONNECT_FAIL = 3;
  public static final int RTMP_CONNECT_SUCCESS = 4;
  public static final int RTMP_CONNECTION_CLOSED = 5;
  public static final int RTMP_CONNECT_NEED_REQUEST_IP = 6;

  /**
   * startPush returns at once unless this is true; enable sets it and disable clears it.
   */
  protected boolean enabled;

  private int STATE_IDLE = 0;
  private int STATE_RUNNING = 1;
  private int STATE_PAUSED = 2;

  private Activity activity = null;
  private FrameLayout previewLayout;
  private ViewGroup rootContainer;
  private GLSurfaceView glView = null;
  private Accelerometer accelerometer = null;
  private long startTime = 0;
  /**
   * Each audio buffer adds 23 here, whatever its length; stopAll resets it to 0.
   */
  private long byteCount = 0;
  private long elapsedMillis = 0;
  private int videoBitrateKbps = 600;
  private int fps = 20;
  /**
   * It becomes RUNNING in start's posted runnable and in startSensor, PAUSED in stopSensor, and
   * IDLE in stopAll.
   */
  private volatile int state = STATE_IDLE;
  /**
   * stopAll sets this to null, and start creates a new one.
   */
  private RtmpStreamer session = new RtmpStreamer();
  private int inputWidth = 0;
  private int inputHeight = 0;
  private String serverIp = "0.0.0.0";
  private boolean hasVideo = false;
  private String rtmpIp = "0.0.0.0";
  private String backupIp = "0.0.0.0";
  private int dataType = DataType_10Min;
  private String pushUrl = null;

  private AudioRecorder engine;

  private StatusListener statusListener;
  private int licenseType;
  private List<String> stickerPaths;

  /**
   * The bitrate is converted to bits per second, so 600 kbps gives 600000; width, height,
   * frameRate and bitrate are later passed to the VideoEncoder in startPush.
   */
  public MagicModule(Activity activity, ViewGroup rootContainer, int width, int height, int videoBitrateKbps, int fps) {
    super(activity);
    this.width = width;
    this.height = height;
    this.frameRate = fps;
    this.bitrate = videoBitrateKbps * 1000;
    inputWidth = width;
    inputHeight = height;
    this.activity = activity;
    this.rootContainer = rootContainer;
    this.videoBitrateKbps = videoBitrateKbps;
    this.fps = fps;
    EncoderSetup.init(activity);
  }

  /**
   * The camera is detached from the encoder before the muxer stops. The reference is cleared under
   * lock, so the double-checked creation in startPush then builds a fresh muxer.
   */
  private void releaseStreamer() {
    if (camera != null) {
      camera.setVideoEncoder(null);
    }
    if (streamer != null) {
      synchronized (lock) {
        streamer.stop();
        streamer = null;
      }
    }
    System.gc();
  }

  public void stop() {
    stopAll();
  }

  /**
   * The layout is captured in a local because the field is cleared at once, before the posted
   * runnable runs. A second call therefore returns early, while view removal and camera teardown
   * happen on the layout's thread.
   */
  public void releasePreview() {
    if (previewLayout == null) return;
    final FrameLayout layout = previewLayout;
    previewLayout.post(new Runnable() {
      @Override
      public void run() {
        layout.removeAllViews();
        ((ViewGroup) layout.getParent()).removeView(layout);
        if (camera != null) {
          camera.onPause();
          camera.onDestroy();
        }
        camera = null;
        previewLayout = null;
      }
    });
    previewLayout = null;
  }

  /**
   * The session is reset only while it is active, and the object is kept for reuse; stopAll, by
   * contrast, sets it to null.
   */
  public void release() {
    disable();
    if (session != null && session.isActive()) {
      session.reset();
    }
  }

  public int getFps() {
    // Returns 0 when there is no camera; otherwise the frame rate is truncated to int.
    return (camera != null) ? (int) (camera.getFpsInfo()) : 0;
  }

  /**
   * Once session is null, later audio and video callbacks return early, and only start creates a
   * new session. camera itself is left non-null here; releasePreview clears it.
   */
  public void stopAll() {
    state = STATE_IDLE;
    byteCount = 0;
    startTime = 0;
    elapsedMillis = 0;
    if (engine != null) {
      engine.stop();
    }
    if (camera != null) {
      camera.onPause();
      camera.onDestroy();
    }
    if (accelerometer != null) {
      accelerometer.stop();
    }
    clearFrameListeners();
    if (session != null) {
      session.reset();
      session = null;
    }
  }

  public void clearFrameListeners() {
    this.frameListeners.clear();
  }

  /**
   * A null ip, backupIp or url keeps the previous value, while licenseType and dataType are always
   * overwritten.
   */
  public void setStreamConfig(int licenseType, String ip, String backupIp, int dataType, String url) {
    this.licenseType = licenseType;
    if (ip != null) {
      rtmpIp = ip;
    }
    if (backupIp != null) {
      this.backupIp = backupIp;
    }
    this.dataType = dataType;
    if (url != null) {
      pushUrl = url;
    }
  }

  public void setStatusListener(final StatusListener listener) {
    this.statusListener = listener;
  }

  /**
   * The shorter side over the longer side is compared with 9:16, and the view is widened or
   * heightened and centred by a negative translation. For example, 1080x2340 gives a ratio of
   * about 0.4615, so realWidth becomes 1.21875 × 1080, about 1316, and translationX becomes (1080
   * − 1316) / 2 = −118.
   */
  public void adjustAspect(float width, float height) {
    if (previewLayout == null || glView == null) {
      return;
    }
    // Stretch the preview so that it keeps a 9:16 ratio and centre it
    float criteria = 0.5625f;
    float aspectRatio;
    float realWidth, realHeight;
    float off;
    if (width < height) {
      aspectRatio = width / height;
    }
    else {
      aspectRatio = height / width;
    }
    realWidth = width;
    realHeight = height;
    // The tolerance keeps float noise from resizing a view that is already at 9:16.
    if (aspectRatio - criteria > 0.00001) {
      realHeight = (int)((aspectRatio  / criteria) * height);
    }
    else if (criteria - aspectRatio > 0.00001) {
      realWidth = (int)((criteria / aspectRatio) * width);
    }
    // A translation is set only when that side grew, so an offset from an earlier call stays
    // otherwise.
    if (realHeight > height) {
      off = (height - realHeight) / (float)2;
      glView.setTranslationY(off);
    }
    if (realWidth > width) {
      off = (width - realWidth) / 2.0f;
      glView.setTranslationX(off);
    }
    ViewGroup.LayoutParams params = glView.getLayoutParams();
    params.width = (int)realWidth;
    params.height = (int)realHeight;
    glView.setLayoutParams(params);
    glView.invalidate();
  }

  public void pauseEngine() {
    if (engine != null) {
      engine.pause();
    }
  }

  public void startPushWithUrl(String sticker) {
    startPushWithUrls(Collections.singletonList(sticker));
  }

  /**
   * The session starts only if it is not already active, and its URL index is reset to 0 first.
   * enable must run before startPush, or startPush does nothing.
   */
  public void startPushWithUrls(List<String> stickers) {
    stickerPaths = stickers;
    enable();
    if (null != session && !session.isActive()) {
      session.setUrlIndex(0);
      session.start(stickerPaths);
    }
    startPush();
  }

  /**
   * Set once in the constructor and read when the VideoEncoder is built.
   */
  private int width, height;
  private int frameRate, bitrate;

  public void start() {
    // A failed license check only shows a toast; setup goes on.
    if (!STLicenseUtils.checkLicense(activity, licenseKey)) {
      Toast.makeText(activity, "Check License！", Toast.LENGTH_SHORT).show();
    }
    glView = new GLSurfaceView(activity);

    previewLayout = new FrameLayout(activity);
    if (rootContainer != null) {
      rootContainer.addView(previewLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    else {
      activity.addContentView(previewLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // The recorder is created here but not started.
    engine = new AudioRecorder(engineListener);

    // The size is read inside a runnable posted to the new layout, after it has been attached,
    // because a view that has not been laid out reports a width and height of 0.
    previewLayout.post(new Runnable() {
      @Override
      public void run() {
        float layoutWidth = previewLayout.getWidth();
        float layoutHeight = previewLayout.getHeight();
        float realWidth = layoutWidth;
        float realHeight = layoutHeight;
        float criteria = 0.5625f;
        float aspectRatio;
        float off;
        if (realWidth < realHeight) {
          aspectRatio = realWidth / realHeight;
        }
        else {
          aspectRatio = realHeight / realWidth;
        }
        if (aspectRatio - criteria > 0.00001) {
          realHeight = (int)((aspectRatio  / criteria) * realHeight);
        }
        else if (criteria - aspectRatio > 0.00001) {
          realWidth = (int)((criteria / aspectRatio) * realWidth);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int)realWidth, (int)realHeight);

        previewLayout.addView(glView, params);
        if (realHeight > layoutHeight) {
          off = (layoutHeight - realHeight) / (float)2;
          glView.setTranslationY(off);
        }
        if (realWidth > layoutWidth) {
          off = (layoutWidth - realWidth) / 2.0f;
          glView.setTranslationX(off);
        }

        accelerometer = new Accelerometer(activity.getApplicationContext());

        // The camera always opens at 1280x720, whatever the module's width and height. Its
        // listener calls startPush, which does nothing until enable has run.
        camera = new CameraRender(activity, null, glView, 1280, 720, frameRate);
        camera.setHandler(createParams());
        camera.enableBeautify(true);
        camera.enableFilter(true);
        camera.setListener( () -> startPush() );
        camera.onResume();
        accelerometer.start();
        // Start listeners are told only once the camera has resumed, and state becomes RUNNING
        // last, so the callbacks drop data until then.
        for(int i = 0 ;i < frameListeners.size(); i++){
          frameListeners.get(i).onStarted();
        }
        state = STATE_RUNNING;
      }
    });

    // Creates a new session if stopAll cleared it; a listener is attached only if one was set
    // before start.
    if (session == null) {
      session = new RtmpStreamer();
    }
    if (statusListener != null) {
      session.setListener(statusListener);
    }
  }

  private volatile StreamMuxer streamer;
  private List<StartListener> frameListeners = new ArrayList<>();
  /**
   * Creation uses double-checked locking on the volatile streamer, so repeated calls, such as
   * those from the camera listener, build at most one muxer. On any exception the muxer is cleared
   * and AVSTATUS_ENCODER_OPEN_FAIL is reported. The VideoEncoder is not kept here;
   * encoderListener.onPrepared hands it to the camera.
   */
  public void startPush() {
    if (!enabled) return;
    try {
      if (streamer == null) {
        synchronized (lock) {
          if (streamer == null) {
            streamer = new StreamMuxer();
            new VideoEncoder(streamer, encoderListener, streamListener, width, height, bitrate, frameRate);
            streamer.prepare();
            streamer.start();
          }
        }
      }
    } catch (Exception e) {
      LogUtils.e("MagicModule", "startCapture:", e);
      synchronized (lock) {
        streamer = null;
      }
      if (statusListener != null) {
        statusListener.onStatus(AVSTATUS_ENCODER_OPEN_FAIL);
      }
    }
  }

  public void enable() {
    this.enabled = true;
  }

  public void disable() {
    this.enabled = false;
    releaseStreamer();
  }

  public void switchLight(boolean on) {
    if (camera != null) {
      camera.switchLight(on);
    }
  }

  public void switchCamera2() {
    if (engine != null) {
      engine.switchCamera();
    }
  }

  /**
   * PAUSED does not stop the callbacks, which skip data only while IDLE.
   */
  @Override
  public void stopSensor() {
    super.stopSensor();
    if (engine != null) {
      engine.onPause();
    }
    if (accelerometer != null) {
      accelerometer.stop();
    }
    if (camera != null) {
      camera.onPause();
    }
    state = STATE_PAUSED;
  }

  @Override
  public void startSensor() {
    super.startSensor();
    state = STATE_RUNNING;
    if (engine != null) {
      engine.onResume();
    }
    if (accelerometer != null) {
      accelerometer.start();
    }
    if (camera != null) {
      camera.onResume();
    }
  }

  /** Releases the muxer and resets the RTMP session; the preview keeps running. */
  public void stopPush() {
    release();
  }

  public void pause() {
    stopSensor();
  }

  public void resume() {
    startSensor();
  }

  public boolean isIdle() {
    return state == STATE_IDLE;
  }

  /** Video frames pushed during the last full second. */
  public int getStreamRate() {
    return streamRate;
  }

  public void setPreviewSize(float width, float height) {
    adjustAspect(width, height);
  }

  /** With stickers disabled, addSticker does nothing. */
  public void enableSticker(boolean enable) {
    stickerEnabled = enable;
  }

  @Override
  public void addSticker(String path) {
    if (stickerEnabled) super.addSticker(path);
  }

  /** Sound is left out of the stream (silence is sent) while muted. */
  private volatile boolean audioMuted;

  public void setAudioMuted(boolean muted) {
    audioMuted = muted;
  }

  public void setMirror(boolean mirror) {
    if (camera != null) camera.setUserISNeedMirror(mirror);
  }

  /**
   * Same as stop, a full stopAll teardown.
   */
  public void stopCapture() {
    stop();
  }

  /**
   * Order: pause the devices, disable and stop the muxer, tear down the session and recorder, then
   * post removal of the preview views.
   */
  public void destroy() {
    stopSensor();
    release();
    stopAll();
    releasePreview();
  }

  private volatile int streamRate;
  private boolean stickerEnabled = true;

  public static interface StatusListener {
    void onStatus(int status);
    void onWarning(int status);
  }

  private AudioRecorder.Callback engineListener = new AudioRecorder.Callback() {
    @Override
    public void onAudioData(byte[] bytes, int length) {
      if (state == STATE_IDLE) {
        return;
      }
      RtmpStreamer session = MagicModule.this.session;
      if (session == null) {
        return;
      }
      // startTime is set by whichever arrives first, audio or video data.
      if (startTime == 0) {
        startTime = System.currentTimeMillis();
      }
      // Only the first length bytes are valid, so they are copied into an array of exactly that size.
      // A muted microphone sends silence (zeroed samples), so the stream keeps its audio track.
      final byte[] frame = new byte[length];
      if (!audioMuted) {
        System.arraycopy(bytes, 0, frame, 0, frame.length);
      }
      session.pushAudio(frame, length, System.currentTimeMillis());
      byteCount += 23;
    }

    @Override
    public void onStatus(int status) {
      // Any recorder status tears down capture and the preview before the code is forwarded.
      stop();
      releasePreview();
      if (statusListener != null) {
        statusListener.onStatus(status);
      }
    }
  };

  /**
   * Counts frames per window of at least 1000 ms, starting at startTime. For example, 20 frames
   * within the first 1000 ms sets streamRate to 20 when the 1000 ms mark is reached, and the count
   * restarts.
   */
  private EncodedFrameCallback streamListener = new EncodedFrameCallback() {
    long frameStartMillis = 0;
    int frameCount = 0;

    @Override
    public void onFrame(byte[] bytes, int length, int flags, long timestamp) {
      if (state == STATE_IDLE) {
        return;
      }
      hasVideo = true;
      RtmpStreamer session = MagicModule.this.session;
      if (session == null) {
        return;
      }
      if (startTime == 0) {
        startTime = System.currentTimeMillis();
      }
      else {
        // elapsedMillis is updated only from the second piece of data onward.
        elapsedMillis = System.currentTimeMillis() - startTime;
      }
      if (frameStartMillis == 0) {
        frameStartMillis = startTime;
      }
      frameCount ++;
      long now = System.currentTimeMillis();
      if (frameStartMillis != 0 && (now - frameStartMillis >= 1000))
      {
        frameStartMillis = now;
        streamRate = frameCount;
        frameCount = 0;
      }
      // Exactly length bytes are copied into a new array, so the session does not share the
      // callback's buffer.
      final byte[] frame = new byte[length];
      System.arraycopy(bytes, 0, frame, 0, frame.length);

      session.pushVideo(frame, length, timestamp, flags);
    }
  };

  @SuppressLint("HandlerLeak")
  private Handler eventHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 2) {
        serverIp = msg.obj.toString();
      }
    }
  };

  public static interface StartListener {
    void onStarted();
  }

  /**
   * The camera gets the video encoder once it is prepared; releaseStreamer detaches it again.
   */
  private final MediaEncoder.Listener encoderListener = new MediaEncoder.Listener() {
    @Override
    public void onStopped(MediaEncoder encoder) {

    }

    @Override
    public void onPrepared(MediaEncoder encoder) {
      if (encoder instanceof VideoEncoder && camera != null) {
        camera.setVideoEncoder((VideoEncoder) encoder);
      }
    }
  };

  /**
   * Guards both creating and clearing the streamer.
   */
  final Object lock = new Object();
}
