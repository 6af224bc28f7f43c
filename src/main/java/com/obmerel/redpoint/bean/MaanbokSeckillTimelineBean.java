/*
 * Pairs a start value and an end value, both stored as text, each with its own setter.
 */
package com.obmerel.redpoint.bean;

/**
 * 秒杀场次的起止时间(毫秒,字符串形式)。
 */
public class MaanbokSeckillTimelineBean {
    /**
     * Parse both values before comparing them, because in string order "10" comes before "9".
     */
    private String start;
    private String end;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
