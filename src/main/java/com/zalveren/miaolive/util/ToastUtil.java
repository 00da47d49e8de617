package com.zalveren.miaolive.util;

import com.tg.base.util.ToastUtils;

/**
 * The app's older name of com.tg.base.util.ToastUtils (show/showToast with a string resource or
 * text); all toasts go through the same global toast.
 */
public class ToastUtil extends ToastUtils {
}
