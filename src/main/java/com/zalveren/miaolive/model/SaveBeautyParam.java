/*
 * Holds a saved set of beauty settings: filter and makeup entries keyed by string, single white,
 * blur and face entries, and lists of basic entries keyed by string.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class SaveBeautyParam implements Serializable {
    public HashMap<String, SaveMoreBeatuy> saveFliterBeatuy;
    public HashMap<String, SaveMoreBeatuy> saveMakeUpBeatuy;
    public SaveMoreBeatuy saveBeatuyWhite;
    public SaveMoreBeatuy saveBeatuyBlur;
    public SaveMoreBeatuy saveBeatuyface;
    public HashMap<String, List<SaveMoreBeatuy>> saveBasicBeatuy;

}
