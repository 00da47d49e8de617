/*
 * Receives Tencent XG push callbacks. A successful registration forwards the device token, as
 * bytes, to the shared BaseSocket instance. A failed registration and every other callback only
 * build a status text and pass it to logMessage. Each handler except onTextMessage returns early
 * when its context, or its result where it takes one, is null.
 */
package com.zalveren.miaolive.notify;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.zalveren.miaolive.net.BaseSocket;

public class XGMessageReceiver extends XGPushBaseReceiver {
	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult result) {
		if (context == null || result == null)
			return;
		String text;
		// An errorCode of 0 means registration succeeded; only then is the token handed on.
		if (errorCode == 0) {
			text = "注册成功 " + result;
			// getBytes with no charset encodes the token in the platform default charset before
			// BaseSocket stores it.
			BaseSocket.getInstance().setPushToken(result.getToken().getBytes());

		} else {
			text = "注册失败，错误码：" + errorCode + "  " + result;
		}
		logMessage(text);
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		// Success text for code 0; otherwise the failure text is followed by the code.
		String text = errorCode == 0 ? "反注册成功" : "反注册失败" + errorCode;
		logMessage(text);
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		// The tag name is wrapped in quotes in both the success and the failure text.
		String text = errorCode == 0 ? "\"" + tagName + "\"设置成功" : "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		logMessage(text);
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = errorCode == 0 ? "\"" + tagName + "\"删除成功" : "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		logMessage(text);
	}

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
		if (context == null || result == null) {
			return;
		}
		String text = "您有1条新消息, " + "消息内容:" + result.getContent() + "  " + "目标Activity:" + result.getActivity();
		logMessage(text);
	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult result) {
		if (context == null || result == null) {
			return;
		}
		// Action type 0 is a tap on the notification in the bar and 2 is its dismissal; any other
		// type is ignored.
		if (result.getActionType() == 0L) {
			//通知在通知栏被点击
			logMessage("通知被点击");
		} else if (result.getActionType() == 2L) {
			//通知被清除
			logMessage("通知被清除");
		}
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "收到消息:" + message.toString();
		logMessage(text);
	}

	private void logMessage(String msg) {

	}
}
