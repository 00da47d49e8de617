/*
 * Serializable holder of two image strings, pic and photo, read through getters only.
 */
package com.tg.base.model;

import java.io.Serializable;

public class AdListphoto implements Serializable {
    private String pic;
    private String photo;

    public String getPic() {
        return pic;
    }

    public String getPhoto() {
        return photo;
    }

}
