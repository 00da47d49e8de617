/*
 * Maps numeric user and anchor levels to drawable and color resource ids and to short label
 * strings. Range ladders pick a result by upper bound; these cover the anchor icon, head color and
 * grand-level background. Switch or equality tables cover a fixed set of levels around 30 to 35
 * plus VIP_LEVEL_39, and unmatched levels get 0 or a fallback resource. getGrandLevelIcons splits
 * a level into decimal digits and maps each digit through the private digit lookup.
 */
package com.tg.base.util;

import androidx.annotation.DrawableRes;

import com.tg.base.R;

/**
 * ===============================================================================
 * Describe:等级工具类
 */
public class LevelResources {

    /**
     * Its value 39 sits alongside 30 to 35 as a case label in the special-level tables.
     */
    public static final int VIP_LEVEL_39 = 39;

    public static int getAnchorLevelIcon(int level) {
        // Level 0 returns 0 instead of a drawable; negative levels fall through to the first
        // bucket.
        if(level == 0){
            return 0;
        }
        // Buckets are 1 to 30, 31 to 45, 46 to 60, 61 to 75 and above 75. For example, 50 fails
        // the checks for 30 and 45, passes the check for 60, and gets icon_anchor_level3.
        if (level <= 30) {
            return R.drawable.icon_anchor_level1;
        } else if (level <= 45) {
            return R.drawable.icon_anchor_level2;
        } else if (level <= 60) {
            return R.drawable.icon_anchor_level3;
        } else if (level <= 75) {
            return R.drawable.icon_anchor_level4;
        } else {
            return R.drawable.icon_anchor_level5;
        }
    }


    @DrawableRes
    public static int getLevelAnimBackground(int level) {
        // Every level below 30 shares one background. Only 30, 32, 34, 35 and 39 match exactly;
        // 31, 33 and anything above 39 return 0.
        if (level < 30) {
            return R.drawable.level_short_ani_bg;
        } else if (level == 30) {
            return R.drawable.level_30_ani_bg;
        } else if (level == 32) {
            return R.drawable.level_32_ani_bg;
        } else if (level == 34) {
            return R.drawable.level_34_ani_bg;
        } else if (level == 35) {
            return R.drawable.level_35_ani_bg;
        } else if (level == LevelResources.VIP_LEVEL_39) {
            return R.drawable.level_39_ani_bg;
        }
        return 0;
    }

    @DrawableRes
    public static int getLevelInIcon(int level) {
        // The exact matches are tested before the range, and 31 has an entry here, unlike
        // getLevelAnimBackground. Levels 33 and 36 or higher return 0.
        if (level == 30) {
            return R.drawable.level30_in;
        } else if (level == 31) {
            return R.drawable.level31_in;
        } else if (level == 32) {
            return R.drawable.level32_in;
        } else if (level == 34) {
            return R.drawable.level34_in;
        } else if (level == 35) {
            return R.drawable.level35_in;
        } else if (level == LevelResources.VIP_LEVEL_39) {
            return R.drawable.level39_in;
        } else if (level < 30) {
            return R.drawable.level_liang_low;
        }
        return 0;
    }

    public static int getHeadColorByGrade(int grade) {
        int colorId;
        // Buckets are 40 wide: 130 is above 120 and at most 160, so it gets head_color_grade_160.
        // Anything above 200, and negative values through the first bucket, still get a color.
        if (grade <= 40) {
            colorId = R.color.head_color_grade_40;
        } else if (grade <= 80) {
            colorId = R.color.head_color_grade_80;
        } else if (grade <= 120) {
            colorId = R.color.head_color_grade_120;
        } else if (grade <= 160) {
            colorId = R.color.head_color_grade_160;
        } else if (grade <= 200) {
            colorId = R.color.head_color_grade_200;
        } else {
            colorId = R.color.head_color_grade_240;
        }
        return colorId;
    }

    private static int getGrandLevelIcon(int level) {
        // Maps a single digit 0 to 9 to its drawable; any other value returns 0.
        switch (level) {
            case 0:
                return R.drawable.grand_level0;
            case 1:
                return R.drawable.grand_level1;
            case 2:
                return R.drawable.grand_level2;
            case 3:
                return R.drawable.grand_level3;
            case 4:
                return R.drawable.grand_level4;
            case 5:
                return R.drawable.grand_level5;
            case 6:
                return R.drawable.grand_level6;
            case 7:
                return R.drawable.grand_level7;
            case 8:
                return R.drawable.grand_level8;
            case 9:
                return R.drawable.grand_level9;
            default:
                return 0;
        }
    }

    public static int[] getGrandLevelIcons(int level) {
        // Worked example: 127 is at least 100, so it becomes 127/100 = 1, 127%100/10 = 2 and
        // 127%10 = 7, giving the icons for 1, 2 and 7. Likewise 45 becomes 4 and 5.
        int[] icons = new int[1];
        // Negative levels take this branch and map to 0. For 1000 or more the first digit slot
        // gets level/100, which is at least 10, so that slot is 0.
        if (level < 10) {
            icons = new int[1];
            icons[0] = getGrandLevelIcon(level);
        } else if (level < 100) {
            icons = new int[2];
            icons[0] = getGrandLevelIcon(level / 10);
            icons[1] = getGrandLevelIcon(level % 10);
        } else if (level >= 100) {
            icons = new int[3];
            icons[0] = getGrandLevelIcon(level / 100);
            icons[1] = getGrandLevelIcon(level % 100 / 10);
            icons[2] = getGrandLevelIcon(level % 10);
        }
        return icons;
    }

    public static int getGrandLevelBackground(int grade) {
        int iconId;
        // Uses the same 40-wide grade buckets as getHeadColorByGrade; above 200 gives background6.
        if (grade <= 40) {
            iconId = R.drawable.grand_level_background1;
        } else if (grade <= 80) {
            iconId = R.drawable.grand_level_background2;
        } else if (grade <= 120) {
            iconId = R.drawable.grand_level_background3;
        } else if (grade <= 160) {
            iconId = R.drawable.grand_level_background4;
        } else if (grade <= 200) {
            iconId = R.drawable.grand_level_background5;
        } else {
            iconId = R.drawable.grand_level_background6;
        }
        return iconId;
    }

    public static int getVipCheckIcon(int level) {
        // Case order does not matter. Level 33 and anything outside these six values return 0.
        switch (level) {
            case 30:
                return R.drawable.vip_check30;
            case 31:
                return R.drawable.vip_check31;
            case 32:
                return R.drawable.vip_check32;
            case VIP_LEVEL_39:
                return R.drawable.vip_check39;
            case 34:
                return R.drawable.vip_check34;
            case 35:
                return R.drawable.vip_check35;
            default:
                return 0;
        }
    }

    public static int getLevelIcon(int level) {
        // The default repeats case 1, so this method never returns 0. Case 36 returns
        // R.drawable.level9 as written.
        switch (level) {
            case 1:
                return R.drawable.level1;
            case 11:
                return R.drawable.level11;
            case 15:
                return R.drawable.level15;
            case 30:
                return R.drawable.level30;
            case 31:
                return R.drawable.level31;
            case 32:
                return R.drawable.level32;
            case VIP_LEVEL_39:
                return R.drawable.level39;
            case 34:
                return R.drawable.level34;
            case 35:
                return R.drawable.level35;
            case 36:
                return R.drawable.level9;
            case 130:
                return R.drawable.level130;
            default:
                return R.drawable.level1;
        }
    }

    public static int getVipIcon(int level) {
        switch (level) {
            case 30:
                return R.drawable.vip30;
            case 31:
                return R.drawable.vip31;
            case 32:
                return R.drawable.vip32;
            case VIP_LEVEL_39:
                return R.drawable.vip39;
            case 34:
                return R.drawable.vip34;
            case 35:
                return R.drawable.vip35;
            default:
                return 0;
        }
    }

    public static int getVipTitleIcon(int level) {
        // Unmatched levels fall back to user_card_family_name instead of 0.
        switch (level) {
            case 30:
                return R.drawable.vip_title_30;
            case 31:
                return R.drawable.vip_title_31;
            case 32:
                return R.drawable.vip_title_32;
            case VIP_LEVEL_39:
                return R.drawable.vip_title_39;
            case 34:
                return R.drawable.vip_title_34;
            case 35:
                return R.drawable.vip_title_35;
            default:
                return R.drawable.user_card_family_name;
        }
    }

    public static boolean isSpecialLevel(int level) {
        return level == 130;
    }

    public static boolean isVipLevel(int vipAnchorLevel) {
        // Besides the special set 30, 31, 32, 34, 35 and 39, level 15 also counts; 33 and 36 do
        // not.
        return vipAnchorLevel == 15 || vipAnchorLevel == 30 || vipAnchorLevel == 31 || vipAnchorLevel == 32 || vipAnchorLevel == LevelResources.VIP_LEVEL_39 || vipAnchorLevel == 34 || vipAnchorLevel == 35;
    }

    public static String getVipLevelTag(int grandLevel) {
        // Level 30 and every unlisted level give "9", and 32 and 34 both give "13".
        String vipTag = "9";
        switch (grandLevel) {
            case 32:
                vipTag = "13";
                break;
            case LevelResources.VIP_LEVEL_39:
                vipTag = "15";
                break;
            case 34:
                vipTag = "13";
                break;
            case 35:
                vipTag = "14";
                break;
            case 30:
            default:
                vipTag = "9";
                break;
        }
        return vipTag;
    }

    public static String getLevelText(int vipAnchorLevel) {
        // A pure alias of getLevelName.
        return getLevelName(vipAnchorLevel);
    }

    public static String getLevelName(int vipAnchorLevel) {
        // Only 30, 32, 34, 35 and 39 have a name of their own. Level 31 and every other value get
        // the default string.
        switch (vipAnchorLevel) {
            case LevelResources.VIP_LEVEL_39:
                return "至尊";
            case 35:
                return "王者";
            case 34:
                return "钻石";
            case 32:
                return "超冠";
            case 30:
                return "蓝冠";
        }
        return "无";
    }
}
