/*
 * Plain mutable holder for one menu entry: an int id, a display name and an int image resource
 * value, each read and written through its own getter and setter.
 */
package com.obmerel.redpoint.bean;

public class UserMenu {
    private int id;
    private String name;
    private int iamgeRescoure;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIamgeRescoure() {
        return iamgeRescoure;
    }

    public void setIamgeRescoure(int iamgeRescoure) {
        this.iamgeRescoure = iamgeRescoure;
    }
}
