/*
 * Read-only serializable game entry with a link, position and big picture; Anchor(HotListGame)
 * copies bigpic.
 */
package com.tg.base.model;

import java.io.Serializable;

public class HotListGame implements Serializable {
    private String link;
    private int position;
    private String bigpic;

    public String getLink() {
        return link;
    }

    public int getPosition() {
        return position;
    }

    public String getBigpic() {
        return bigpic;
    }

}
