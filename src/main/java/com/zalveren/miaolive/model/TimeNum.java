package com.zalveren.miaolive.model;

import java.io.Serializable;

public class TimeNum implements Serializable {

}
