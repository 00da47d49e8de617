/*
 * Null-tolerant helpers for lists, strings and Rx disposables, plus a tap debouncer and a rule for
 * when a popup ad may show. Most methods treat a null argument as empty and then do nothing or
 * return the empty answer. isDoubleClick keeps the last click in static fields shared by every
 * caller. shouldShowPopup reads and writes two SpUtil keys. Both therefore carry state across
 * calls.
 */
package com.zalveren.miaolive.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.model.Popup;
import com.zalveren.miaolive.model.User;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * 通用工具类，提供一些通用的方法，如List和Collection操作。
 */
@SuppressWarnings({"unused", "BooleanMethodIsAlwaysInverted"})
public class CommonUtil {

    public static <T> void addAllIfNotNull(List<T> original, List<T> another) {
        if (original != null && another != null) {
            original.addAll(another);
        }
    }

    public static void clearLists(List... lists) {
        if (lists != null && lists.length != 0) {
            for (List list : lists) {
                if (list != null) {
                    list.clear();
                }
            }
        }
    }

    // Skips nulls and disposables that are already disposed.
    public static void disposeAll(Disposable... disposables) {
        if (disposables != null && disposables.length != 0) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        // Masks the middle four digits of each 3+4+4 digit run: 13812345678 becomes 138****5678.
        // Text with no such run is returned unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static boolean isEmpty(CharSequence sequence) {
        return sequence == null || sequence.length() == 0;
    }

    public static <T> boolean isListEmpty(List<T> list) {
        return list == null || list.size() == 0;
    }

    // Also true for a null or empty argument list.
    public static boolean isAllEmpty(CharSequence... sequences) {
        if (sequences != null && sequences.length > 0) {
            for (CharSequence sequence : sequences) {
                if (!isEmpty(sequence)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static long lastClickTime;
    private static int lastClickId;

    // A click counts as double when it has the same view id as the last accepted click and falls
    // within timeout ms of it. A rejected click does not update the stored time, so with timeout
    // 500, clicks at 0, 300 and 600 give false, true, false. Math.abs also treats a clock set
    // backwards as close. The state is global, so a click on a different view id always passes and
    // resets it.
    public static boolean isDoubleClick(View view, long timeout) {
        int clickId = view.getId();
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) < timeout && clickId == lastClickId) {
            return true;
        }
        lastClickTime = time;
        lastClickId = clickId;
        return false;
    }

    public static boolean hasText(CharSequence sequence) {
        return isNotEmpty(sequence);
    }

    public static boolean isNotEmpty(CharSequence sequence) {
        return !isEmpty(sequence);
    }

    public static <T> boolean isListNotEmpty(List<T> list) {
        return !isListEmpty(list);
    }

    public static boolean isAnyNotEmpty(CharSequence... sequences) {
        // Returns true when at least one sequence is non-empty. No arguments give false.
        if (sequences == null || sequences.length == 0) {
            return false;
        }
        
        for (CharSequence sequence : sequences) {
            if (CommonUtil.isNotEmpty(sequence)) {
                return true;
            }
        }
        return false;
    }

    // Only the exact text "0" is rejected; "00" or "0.0" count as non-zero.
    public static boolean isNonZeroText(CharSequence sequence) {
        return isNotEmpty(sequence) && !"0".contentEquals(sequence);
    }

    // The fragment is stored under its simple class name, so two fragments of the same class
    // overwrite each other.
    public static void saveFragment(FragmentManager fragmentManager, Bundle savedInstanceState, Fragment fragment) {
        if (savedInstanceState != null && fragment != null) {
            fragmentManager.putFragment(savedInstanceState, fragment.getClass().getSimpleName(), fragment);
        }
    }

    // Matches with equals through contains. Duplicates inside another are dropped too, because the
    // first copy has already been added. The cost grows with the product of both sizes.
    public static <T> void addAllDistinct(List<T> original, List<T> another) {
        if (original != null && another != null) {
            for (T t : another) {
                if (!original.contains(t)) {
                    original.add(t);
                }
            }
        }
    }

    // Popups the server marks hidden return false and leave the stored state untouched.
    public static boolean shouldShowPopup(Popup popup) {
        boolean isShow = popup.isShow();
        if (isShow) {
            // Both keys are prefixed with the user idx, so another account on the same device
            // starts with no history.
            String date = User.get().getIdx() + "_" + DateUtil.formatNow("yyyy-MM-dd");
            String imgMd5 = User.get().getIdx() + "_" + FormatUtil.md5(popup.getImageUrl());
            if (popup.getAdtype() == 2) { // 每次显示
                isShow = true;
            } else if (popup.getAdtype() == 3) { // 每张图片显示一次
                String preUrl = SpUtil.getString("custom_df_url", "");
                isShow = !TextUtils.equals(preUrl, imgMd5);
            } else if (popup.getAdtype() == 1) { // 每天只显示一次
                String preTime = SpUtil.getString("custom_df_time", "");
                isShow = !TextUtils.equals(preTime, date);
            } else {
                isShow = false;
            }
            // Both records are rewritten on every visible-flag check, whatever the type. For
            // example, two type 1 checks on the same day give true, then false.
            SpUtil.putString("custom_df_time", date);
            SpUtil.putString("custom_df_url", imgMd5);
        }
        return isShow;
    }
}
