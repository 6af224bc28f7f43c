/*
 * Immutable event pairing two int values set together in the constructor; getType and getId return
 * them unchanged.
 */
package com.obmerel.redpoint.bean.event;

/**
 * 发现页排序:type 为排序方式,id 为分类。
 */
public class SortDiscoverEvent {
    private int type;
    private int id;

    public SortDiscoverEvent(int type, int id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
