package com.zalveren.miaolive.util;

import com.tg.base.R;
import com.tg.base.util.LevelResources;

/**
 * Icons of VIP and anchor star levels (see LevelResources); 0 when a level has none.
 */
public class VipIconUtils {

    /** Star levels 1 to 5 have one icon each; higher levels use the top icon. */
    public static int getStarLevelIcon(int starLevel) {
        switch (starLevel) {
            case 0:
                return 0;
            case 1:
                return R.drawable.icon_anchor_level1;
            case 2:
                return R.drawable.icon_anchor_level2;
            case 3:
                return R.drawable.icon_anchor_level3;
            case 4:
                return R.drawable.icon_anchor_level4;
            default:
                return starLevel < 0 ? 0 : R.drawable.icon_anchor_level5;
        }
    }

    public static int getVipIconRes(int vipLevel) {
        return LevelResources.getVipIcon(vipLevel);
    }
}
