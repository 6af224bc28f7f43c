/*
 * Bundles a list of ResponeLiJuanList.DataBean entries with an integer count and an integer type.
 * The constructor fills all three at once, and the getters and setters read or replace each one
 * separately.
 */
package com.obmerel.redpoint.bean.event;

import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;

import java.util.List;

public class CreateCounPonsDialogEvent {
    private List<ResponeLiJuanList.DataBean> list;
    private int count;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to that list
     * show through getList.
     */
    public CreateCounPonsDialogEvent(List<ResponeLiJuanList.DataBean> list, int count, int type) {
        this.list = list;
        this.count = count;
        this.type = type;
    }

    public List<ResponeLiJuanList.DataBean> getList() {
        return list;
    }

    public void setList(List<ResponeLiJuanList.DataBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Appending the list uses List.toString, so each element's own toString appears inside the
        // brackets.
        return "CreateCounPonsDialogEvent{" +
                "list=" + list +
                ", count=" + count +
                ", type=" + type +
                '}';
    }
}
