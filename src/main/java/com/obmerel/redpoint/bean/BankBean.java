/*
 * Holds an id, name and address with setters for all three; address has no getter, so only id and
 * name can be read back.
 */
package com.obmerel.redpoint.bean;

public class BankBean {
    private int id;
    private String name;
    private String address;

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

    public void setAddress(String address) {
        this.address = address;
    }
}
