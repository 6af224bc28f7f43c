/*
 * Holds a store's string id, name and image. The id can only be set, not read back, while name and
 * image have both accessors.
 */
package com.obmerel.redpoint.bean;

public class Strore {
    private String id;
    private String name;
    private String image;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
