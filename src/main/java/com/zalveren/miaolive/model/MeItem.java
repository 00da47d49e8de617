/*
 * Describes one menu entry with a title, an icon id, a type code, an optional background resource
 * id and a VIP day count.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class MeItem implements Serializable {
    private int type;
    private int iconId;
    private String title;
    private int backResId;
    private int vipDay;

    public MeItem() {
    }

    /**
     * Leaves backResId and vipDay at 0.
     */
    public MeItem(String title, int iconId, int type) {
        this.title = title;
        this.iconId = iconId;
        this.type = type;
    }

    /**
     * Chains to the three-argument constructor first, then adds the background resource.
     */
    public MeItem(String title, int iconId, int type, int backResId) {
        this(title, iconId, type);
        this.backResId = backResId;
    }

    public int getType() {
        return type;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }

    public int getBackResId() {
        return backResId;
    }

    /**
     * No constructor or setter here assigns vipDay, so it is 0 unless the source supplies it.
     */
    public int getVipDay() {
        return vipDay;
    }

}
