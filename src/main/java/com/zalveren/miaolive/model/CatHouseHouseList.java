package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.HashMap;

/** Anchor idx -> time (ms) the last cat-house action message was sent to that anchor. */
public class CatHouseHouseList extends HashMap<Integer, Long> implements Serializable {

}
