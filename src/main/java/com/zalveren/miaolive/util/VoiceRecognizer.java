/*
 * Wraps a cloud speech recognizer set for Mandarin. The constructor creates it and shows a toast
 * if initialization reports a nonzero code. startListening applies the settings and starts a
 * session that feeds the given listener. cancelRecognition and stopRecognition pass straight
 * through to the recognizer. release destroys it, so no other method should be called afterward.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.os.Environment;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;

public class VoiceRecognizer {
	private Context context;
	private RecognizerListener listener;
	private SpeechRecognizer recognizer;

	public VoiceRecognizer(Context context, RecognizerListener listener) {
		this.listener = listener;
		this.context = context;
		recognizer = SpeechRecognizer.createRecognizer(context, this::onInitResult);
	}

	private void onInitResult(int code) {
		if (code != 0) {
			showErrorToast(R.string.tips_initialization_failed);
		}
	}

	/**
	 * Runs before every session, so the settings are reapplied each time. Results come as JSON,
	 * and the recorded audio is saved as iat.wav under msc on external storage.
	 */
	private void configure() {
		recognizer.setParameter("params", null);
		recognizer.setParameter("engine_type", "cloud");
		recognizer.setParameter("result_type", "json");
		recognizer.setParameter("language", "zh_cn");
		recognizer.setParameter("accent", "mandarin");
		recognizer.setParameter("vad_bos", "12000");
		recognizer.setParameter("vad_eos", "12000");
		recognizer.setParameter("asr_ptt", "1");
		// 设置音频格式及保存路径
		recognizer.setParameter("audio_format", "wav");
		recognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
	}

	private void showErrorToast(int resId) {
		showToast(context.getString(resId));
	}

	private void showToast(String message) {
		ToastUtils.showText(message);
	}

	public void cancelRecognition() {
		recognizer.cancel();
	}

	public void stopRecognition() {
		recognizer.stopListening();
	}

	public void release() {
		recognizer.destroy();
	}

	public void startListening() {
		configure();
		int ret = recognizer.startListening(listener);
		// A nonzero return means the session failed to start; the only reaction here is a toast.
		if (ret != 0) {
			showErrorToast(R.string.tips_start_listening_failed);
		}
	}
}
