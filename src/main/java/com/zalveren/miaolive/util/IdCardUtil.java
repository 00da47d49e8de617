package com.zalveren.miaolive.util;

import android.content.Context;
import android.text.TextUtils;

import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Checks a mainland resident ID number: 18 characters, a valid birth date, and the ISO 7064
 * MOD 11-2 check character (0-9 or X). A failed check shows a toast.
 */
public class IdCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** The check without any message. */
    public static boolean isValid(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() != 18) {
            return false;
        }
        String id = idCard.toUpperCase(Locale.US);
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = id.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            sum += (c - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES[sum % 11] != id.charAt(17)) {
            return false;
        }
        int year = Integer.parseInt(id.substring(6, 10));
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        if (year < 1900 || year > Calendar.getInstance().get(Calendar.YEAR) || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** isValid, with a toast when the number is wrong. */
    public static boolean checkIdCard(Context context, String idCard) {
        if (isValid(idCard)) {
            return true;
        }
        ToastUtils.showStringRes(R.string.idcard_error);
        return false;
    }
}
