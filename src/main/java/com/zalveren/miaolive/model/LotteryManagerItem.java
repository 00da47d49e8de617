/*
 * Read-only row for a lottery list: an id, a name, a status code and a creation time kept as text.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class LotteryManagerItem implements Serializable {
    private int id;
    private String lotName;
    /**
     * Status is an int code, and the class gives its values no meaning.
     */
    private int status;
    private String createAt;

    public int getId() {
        return id;
    }

    public String getLotName() {
        return lotName;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateAt() {
        return createAt;
    }

}
