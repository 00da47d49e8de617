/*
 * Serializable wrapper of one int actionId, readable only through getActionId.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class CatHouseCustomAction implements Serializable {
    private int actionId;

    public int getActionId() {
        return actionId;
    }

}
