/*
 * Static toast helpers that all lead into i_2. init passes the Application to i_2.a. Every show
 * variant ends in i_2.e with the text. Variants that take a resource id first resolve the string
 * against BaseApplication.getInstance(). show, showShort and showToast are aliases of showText and
 * showStringRes.
 */
package com.tg.base.util;

import android.app.Application;
import android.content.Context;

import com.tg.base.base.BaseApplication;

import b.i.a.i_2;

/**
 * toast显示工具
 */
public class ToastUtils {

    /**
     * 初始化，在application中调用一次就可以了
     */
    public static void init(Application app) {
        i_2.a(app);
    }

    /**
     * 显示一个toast（字符串资源）
     *
     * @param stringId 字符串的资源id
     */
    public static boolean showStringRes(int stringId) {
        return showStringResWithFlag(stringId, false);
    }

    public static boolean showStringResWithFlag(int stringId, boolean lastly) {
        Context context = BaseApplication.getInstance();
        // getString throws Resources.NotFoundException for an id that does not exist, before
        // anything reaches i_2.
        return showTextWithFlag(context.getString(stringId), lastly);
    }

    /**
     * 显示一个toast（字符串）
     *
     * @param sequence toast 内容
     */
    public static boolean showText(CharSequence sequence) {
        return showTextWithFlag(sequence, false);
    }

    /**
     * 显示一个toast（字符串）
     *
     * @param sequence toast 内容
     */
    public static boolean showTextWithFlag(CharSequence sequence, boolean lastly) {
        // Returns true whatever i_2.e does, so callers cannot tell from the result whether
        // anything was shown.
        i_2.e(sequence);
        return true;
    }

    public static void showTextInContext(Context context, CharSequence sequence) {
        i_2.e(sequence);
    }

    public static boolean showToast(CharSequence sequence) {
        return showText(sequence);
    }

    public static boolean showToast(int stringId) {
        return showStringRes(stringId);
    }

    public static boolean show(CharSequence sequence) {
        return showText(sequence);
    }

    public static boolean show(int stringId) {
        return showStringRes(stringId);
    }

    public static boolean showShort(CharSequence sequence) {
        return showText(sequence);
    }

    public static boolean showShort(int stringId) {
        return showStringRes(stringId);
    }

    /**
     * This overload alone returns nothing, because it goes through showTextInContext.
     */
    public static void showShort(Context context, CharSequence sequence) {
        showTextInContext(context, sequence);
    }
}
