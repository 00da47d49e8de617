package com.zalveren.miaolive.model;

import java.io.Serializable;

public class EmojiBean implements Serializable {
    private String pic;
    private String name;

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

}
