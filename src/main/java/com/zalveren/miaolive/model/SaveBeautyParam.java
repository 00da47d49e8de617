package com.zalveren.miaolive.model;

import java.io.Serializable;

public class SaveBeautyParam implements Serializable {
    public String saveFliterBeatuy;
    public String saveMakeUpBeatuy;
    public String saveBeatuyWhite;
    public String saveBeatuyBlur;
    public String saveBeatuyface;
    public String saveBasicBeatuy;

}
