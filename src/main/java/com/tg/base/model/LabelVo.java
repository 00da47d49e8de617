package com.tg.base.model;

import java.io.Serializable;

/**
 * The label badge an anchor carries on the lists (its image address).
 */
public class LabelVo implements Serializable {
    private String labelUrl;

    public String getLabelUrl() {
        return labelUrl;
    }
}
