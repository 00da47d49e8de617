package com.zalveren.miaolive.ui.voiceroom.model;

import java.io.Serializable;

public class UpMicType implements Serializable {
    public static int UP;
    public static int DOWN;
    public static int WAIT;

}
