package com.obmerel.redpoint.bean.event;

public class EPayEvent {
    private String data;

    public String getData() {
        return data;
    }

    public EPayEvent(String data) {
        this.data = data;
    }
}
