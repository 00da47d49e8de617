/*
 * Small static helpers that dispose several RxJava subscriptions at once, format the current time
 * with a pattern, and show short or long toasts.
 */
package com.zalveren.album;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;

class ToastUtils {

    static void disposeAll(Disposable... disposables) {
        // A null or empty argument array does nothing; null entries and subscriptions that are
        // already disposed are skipped one by one.
        if (disposables == null || disposables.length == 0) {
            return;
        }
        for (Disposable disposable : disposables) {
            if (disposable == null || disposable.isDisposed()) {
                continue;
            }
            disposable.dispose();
        }
    }

    /**
     * 根据模式创建日期格式
     *
     * @param pattern 格式字符串
     */
    static SimpleDateFormat newDateFormat(String pattern) {
        // Uses the default locale; an invalid pattern makes the constructor throw
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern);
    }

    static String formatNow(String pattern) {
        Date now = new Date();
        // A new formatter is built on each call, so no instance is shared between callers.
        return newDateFormat(pattern).format(now);
    }

    /**
     * 短时间显示Toast
     *
     * @param context 上下文
     * @param msg     提示信息
     */
    static void showShortToast(Context context, CharSequence msg) {
        showToast(context, msg, false);
    }

    /**
     * 显示Toast提示
     *
     * @param context 上下文
     * @param msg     提示信息
     */
    static void showToast(Context context, CharSequence msg, boolean showLong) {
        Toast.makeText(context, msg, showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
