/*
 * Holds two point counts for a user, available and frozen, as plain ints that default to 0 when
 * unset; toString prints both.
 */
package com.obmerel.redpoint.bean;

/**
 * 向好友转赠惠币
 */

public class TranPRedBean {

    /**
     * Neither count is checked, so negative values are stored as given.
     */
    private int userCanUserPred;//用户可用惠币数量
    private int predFreezeCount;//用户冻结惠币数量

    public int getPredFreezeCount() {
        return predFreezeCount;
    }

    public void setPredFreezeCount(int predFreezeCount) {
        this.predFreezeCount = predFreezeCount;
    }

    public int getUserCanUserPred() {
        return userCanUserPred;
    }

    public void setUserCanUserPred(int userCanUserPred) {
        this.userCanUserPred = userCanUserPred;
    }

    @Override
    public String toString() {
        return "TranPRedBean{" +
                "userCanUserPred=" + userCanUserPred +
                ", predFreezeCount=" + predFreezeCount +
                '}';
    }
}
