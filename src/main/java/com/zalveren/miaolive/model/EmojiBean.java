/*
 * Describes one emoji with a picture address, name, id and int type, each read through a getter;
 * nothing in the class sets them.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class EmojiBean implements Serializable {
    private String pic;
    private String name;
    private int id;
    private int type;

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

}
