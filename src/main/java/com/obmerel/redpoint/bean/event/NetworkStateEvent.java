/*
 * Wraps one boolean network state flag, set at construction, with a getter and a setter that keep
 * its underscore name.
 */
package com.obmerel.redpoint.bean.event;

public class NetworkStateEvent {
    private boolean network_state;

    public NetworkStateEvent(boolean network_state) {
        this.network_state = network_state;
    }

    public boolean isNetwork_state() {
        return network_state;
    }

    public void setNetwork_state(boolean network_state) {
        this.network_state = network_state;
    }
}
