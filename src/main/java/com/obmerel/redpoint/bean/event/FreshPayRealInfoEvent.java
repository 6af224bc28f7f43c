/*
 * Immutable event built from a name, an idcard string and an id in one constructor call; getId
 * hands back the id.
 */
package com.obmerel.redpoint.bean.event;

/**
 * 选中的实名信息。
 */
public class FreshPayRealInfoEvent {
    private String name;
    private String idcard;
    private String id;

    public FreshPayRealInfoEvent(String name, String idcard, String id) {
        this.name = name;
        this.idcard = idcard;
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
