package com.zalveren.miaolive.ui.multiplayervideo.model;

import java.io.Serializable;

public class LuckyBag implements Serializable {

}
