package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class BlindBox implements Serializable {
    private CardInfo cardInfo;
    private List<Gift> gift;

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public List<Gift> getGift() {
        return gift;
    }

    /** The user's blind box cards: how many, until when, and the card id sent with a draw (1090). */
    public static class CardInfo implements Serializable {
        private int cardId;
        private int cardNum;
        private String updateTime;

        public int getCardId() {
            return cardId;
        }

        public int getCardNum() {
            return cardNum;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }

}
