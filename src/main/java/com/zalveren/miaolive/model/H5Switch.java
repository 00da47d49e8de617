/*
 * Plain bean of three integer switches, for showing an exchange entry, the user's income and the
 * user's contributions, each with a getter and setter that store values unchecked.
 */
package com.zalveren.miaolive.model;

public class H5Switch {

    private int isShowExChange;
    private int isShowMyIncome; // 显示我的收益
    private int isShowDevote; // 显示我的贡献

    /**
     * Unset fields read as Java's default of zero.
     */
    public int getIsShowExChange() {
        return isShowExChange;
    }

    public void setIsShowExChange(int isShowExChange) {
        this.isShowExChange = isShowExChange;
    }

    public int getIsShowMyIncome() {
        return isShowMyIncome;
    }

    public void setIsShowMyIncome(int isShowMyIncome) {
        this.isShowMyIncome = isShowMyIncome;
    }

    public int getIsShowDevote() {
        return isShowDevote;
    }

    public void setIsShowDevote(int isShowDevote) {
        this.isShowDevote = isShowDevote;
    }
}
