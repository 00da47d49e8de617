/*
 * Holds one saved beauty setting as public mutable fields, next to the title and item entities
 * from the effects library; toString reports only the plain fields.
 */
package com.zalveren.miaolive.model;

import syvavan.senseme.com.effects.entity.BeautyItemEntity;
import syvavan.senseme.com.effects.entity.BeautyTitleResponse;

/**
 * 保存美颜的类
 */

public class SaveMoreBeatuy {
    public String uid;
    public float value;
    public int type;
    public String name;
    public String model;
    public String parentUid;
    public BeautyTitleResponse titleData;
    public BeautyItemEntity contentData;

    /**
     * Leaves out titleData and contentData, so logged text shows only the scalar and string
     * fields.
     */
    @Override
    public String toString() {
        return "SaveMoreBeatuy{" +
                "uid='" + uid + '\'' +
                ", value=" + value +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", model='" + model + '\'' +
                ", parentUid='" + parentUid + '\'' +
                '}';
    }
}
