/*
 * Pairs a favourite flag with a list position, two ints that are both 0 on a new instance, with
 * getters, setters and a toString for logging.
 */
package com.obmerel.redpoint.bean;

public class DolikeBean  {
    private int isFavour;
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIsFavour() {
        return isFavour;
    }

    public void setIsFavour(int isFavour) {
        this.isFavour = isFavour;
    }

    @Override
    public String toString() {
        return "DolikeBean{" +
                "isFavour=" + isFavour +
                ", position=" + position +
                '}';
    }
}
