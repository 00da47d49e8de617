/*
 * A press-and-hold voice input button that ties together a speech recognizer, a RecognitionDialog
 * and a caller-supplied OnRecognitionListener. startRecognition creates the recognizer once and
 * starts listening. Its callbacks in recognizerListener set the recording flag, show the dialog,
 * run a 12.3-second countdown that stops recognition when it expires, and collect text into
 * resultBuffer. Touch handling moves between normal, recording and cancel states: dragging outside
 * the view while speech is active marks the gesture as cancel. Lifting the finger either cancels
 * or stops recognition, and reset then restores the normal state. Final text reaches the listener
 * through onRecognitionEnd, with null for errors and cancels.
 */
package com.zalveren.miaolive.ui.view.audiorecord;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.VoiceRecognizer;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AudioRecordButton extends AppCompatTextView {

    private Context context;

    /**
     * Current gesture state, one of the three constants below; setState only reacts when this
     * value changes.
     */
    private int state = STATE_NORMAL;

    private static final int STATE_NORMAL = 0x01;
    private static final int STATE_RECORDING = 0x02;
    private static final int STATE_CANCEL = 0x03;

    /**
     * True from onBeginOfSpeech until reset. Move and up events are ignored while it is false, so
     * a press before speech begins only changes the text and background.
     */
    private boolean recording;

    private VoiceRecognizer recognizer;//语音识别

    private OnRecognitionListener recognitionListener;

    /**
     * Accumulates the text from every partial result of one session; it is emptied at
     * onBeginOfSpeech so a new session does not append to the last one.
     */
    private StringBuffer resultBuffer;//保存识别结果

    private CountDownTimer countDownTimer;
    private RecognitionDialog recognitionDialog;

    private String defaultText;

    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Maps the reported volume to a dialog level using integer math: volume 0 gives 1,
            // volume 15 gives 135/31 = 4 plus 1 = 5, and volume 30 gives 270/31 = 8 plus 1 = 9.
            int level = volume * 9 / 31 + 1;
            recognitionDialog.updateVolume(level);
        }

        @Override
        public void onBeginOfSpeech() {
            recording = true;
            // The context must be a FragmentActivity, otherwise this cast throws when speech
            // begins.
            recognitionDialog.showIn(((FragmentActivity) context).getSupportFragmentManager());
            // A timer left over from an earlier session is cancelled so that only one countdown
            // drives the dialog.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Ticks every second for 12.3 seconds, so the first tick shows 12s in the dialog; when
            // it finishes, the dialog is closed and recognition is stopped.
            countDownTimer = new CountDownTimer(12300, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    recognitionDialog.updateCountdown(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    recognitionDialog.dismissAllowingStateLoss();
                    recognizer.stopRecognition();
                }
            };
            countDownTimer.start();
            if (recognitionListener != null) {
                recognitionListener.onRecognitionStart();
            }
            if (resultBuffer != null) {
                resultBuffer.delete(0, resultBuffer.length());
            }
        }

        @Override
        public void onEndOfSpeech() {
            recognitionDialog.finishRecognition();
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

        @Override
        public void onError(SpeechError speechError) {
            // The error description is shown as a toast and the listener receives null, the same
            // signal used for a cancelled gesture.
            logMessage(speechError.getPlainDescription(false));
            if (recognitionListener != null) {
                recognitionListener.onRecognitionEnd(null);
            }
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // Each result chunk is parsed and appended; only the last chunk triggers delivery.
            resultBuffer.append(parseResult(recognizerResult.getResultString()));
            if (isLast) {
                String text = resultBuffer.toString();
                // A blank result, or one that is only a Chinese full stop, shows a failure toast,
                // but the listener is still called with that text.
                if (TextUtils.isEmpty(text) || "。".equals(text)) {
                    showMessage(R.string.recoge_failed);
                }
                if (recognitionListener != null) {
                    recognitionListener.onRecognitionEnd(resultBuffer.toString());
                }
            }
        }
    };

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        resultBuffer = new StringBuffer();
        recognitionDialog = new RecognitionDialog();
    }

    private void setState(int state) {
        // Setting the same state again does nothing, so repeated move events on the same side of
        // the bounds do not redraw the text and dialog each time.
        if (this.state != state) {
            this.state = state;
            switch (state) {
                case STATE_NORMAL:
                    if (TextUtils.isEmpty(defaultText)) {
                        setText(R.string.say_button_default);
                    } else {
                        setText(defaultText);
                    }
                    setBackgroundResource(R.drawable.shape_oval_orange2);
                    break;
                case STATE_RECORDING:
                    setText(R.string.recognize_release_send);
                    // The dialog's speaking look is applied only once speech has begun; before
                    // that the dialog has not been shown.
                    if (recording) {
                        recognitionDialog.showSpeakingState();
                    }
                    break;
                case STATE_CANCEL:
                    setText(R.string.recognize_cancel);
                    recognitionDialog.showListeningState();
                    break;
            }
        }
    }

    /**
     * Joins the first candidate word of each entry in the result's ws array; for example
     * {"ws":[{"cw":[{"w":"ni"}]},{"cw":[{"w":"hao"}]}]} yields nihao. Any parse error is printed
     * and the text gathered so far is returned, so malformed input gives a partial or empty string
     * rather than an exception.
     */
    private String parseResult(String resultString) {

        StringBuilder ret = new StringBuilder();
        try {
            JSONTokener tokener = new JSONTokener(resultString);
            JSONObject root = new JSONObject(tokener);

            JSONArray words = root.getJSONArray("ws");

            for (int i = 0; i < words.length(); i++) {

                ret.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret.toString();

    }

    private void showMessage(int resId) {
        String message = context.getString(resId);
        logMessage(message);
    }

    private void logMessage(String message) {
        ToastUtils.showText(message);
    }


    /**
     * Coordinates are relative to this view, and a point exactly on the right or bottom edge still
     * counts as inside.
     */
    private boolean isOutOfBounds(int x, int y) {
        return x < 0 || x > getWidth() || y < 0 || y > getHeight();
    }

    public boolean isRecording() {
        return recording;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button falls back to default handling and never changes state.
        if (!isEnabled()) return super.onTouchEvent(event);
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                MobclickAgent.onEvent(context, "room_voice_click");
                // Stops a scrolling parent from taking over the gesture, so the finger can drag
                // outside the view to reach the cancel state.
                getParent().requestDisallowInterceptTouchEvent(true);
                setState(STATE_RECORDING);
                // Pressed background; the normal state set by reset swaps it back.
                setBackgroundResource(R.drawable.shape_oval_orange);
                break;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (isOutOfBounds(x, y)) {
                        setState(STATE_CANCEL);
                    } else {
                        setState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a gesture made after speech began acts on the recognizer; either way, reset
                // below returns the button to normal.
                if (recording) {
                    // Releasing outside the bounds cancels and reports null to the listener;
                    // releasing inside stops recognition and leaves the final text to onResult.
                    if (state == STATE_CANCEL) {
                        recognizer.cancelRecognition();
                        recognitionDialog.finishRecognition();
                        if (recognitionListener != null) {
                            recognitionListener.onRecognitionEnd(null);
                        }
                    } else if (state == STATE_RECORDING) {
                        recognizer.stopRecognition();
                        recognitionDialog.finishRecognition();
                    }
                }
                reset();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Tears down everything a session may hold: the countdown, the dialog if it is showing, and
     * the recognizer, which is handled only if startRecognition ever created it.
     */
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (recognitionDialog.isDialogShowing()) {
            recognitionDialog.finishRecognition();
        }
        if (recognizer != null) {
            recognizer.cancelRecognition();
            recognizer.release();
        }

    }

    /**
     * Returns to the normal state and stops the countdown; it does not close the dialog or touch
     * the recognizer.
     */
    public void reset() {
        setState(STATE_NORMAL);
        recording = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * This text is also the label restored whenever the state returns to normal.
     */
    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
        setText(defaultText);
    }

    public void setOnRecognitionListener(OnRecognitionListener recognitionListener) {
        this.recognitionListener = recognitionListener;
    }

    /**
     * onRecognitionEnd receives the collected text, or null after an error or a cancelled gesture.
     */
    public interface OnRecognitionListener {

        void onRecognitionStart();

        void onRecognitionEnd(String result);
    }

    /**
     * Creates the recognizer once with recognizerListener and reuses it on later calls. The touch
     * handling never calls this, so a session begins only when the caller invokes it.
     */
    public void startRecognition() {
        if (recognizer == null) {
            recognizer = new VoiceRecognizer(context, recognizerListener);
        }
        recognizer.startListening();
    }
}
