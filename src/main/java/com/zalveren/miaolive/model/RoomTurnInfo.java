/*
 * Page entry of a lottery banner: an int type that also serves as its item view type, and an
 * optional lottery draw model.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.base.MultiTypeItem;

import java.io.Serializable;

public class RoomTurnInfo implements Serializable, MultiTypeItem {
    private int type;
    /**
     * Null until setModel is called; both constructors leave it so.
     */
    private LotteryDrawModel model;

    public RoomTurnInfo() {
    }

    public RoomTurnInfo(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The banner page's layout (LotteryBannerAdapter) goes by the entry's type. */
    @Override
    public int getItemType() {
        return type;
    }

    public LotteryDrawModel getModel() {
        return model;
    }

    public void setModel(LotteryDrawModel model) {
        this.model = model;
    }

    public void setType(int type) {
        this.type = type;
    }

}
