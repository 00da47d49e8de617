/*
 * Turns two message codes into listener callbacks: 104 reports the capture's
 * getStickerTriggerAction value through onTimeUpdate, and 108 reports its frame rate through
 * onStatus; other codes are ignored. setCapture must come before either message, since capture is
 * not null-checked.
 */
package app.magic;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import syvavan.senseme.com.effects.display.BaseCameraVideoCapture;

class EventHandler extends Handler {
  private BaseCameraVideoCapture capture;

  private StreamStatusListener listener;

  public void setListener(StreamStatusListener listener) {
    this.listener = listener;
  }

  public void setCapture(BaseCameraVideoCapture capture) {
    this.capture = capture;
  }

  @Override
  public void handleMessage(@NonNull Message msg) {
    switch (msg.what) {
      case 104:
        long ts = capture.getStickerTriggerAction();
        if (listener != null) {
          listener.onTimeUpdate(ts);
        }
        break;
      case 108:
        float fps = capture.getFpsInfo();
        if (listener != null) {
          // The cast truncates, so 29.9 fps is reported as 29.
          listener.onStatus((int) fps);
        }
        break;
    }

  }
}
