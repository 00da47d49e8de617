package com.zalveren.miaolive.util;

/**
 * Another name of VipIconUtils.
 */
public class VipIconUtil {

    public static int getVipIconRes(int vipLevel) {
        return VipIconUtils.getVipIconRes(vipLevel);
    }
}
