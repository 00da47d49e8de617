package com.zalveren.miaolive.model;

/**
 * Base of a screen's loaded data: a load state and whether there is content to show.
 */
public abstract class Data {

    public static final int STATE_REFRESH = 0;
    public static final int STATE_LOAD_MORE = 1;

    private final int state;

    public Data(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public abstract boolean isEmpty();
}
