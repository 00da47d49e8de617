/*
 * Each probe opens the hardware, checks one sign that it really works, and always releases it in
 * finally, so the device is free again for the screen that needs it. Any exception counts as
 * unavailable.
 */
package com.zalveren.miaolive.util;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Probes camera and microphone by opening them: on some systems a denied permission only shows as
 * a failing open.
 */
public class DeviceAvailability {

    @SuppressWarnings("deprecation")
    public static boolean isCameraAvailable() {
        Camera camera = null;
        try {
            // Camera.open() without an id opens the first back-facing camera and returns null when
            // there is none, so a device with only a front camera reports false.
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            // Reading the parameters fails on devices where the open is only faked.
            camera.getParameters();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    public static boolean isMicAvailable() {
        int sampleRate = 44100;
        // A zero or negative result is an error code for an unsupported combination; the probe
        // uses 44100 Hz mono 16-bit PCM.
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            record.startRecording();
            // The recording state is read after startRecording because an initialized recorder can
            // still fail to start; stop comes before the release in finally.
            boolean recording = record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
            record.stop();
            return recording;
        } catch (Exception e) {
            return false;
        } finally {
            if (record != null) {
                record.release();
            }
        }
    }
}
