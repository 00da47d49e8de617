package com.zalveren.miaolive.model;

import java.util.HashMap;

/**
 * Beauty parameter values by beauty type id (e.g. 103 smoothing -> 0.4).
 */
public class SparseArrayMap extends HashMap<Integer, Float> {
}
