package com.tg.base.util;

/**
 * Another name of ToastUtils: the same static toast calls.
 */
public class ToastUtil extends ToastUtils {
}
