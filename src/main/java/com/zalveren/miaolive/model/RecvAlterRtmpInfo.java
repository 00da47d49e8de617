/*
 * Holds one push node string, with a getter only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RecvAlterRtmpInfo implements Serializable {
    private String pushNode;

    public String getPushNode() {
        return pushNode;
    }

}
