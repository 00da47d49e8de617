package com.zalveren.miaolive.util;

import android.content.Context;

/**
 * Another name of IdCardUtil.checkIdCard.
 */
public class IdCardChecker {

    public static boolean check(Context context, String idCard) {
        return IdCardUtil.checkIdCard(context, idCard);
    }
}
