/*
 * Wraps a list of GuardBean rows under result. The getter returns null if the list was never
 * filled.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class GuardListInfo implements Serializable {
    private List<GuardBean> result;

    public List<GuardBean> getResult() {
        return result;
    }

}
