/*
 * Holds the list of LuckyBoxWin entries, returned as is, so it is null when never filled.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class LuckyBoxRollList implements Serializable {
    private List<LuckyBoxWin> luckyBoxWins;

    public List<LuckyBoxWin> getLuckyBoxWins() {
        return luckyBoxWins;
    }

}
