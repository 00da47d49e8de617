/*
 * The outer class only holds the nested PropModel: a prop item's id with two count fields, number
 * and num, none of them settable here.
 */
package com.zalveren.miaolive.model.prop;

import java.io.Serializable;

public class PropGift implements Serializable {

    public static class PropModel implements Serializable {
        /**
         * PropManager keys its prop map by this id, so a later model with the same id replaces the
         * earlier one.
         */
        private int id;
        private int number;
        private int num;

        public int getId() {
            return id;
        }

        public int getNumber() {
            return number;
        }

        public int getNum() {
            return num;
        }

    }

}
