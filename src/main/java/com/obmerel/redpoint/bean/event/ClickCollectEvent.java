/*
 * Holds an integer id and an integer favour flag for one click; the constructor sets both, setters
 * can change them later, and toString prints the pair in braces for logging.
 */
package com.obmerel.redpoint.bean.event;

public class ClickCollectEvent {
    int id;
    int isFavour;

    public ClickCollectEvent(int id, int isFavour) {
        this.id = id;
        this.isFavour = isFavour;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsFavour() {
        return isFavour;
    }

    public void setIsFavour(int isFavour) {
        this.isFavour = isFavour;
    }

    @Override
    public String toString() {
        return "ClickCollectEvent{" +
                "id=" + id +
                ", isFavour=" + isFavour +
                '}';
    }
}
