/*
 * Pairs another BaseEvent with a boolean show flag; the constructor sets both, and each can be
 * read or replaced through its accessors.
 */
package com.obmerel.redpoint.bean.event;

public class ShowInputPswEvent {
    /**
     * Holds the given event by reference; the constructor does not check it for null.
     */
    private BaseEvent event;
    private boolean isShow;

    public ShowInputPswEvent(BaseEvent event,boolean isShow) {
        this.event = event;
        this.isShow = isShow;
    }

    public BaseEvent getEvent() {
        return event;
    }

    public void setEvent(BaseEvent event) {
        this.event = event;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
