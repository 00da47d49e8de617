/*
 * Serializable holder of one picture string, with a getter and setter.
 */
package com.tg.base.model;

import java.io.Serializable;

public class Pic implements Serializable {
    private String pic;

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

}
