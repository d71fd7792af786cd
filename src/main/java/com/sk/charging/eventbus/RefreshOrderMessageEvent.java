package com.sk.charging.eventbus;

/**
 * Tells an open order detail to reload the order it names.
 */
public class RefreshOrderMessageEvent {
    /**
     * Set once in the constructor. There is no setter.
     */
    private String orderId;

    public RefreshOrderMessageEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
