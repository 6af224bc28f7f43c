/*
 * A mutable holder for six string properties of a member level, each set and read through plain
 * accessors and printed together by toString, with no validation or derived values.
 */
package com.obmerel.redpoint.bean;

public class MaanbokMemberLevelBean {
    /**
     * Kept as text rather than a number, so any string is accepted and nothing checks that it is
     * numeric.
     */
    private String growthValue;
    private String levelIcon;
    private String levelName;
    private String backgroundImage;
    /**
     * Stored as a string rather than a boolean, so whatever value a caller sets is kept unchanged.
     */
    private String show;
    private String levelLink;

    /**
     * Each getter returns null until its setter has been called, since no field is initialised.
     */
    public String getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(String growthValue) {
        this.growthValue = growthValue;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getLevelLink() {
        return levelLink;
    }

    public void setLevelLink(String levelLink) {
        this.levelLink = levelLink;
    }

    @Override
    public String toString() {
        // Wraps every value in single quotes; an unset field prints as 'null', so it cannot be
        // told apart from the literal text null.
        return "MaanbokMemberLevelBean{" +
                "growthValue='" + growthValue + '\'' +
                ", levelIcon='" + levelIcon + '\'' +
                ", levelName='" + levelName + '\'' +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", show='" + show + '\'' +
                ", levelLink='" + levelLink + '\'' +
                '}';
    }
}
